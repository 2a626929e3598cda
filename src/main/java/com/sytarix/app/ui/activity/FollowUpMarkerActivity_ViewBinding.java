/*
 * Binds the two TextViews of FollowUpMarkerActivity and sends clicks on the date row and the
 * submit button to its onClickEvent. The clicked views are kept in fields so that unbind can
 * remove their listeners and release the activity.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class FollowUpMarkerActivity_ViewBinding implements Unbinder {
  private FollowUpMarkerActivity target;

  /**
   * Kept only so that unbind can detach the listener set on this view.
   */
  private View rlSelectFollowUpDateView;

  private View btnSubmitView;

  @UiThread
  public FollowUpMarkerActivity_ViewBinding(FollowUpMarkerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUpMarkerActivity_ViewBinding(final FollowUpMarkerActivity target, View source) {
    this.target = target;

    View view;
    target.tvFollowUpTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_up_title, "field 'tvFollowUpTitle'", TextView.class);
    target.tvFollowUpDate = Utils.findRequiredViewAsType(source, R.id.tv_follow_up_date, "field 'tvFollowUpDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_follow_up_date, "method 'onClickEvent'");
    rlSelectFollowUpDateView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap runs onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the switch on getId in onClickEvent picks the
        // branch.
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickEvent'");
    btnSubmitView = view;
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
    FollowUpMarkerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFollowUpTitle = null;
    target.tvFollowUpDate = null;

    // Removing the listeners drops the views' references to the activity after the fields are
    // cleared.
    rlSelectFollowUpDateView.setOnClickListener(null);
    rlSelectFollowUpDateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
