/*
 * Connects MallSettingFragment's six display fields to layout views and routes clicks on nine
 * further layout views to onTClick. Those nine views have no field in the fragment. They are held
 * here only so unbind can detach their listeners. unbind nulls the fields, clears every listener
 * and may be called just once.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;

public class MallSettingFragment_ViewBinding implements Unbinder {
  private MallSettingFragment target;

  /**
   * Each of these holds a view found by id in the constructor and stays set until unbind clears
   * it.
   */
  private View myPersPendingView;
  private View myPersDeliveryView;
  private View myPersCarriageView;
  private View myPersEvaluateView;
  private View myPersRefundView;
  private View myPersAddressView;
  private View myPersStoreView;
  private View tvMoreView;
  private View myPersShelvesView;

  @UiThread
  public MallSettingFragment_ViewBinding(final MallSettingFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw IllegalStateException quoting
    // the description, so the layout must contain every listed id with the matching type.
    target.rivHeadImg = Utils.findRequiredViewAsType(source, R.id.riv_headImg, "field 'rivHeadImg'", RoundedImageView.class);
    target.ivStoreState = Utils.findRequiredViewAsType(source, R.id.iv_store_state, "field 'ivStoreState'", ImageView.class);
    target.tvGuanZhu = Utils.findRequiredViewAsType(source, R.id.tv_guan_zhu, "field 'tvGuanZhu'", TextView.class);
    target.tvShangPin = Utils.findRequiredViewAsType(source, R.id.tv_shang_pin, "field 'tvShangPin'", TextView.class);
    target.tvDingDan = Utils.findRequiredViewAsType(source, R.id.tv_ding_dan, "field 'tvDingDan'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The description names only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.my_pers_pending, "method 'onTClick'");
    myPersPendingView = view;
    // Each click listener passes the clicked view to onTClick, which switches on the view's id.
    // The debouncing base class drops repeat clicks that come before it re-enables, so a quick
    // double tap opens a page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pers_delivery, "method 'onTClick'");
    myPersDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pers_carriage, "method 'onTClick'");
    myPersCarriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pers_evaluate, "method 'onTClick'");
    myPersEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pers_refund, "method 'onTClick'");
    myPersRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pers_address, "method 'onTClick'");
    myPersAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pers_store, "method 'onTClick'");
    myPersStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onTClick'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pers_shelves, "method 'onTClick'");
    myPersShelvesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
  }

  /**
   * After this call the fragment's six view fields are null, so fragment code that runs later must
   * not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    MallSettingFragment target = this.target;
    // target is already null after the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHeadImg = null;
    target.ivStoreState = null;
    target.tvGuanZhu = null;
    target.tvShangPin = null;
    target.tvDingDan = null;
    target.tvName = null;

    // Removing each listener drops its reference to the fragment, so these views no longer keep
    // the fragment reachable.
    myPersPendingView.setOnClickListener(null);
    myPersPendingView = null;
    myPersDeliveryView.setOnClickListener(null);
    myPersDeliveryView = null;
    myPersCarriageView.setOnClickListener(null);
    myPersCarriageView = null;
    myPersEvaluateView.setOnClickListener(null);
    myPersEvaluateView = null;
    myPersRefundView.setOnClickListener(null);
    myPersRefundView = null;
    myPersAddressView.setOnClickListener(null);
    myPersAddressView = null;
    myPersStoreView.setOnClickListener(null);
    myPersStoreView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    myPersShelvesView.setOnClickListener(null);
    myPersShelvesView = null;
  }
}
