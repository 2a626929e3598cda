/*
 * Connects MallAddOrBuyActivity to its layout. The constructor looks up each bound view in the
 * given root, stores it in the activity's field, and routes the five clickable views to onTClick
 * through DebouncingOnClickListener. The one-argument constructor uses the window's decor view as
 * that root. unbind may run once: it clears the fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;
import com.sytarix.app.view.FlowLayout;

public class MallAddOrBuyActivity_ViewBinding implements Unbinder {
  private MallAddOrBuyActivity target;

  /**
   * Click targets are kept here so unbind can detach their listeners; view_blank,
   * tv_bottom_confirm and iv_finish have no field in the activity.
   */
  private View viewTvReduce;
  private View viewTvAdd;
  private View viewBlank;
  private View viewTvBottomConfirm;
  private View viewIvFinish;

  @UiThread
  public MallAddOrBuyActivity_ViewBinding(MallAddOrBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallAddOrBuyActivity_ViewBinding(final MallAddOrBuyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, and the quoted text names the
    // field in the message.
    target.mIvSku = Utils.findRequiredViewAsType(source, R.id.iv_sku, "field 'mIvSku'", ImageView.class);
    target.mTvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'mTvSkuPrice'", TextView.class);
    target.mTvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'mTvSkuName'", TextView.class);
    target.mTvSkuTitle = Utils.findRequiredViewAsType(source, R.id.tv_sku_title, "field 'mTvSkuTitle'", TextView.class);
    target.mFlSeason = Utils.findRequiredViewAsType(source, R.id.fl_season, "field 'mFlSeason'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'mTvReduce' and method 'onTClick'");
    target.mTvReduce = Utils.castView(view, R.id.tv_reduce, "field 'mTvReduce'", TextView.class);
    viewTvReduce = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a very fast double tap on plus or minus counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onTClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.mEtBuyNumber = Utils.findRequiredViewAsType(source, R.id.et_buy_number, "field 'mEtBuyNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_blank, "method 'onTClick'");
    viewBlank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_confirm, "method 'onTClick'");
    viewTvBottomConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onTClick'");
    viewIvFinish = view;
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
    MallAddOrBuyActivity target = this.target;
    // target doubles as the bound flag, so a second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSku = null;
    target.mTvSkuPrice = null;
    target.mTvSkuName = null;
    target.mTvSkuTitle = null;
    target.mFlSeason = null;
    target.mTvReduce = null;
    target.mTvAdd = null;
    target.mEtBuyNumber = null;

    // Listeners are removed so the views no longer call into, or hold on to, the released
    // activity.
    viewTvReduce.setOnClickListener(null);
    viewTvReduce = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewBlank.setOnClickListener(null);
    viewBlank = null;
    viewTvBottomConfirm.setOnClickListener(null);
    viewTvBottomConfirm = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
