/*
 * Connects TemplateMbYglFragment's two side-by-side recycler views, rv_left and rv_right, and its
 * refresh layout to views found by id under source. Utils.findRequiredViewAsType throws, naming
 * the field, if a view is missing or has the wrong type.
 */
package com.sytarix.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.R;

public class TemplateMbYglFragment_ViewBinding implements Unbinder {
  private TemplateMbYglFragment target;

  @UiThread
  public TemplateMbYglFragment_ViewBinding(TemplateMbYglFragment target, View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateMbYglFragment target = this.target;
    // Clearing target on the first call makes any later unbind throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
    target.mRefreshLayout = null;
  }
}
