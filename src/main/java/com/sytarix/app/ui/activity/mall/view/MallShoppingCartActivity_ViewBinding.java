/*
 * Connects MallShoppingCartActivity to its layout. The constructor finds five views by id and
 * stores them in the activity's fields. It also routes clicks from the select-all box, the buy
 * button and the go-main button to onClickEvent, which tells them apart by view id. unbind clears
 * those fields and listeners again and can run only once per binding.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class MallShoppingCartActivity_ViewBinding implements Unbinder {
  private MallShoppingCartActivity target;

  private View viewCbSelectAll;

  private View viewBuy;

  private View viewGoMain;

  @UiThread
  public MallShoppingCartActivity_ViewBinding(MallShoppingCartActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallShoppingCartActivity_ViewBinding(final MallShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    // findRequiredView throws when the id is missing, with these field and method names in the
    // message, so a layout mismatch fails at bind time instead of showing up later as a null.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onClickEvent'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    viewCbSelectAll = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    target.flCart = Utils.findRequiredViewAsType(source, R.id.fl_cart, "field 'flCart'", FrameLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickEvent'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_main, "method 'onClickEvent'");
    viewGoMain = view;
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
    MallShoppingCartActivity target = this.target;
    // A second call throws here instead of failing on the views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsList = null;
    target.cbSelectAll = null;
    target.tvTotalCost = null;
    target.flCart = null;
    target.llEmpty = null;

    // Removing the listeners stops these views from holding the activity through their click
    // callbacks.
    viewCbSelectAll.setOnClickListener(null);
    viewCbSelectAll = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewGoMain.setOnClickListener(null);
    viewGoMain = null;
  }
}
