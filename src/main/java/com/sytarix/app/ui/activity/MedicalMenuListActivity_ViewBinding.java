/*
 * Wires the three view fields of MedicalMenuListActivity to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, and a second unbind throws
 * IllegalStateException.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.R;

public class MedicalMenuListActivity_ViewBinding implements Unbinder {
  private MedicalMenuListActivity target;

  @UiThread
  public MedicalMenuListActivity_ViewBinding(MedicalMenuListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalMenuListActivity_ViewBinding(MedicalMenuListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalMenuListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails on the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlEmpty = null;
  }
}
