/*
 * Connects the record list activity's refresh layout, list and empty view to the views of its
 * layout, searching the window's decor view when only the activity is given. It throws with the
 * field description when one of them is missing or of the wrong type. unbind clears those fields
 * and the stored activity, and a second call throws because the stored activity is already null.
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

public class ModifyRecordListActivity_ViewBinding implements Unbinder {
  private ModifyRecordListActivity target;

  @UiThread
  public ModifyRecordListActivity_ViewBinding(ModifyRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyRecordListActivity_ViewBinding(ModifyRecordListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlEmpty = null;
  }
}
