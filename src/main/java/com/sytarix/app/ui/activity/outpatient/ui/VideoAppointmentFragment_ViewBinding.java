/*
 * Looks up the video appointment fragment's switch, two setting rows, two input fields and slot
 * list and stores them in its fields. It also routes taps on the add, free-times, fee and share
 * controls to the fragment's onClickEvent, which branches on the view id. unbind clears the fields
 * and listeners and may run only once.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class VideoAppointmentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind.
   */
  private VideoAppointmentFragment target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View tvToAddView;

  private View btVideoFreeTimesView;

  private View btFreeFeeView;

  private View tvToShareView;

  /**
   * The source must be the fragment's inflated root view, since every id is looked up beneath it.
   */
  @UiThread
  public VideoAppointmentFragment_ViewBinding(final VideoAppointmentFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of another type, naming the field in the message.
    target.swVideoVisit = Utils.findRequiredViewAsType(source, R.id.sw_video_visit, "field 'swVideoVisit'", Switch.class);
    target.llVideoFreeTimes = Utils.findRequiredViewAsType(source, R.id.ll_video_free_times, "field 'llVideoFreeTimes'", LinearLayout.class);
    target.llFreeFee = Utils.findRequiredViewAsType(source, R.id.ll_free_fee, "field 'llFreeFee'", LinearLayout.class);
    target.etVideoFreeTimes = Utils.findRequiredViewAsType(source, R.id.et_video_free_times, "field 'etVideoFreeTimes'", EditText.class);
    target.etFreeFee = Utils.findRequiredViewAsType(source, R.id.et_free_fee, "field 'etFreeFee'", EditText.class);
    target.rvVideoAppointment = Utils.findRequiredViewAsType(source, R.id.rv_video_appointment, "field 'rvVideoAppointment'", RecyclerView.class);
    // These four controls are bound for clicks only and have no fields in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_to_add, "method 'onClickEvent'");
    tvToAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_video_free_times, "method 'onClickEvent'");
    btVideoFreeTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_free_fee, "method 'onClickEvent'");
    btFreeFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_share, "method 'onClickEvent'");
    tvToShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAppointmentFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so they are not used after its views are released.
    target.swVideoVisit = null;
    target.llVideoFreeTimes = null;
    target.llFreeFee = null;
    target.etVideoFreeTimes = null;
    target.etFreeFee = null;
    target.rvVideoAppointment = null;

    // Detaching each listener drops the views' reference back to the fragment.
    tvToAddView.setOnClickListener(null);
    tvToAddView = null;
    btVideoFreeTimesView.setOnClickListener(null);
    btVideoFreeTimesView = null;
    btFreeFeeView.setOnClickListener(null);
    btFreeFeeView = null;
    tvToShareView.setOnClickListener(null);
    tvToShareView = null;
  }
}
