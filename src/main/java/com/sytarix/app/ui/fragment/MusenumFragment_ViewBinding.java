/*
 * Binds the five list and refresh-layout fields of MusenumFragment to views found in a layout, and
 * clears them again on unbind.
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

public class MusenumFragment_ViewBinding implements Unbinder {
  private MusenumFragment target;

  @UiThread
  public MusenumFragment_ViewBinding(MusenumFragment target, View source) {
    this.target = target;

    // Each lookup is required and type-checked: a missing id or a view of another class throws at
    // once, naming the field in the message.
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
    target.refreshLayoutRight = Utils.findRequiredViewAsType(source, R.id.refreshLayout_right, "field 'refreshLayoutRight'", SmartRefreshLayout.class);
    target.refreshLayoutAll = Utils.findRequiredViewAsType(source, R.id.refreshLayout_all, "field 'refreshLayoutAll'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusenumFragment target = this.target;
    // A second unbind throws, because target is cleared on the first; nulling the fields lets the
    // views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
    target.rvAll = null;
    target.refreshLayoutRight = null;
    target.refreshLayoutAll = null;
  }
}
