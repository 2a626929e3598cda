/*
 * Has only the root-view constructor, because a fragment has no window of its own; the caller
 * passes the fragment's inflated view, and unbind nulls the three fields once.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.R;

/**
 * Binds the refresh layout, the order list and the empty view of MallOrderListFragment.
 */
public class MallOrderListFragment_ViewBinding implements Unbinder {
  private MallOrderListFragment target;

  /**
   * Each lookup throws if its id is missing under source or has the wrong type, and fields
   * assigned before it stay set.
   */
  @UiThread
  public MallOrderListFragment_ViewBinding(MallOrderListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderListFragment target = this.target;
    // The first unbind nulls target, so a second call stops here with IllegalStateException before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlEmpty = null;
  }
}
