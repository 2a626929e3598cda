/*
 * Connects MenZhenFragment to its inflated layout. The constructor looks up required views by id,
 * fills the fragment's three view fields, and gives each of five views a debounced listener that
 * forwards to onClickEvent. unbind undoes all of this and may run only once.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class MenZhenFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here means the bindings are already cleared.
   */
  private MenZhenFragment target;

  /**
   * These references are kept only so unbind can detach their listeners.
   */
  private View tvLimitTimeView;
  private View ivDeleteView;
  private View tvToAddView;
  private View ivMallHomeBackView;
  private View tvShareView;

  @UiThread
  public MenZhenFragment_ViewBinding(MenZhenFragment target, View source) {
    this.target = target;

    target.mRlTipWrap = Utils.findRequiredViewAsType(source, R.id.rl_tip_wrap, "field 'mRlTipWrap'", RelativeLayout.class);
    View view;
    // tv_limit_time is both a field and a click target, so one lookup serves both.
    // findRequiredView fails when the id is missing, and the text names the member that needed it.
    view = Utils.findRequiredView(source, R.id.tv_limit_time, "field 'mTvLimitTime' and method 'onClickEvent'");
    target.mTvLimitTime = Utils.castView(view, R.id.tv_limit_time, "field 'mTvLimitTime'", TextView.class);
    tvLimitTimeView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mRvMenZhen = Utils.findRequiredViewAsType(source, R.id.rv_men_zhen, "field 'mRvMenZhen'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClickEvent'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_add, "method 'onClickEvent'");
    tvToAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mall_home_back, "method 'onClickEvent'");
    ivMallHomeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickEvent'");
    tvShareView = view;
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
    MenZhenFragment target = this.target;
    // A second unbind call throws here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the destroyed views.
    target.mRlTipWrap = null;
    target.mTvLimitTime = null;
    target.mRvMenZhen = null;

    tvLimitTimeView.setOnClickListener(null);
    tvLimitTimeView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvToAddView.setOnClickListener(null);
    tvToAddView = null;
    ivMallHomeBackView.setOnClickListener(null);
    ivMallHomeBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
