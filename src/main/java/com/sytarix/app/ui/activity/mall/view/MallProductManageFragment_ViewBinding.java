/*
 * Connects MallProductManageFragment's five view fields to views in its layout. It also routes
 * clicks on the select-all box and the shelf button to onClickEvent. The constructor runs on the
 * UI thread with the inflated layout as source, and unbind reverses it once.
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

public class MallProductManageFragment_ViewBinding implements Unbinder {
  private MallProductManageFragment target;

  /**
   * These are kept only so unbind can detach the click listeners; the fragment reaches the same
   * views through its own fields.
   */
  private View cbSelectAllView;
  private View tvUpDownView;

  @UiThread
  public MallProductManageFragment_ViewBinding(final MallProductManageFragment target,
      View source) {
    this.target = target;

    View view;
    // If an id is absent from the layout or has the wrong view type, this throws
    // IllegalStateException quoting the description string. The layout and the fields must
    // therefore stay in step.
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onClickEvent'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a fast
    // double tap reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.flCart = Utils.findRequiredViewAsType(source, R.id.fl_cart, "field 'flCart'", FrameLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_up_or_down, "field 'mTvUpDown' and method 'onClickEvent'");
    target.mTvUpDown = Utils.castView(view, R.id.tv_up_or_down, "field 'mTvUpDown'", TextView.class);
    tvUpDownView = view;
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
    MallProductManageFragment target = this.target;
    // target is set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsList = null;
    target.cbSelectAll = null;
    target.flCart = null;
    target.llEmpty = null;
    target.mTvUpDown = null;

    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    tvUpDownView.setOnClickListener(null);
    tvUpDownView = null;
  }
}
