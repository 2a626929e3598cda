/*
 * Connects AddOutPatientActivity to its layout. The constructor finds eleven views by id under a
 * root view and assigns them to the activity's fields. It also routes clicks on the appointment
 * switch, the address text and the confirm view to onTClick through debouncing listeners. unbind
 * undoes this by clearing those fields and detaching the three listeners, and it may be called
 * only once per binding.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class AddOutPatientActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private AddOutPatientActivity target;

  /**
   * These three clickable views are kept only so unbind can detach their listeners. The confirm
   * view is held nowhere else, because the activity has no field for it.
   */
  private View swOpenAppointmentView;
  private View tvSelectAddressView;
  private View tvConfirmView;

  @UiThread
  public AddOutPatientActivity_ViewBinding(AddOutPatientActivity target) {
    // Searches from the window's decor view, so every bound id must be in the activity's current
    // content; a required view that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOutPatientActivity_ViewBinding(final AddOutPatientActivity target, View source) {
    this.target = target;

    View view;
    target.rvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rvMsgList'", RecyclerView.class);
    target.llAppointmentWrap = Utils.findRequiredViewAsType(source, R.id.ll_appointment_wrap, "field 'llAppointmentWrap'", LinearLayout.class);
    target.rlAddNumberFee = Utils.findRequiredViewAsType(source, R.id.rl_add_number_fee, "field 'rlAddNumberFee'", RelativeLayout.class);
    // The switch needs both a field and a click handler, so it is found once as a plain View, cast
    // for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.sw_open_appointment, "field 'swOpenAppointment' and method 'onTClick'");
    target.swOpenAppointment = Utils.castView(view, R.id.sw_open_appointment, "field 'swOpenAppointment'", Switch.class);
    swOpenAppointmentView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a quick
    // double tap reaches onTClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
    target.tvAddNumber = Utils.findRequiredViewAsType(source, R.id.tv_add_number, "field 'tvAddNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onTClick'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    tvSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etOnlineFee = Utils.findRequiredViewAsType(source, R.id.et_online_fee, "field 'etOnlineFee'", EditText.class);
    target.etAddNumberFee = Utils.findRequiredViewAsType(source, R.id.et_add_number_fee, "field 'etAddNumberFee'", EditText.class);
    // Bound for its click only; onTClick gets the same callback from all three views and must tell
    // them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onTClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOutPatientActivity target = this.target;
    // A second unbind fails fast instead of writing to an activity whose bindings are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMsgList = null;
    target.llAppointmentWrap = null;
    target.rlAddNumberFee = null;
    target.swOpenAppointment = null;
    target.tvCommon = null;
    target.tvAddNumber = null;
    target.tvSelectAddress = null;
    target.etDetail = null;
    target.etName = null;
    target.etOnlineFee = null;
    target.etAddNumberFee = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    swOpenAppointmentView.setOnClickListener(null);
    swOpenAppointmentView = null;
    tvSelectAddressView.setOnClickListener(null);
    tvSelectAddressView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
