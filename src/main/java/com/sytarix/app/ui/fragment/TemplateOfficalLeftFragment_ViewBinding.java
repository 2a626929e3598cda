/*
 * Connects TemplateOfficalLeftFragment's list, found under the rv_template id, and its refresh
 * layout to its fields. Each lookup throws with the field's name if the view is absent or of
 * another type, and unbind releases both.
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

public class TemplateOfficalLeftFragment_ViewBinding implements Unbinder {
  private TemplateOfficalLeftFragment target;

  @UiThread
  public TemplateOfficalLeftFragment_ViewBinding(TemplateOfficalLeftFragment target, View source) {
    this.target = target;

    target.rvOffical = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rvOffical'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateOfficalLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views. A second unbind throws,
    // because target was already cleared above.
    target.rvOffical = null;
    target.mRefreshLayout = null;
  }
}
