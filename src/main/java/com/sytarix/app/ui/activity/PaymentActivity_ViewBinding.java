/*
 * Connects a PaymentActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields and attaches click handlers, and unbind later reverses that work. Lookups
 * run in a fixed order and stop at the first missing id, because the required-view helpers throw
 * rather than return null. Three views, the address row, the pay button and the bt_yu_pay button,
 * forward clicks to the activity's one onTClicke method, which receives the clicked view.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PaymentActivity target;

  /**
   * Held only so unbind can remove this view's click listener. The activity's rlAddress field is
   * cleared separately.
   */
  private View rlAddressView;

  private View btPayView;

  /**
   * bt_yu_pay has no matching field in the activity, so this is the only reference the binding
   * keeps to it.
   */
  private View btYuPayView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted description, if the id is absent
    // or the view is not of the given class.
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // One lookup serves both uses, and a wrong type is reported under the field's description.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onTClicke'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap reaches onTClicke once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    target.tvMNum = Utils.findRequiredViewAsType(source, R.id.tv_m_num, "field 'tvMNum'", TextView.class);
    target.rvPrescription = Utils.findRequiredViewAsType(source, R.id.rv_prescription, "field 'rvPrescription'", RecyclerView.class);
    // Stored as a plain View with no type check, unlike the surrounding lookups.
    target.linePrescription = Utils.findRequiredView(source, R.id.line_prescription, "field 'linePrescription'");
    target.tvPrescriptionSpec = Utils.findRequiredViewAsType(source, R.id.tv_prescription_spec, "field 'tvPrescriptionSpec'", TextView.class);
    target.tvPrescriptionT = Utils.findRequiredViewAsType(source, R.id.tv_prescription_t, "field 'tvPrescriptionT'", TextView.class);
    target.tvMedicinalT = Utils.findRequiredViewAsType(source, R.id.tv_medicinal_t, "field 'tvMedicinalT'", TextView.class);
    target.tvTally1Left = Utils.findRequiredViewAsType(source, R.id.tv_tally1_left, "field 'tvTally1Left'", TextView.class);
    target.etTally1Value = Utils.findRequiredViewAsType(source, R.id.et_tally1_value, "field 'etTally1Value'", EditText.class);
    target.tvTally1Right = Utils.findRequiredViewAsType(source, R.id.tv_tally1_right, "field 'tvTally1Right'", TextView.class);
    target.tvTally2Left = Utils.findRequiredViewAsType(source, R.id.tv_tally2_left, "field 'tvTally2Left'", TextView.class);
    target.etTally2Value = Utils.findRequiredViewAsType(source, R.id.et_tally2_value, "field 'etTally2Value'", EditText.class);
    target.tvTally2Right = Utils.findRequiredViewAsType(source, R.id.tv_tally2_right, "field 'tvTally2Right'", TextView.class);
    target.tvTally3Left = Utils.findRequiredViewAsType(source, R.id.tv_tally3_left, "field 'tvTally3Left'", TextView.class);
    target.etTally3Value = Utils.findRequiredViewAsType(source, R.id.et_tally3_value, "field 'etTally3Value'", EditText.class);
    target.tvTally3Right = Utils.findRequiredViewAsType(source, R.id.tv_tally3_right, "field 'tvTally3Right'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onTClicke'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    btPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
    // Click target only: the description names just the method, and no activity field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.bt_yu_pay, "method 'onTClicke'");
    btYuPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the check above catches a repeat call.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object is
    // still referenced.
    target.tvNamePhone = null;
    target.tvTag = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvMNum = null;
    target.rvPrescription = null;
    target.linePrescription = null;
    target.tvPrescriptionSpec = null;
    target.tvPrescriptionT = null;
    target.tvMedicinalT = null;
    target.tvTally1Left = null;
    target.etTally1Value = null;
    target.tvTally1Right = null;
    target.tvTally2Left = null;
    target.etTally2Value = null;
    target.tvTally2Right = null;
    target.tvTally3Left = null;
    target.etTally3Value = null;
    target.tvTally3Right = null;
    target.tvExpress = null;
    target.tvTotal = null;
    target.btPay = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;
    btYuPayView.setOnClickListener(null);
    btYuPayView = null;
  }
}
