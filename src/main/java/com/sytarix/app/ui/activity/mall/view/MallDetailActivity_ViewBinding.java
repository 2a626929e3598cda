/*
 * Wires a MallDetailActivity to its layout. The constructor looks up each required view under a
 * root view and stores it in the activity's fields. It also gives eight of those views a
 * debouncing click listener that forwards the tap to the activity's onTClick. Those eight views
 * are kept in this object's own fields so unbind can later detach their listeners. unbind clears
 * both the activity fields and the listeners, and a second call throws because target is already
 * null.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;
import com.sytarix.app.view.banner.Banner;

public class MallDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null means the bindings are live; unbind sets it to null, and the next unbind call checks
   * that to detect a repeat.
   */
  private MallDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the seven
   * fields below.
   */
  private View view7f0907c5;

  private View view7f090785;

  private View view7f090732;

  private View view7f0906d2;

  private View view7f090658;

  private View view7f09062c;

  private View view7f09064f;

  private View view7f090637;

  @UiThread
  public MallDetailActivity_ViewBinding(MallDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallDetailActivity_ViewBinding(final MallDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.mRvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'mRvEvaluate'", RecyclerView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
    target.mRvMoreRecommend = Utils.findRequiredViewAsType(source, R.id.rv_more_recommend, "field 'mRvMoreRecommend'", RecyclerView.class);
    // A view that is both a field and a click target is found once as a plain View, then castView
    // checks its type, so one object fills both roles.
    view = Utils.findRequiredView(source, R.id.tv_top_share_now, "field 'mTvTopShareNow' and method 'onTClick'");
    target.mTvTopShareNow = Utils.castView(view, R.id.tv_top_share_now, "field 'mTvTopShareNow'", TextView.class);
    view7f0907c5 = view;
    // ButterKnife's debouncing listener drops clicks that arrive too soon after one it has just
    // handled, so a quick double tap reaches onTClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same handler with the clicked view, so onTClick must tell
        // the buttons apart from that argument, such as by its id.
        target.onTClick(v);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_top_subtitle, "field 'mTvTopSubtitle'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_product_introduce, "field 'mTvProductIntroduce'", TextView.class);
    target.mBannerProductDetail = Utils.findRequiredViewAsType(source, R.id.banner_product_detail, "field 'mBannerProductDetail'", Banner.class);
    target.mTvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'mTvNewPrice'", TextView.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mTvOldPrice'", TextView.class);
    target.mTvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'mTvSaleNumber'", TextView.class);
    target.mTvShareNumber = Utils.findRequiredViewAsType(source, R.id.tv_share_number, "field 'mTvShareNumber'", TextView.class);
    target.mLlGoodsImages = Utils.findRequiredViewAsType(source, R.id.ll_goods_images, "field 'mLlGoodsImages'", LinearLayout.class);
    target.mLlEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'mLlEvaluate'", LinearLayout.class);
    target.mTvEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'mTvEvaluateCount'", TextView.class);
    target.mTvMsgNotRead = Utils.findRequiredViewAsType(source, R.id.tv_msg_not_read, "field 'mTvMsgNotRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onTClick'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    view7f090785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClick(v);
      }
    });
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.mViewDetailLine = Utils.findRequiredView(source, R.id.view_detail_line, "field 'mViewDetailLine'");
    // From here on the views carry only the click handler and no activity field, so this binding
    // holds the only reference kept for them.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onTClick'");
    view7f090732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'onTClick'");
    view7f0906d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "method 'onTClick'");
    view7f090658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shopping_cart, "method 'onTClick'");
    view7f09062c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onTClick'");
    view7f09064f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_recommend, "method 'onTClick'");
    view7f090637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before doing any work, so a repeated call
    // fails fast instead of clearing fields twice.
    MallDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity release its view tree once it is destroyed.
    target.mRvEvaluate = null;
    target.mRvPic = null;
    target.mRvMoreRecommend = null;
    target.mTvTopShareNow = null;
    target.mTvTopTitle = null;
    target.mTvTopSubtitle = null;
    target.mTvProductName = null;
    target.mTvProductIntroduce = null;
    target.mBannerProductDetail = null;
    target.mTvNewPrice = null;
    target.mTvOldPrice = null;
    target.mTvSaleNumber = null;
    target.mTvShareNumber = null;
    target.mLlGoodsImages = null;
    target.mLlEvaluate = null;
    target.mTvEvaluateCount = null;
    target.mTvMsgNotRead = null;
    target.mTvShare = null;
    target.mTvDetail = null;
    target.mViewDetailLine = null;

    // Each listener captures target, so it is detached from its view before the view reference is
    // dropped; otherwise the view would keep the activity reachable.
    view7f0907c5.setOnClickListener(null);
    view7f0907c5 = null;
    view7f090785.setOnClickListener(null);
    view7f090785 = null;
    view7f090732.setOnClickListener(null);
    view7f090732 = null;
    view7f0906d2.setOnClickListener(null);
    view7f0906d2 = null;
    view7f090658.setOnClickListener(null);
    view7f090658 = null;
    view7f09062c.setOnClickListener(null);
    view7f09062c = null;
    view7f09064f.setOnClickListener(null);
    view7f09064f = null;
    view7f090637.setOnClickListener(null);
    view7f090637 = null;
  }
}
