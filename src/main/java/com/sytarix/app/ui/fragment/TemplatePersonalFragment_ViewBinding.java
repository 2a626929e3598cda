/*
 * Connects TemplatePersonalFragment's list, found under rv_template, and its refresh layout to its
 * fields. Each lookup throws, naming the field, if the view is missing or of the wrong type, and
 * unbind releases them.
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

public class TemplatePersonalFragment_ViewBinding implements Unbinder {
  private TemplatePersonalFragment target;

  @UiThread
  public TemplatePersonalFragment_ViewBinding(TemplatePersonalFragment target, View source) {
    this.target = target;

    target.rvTemplate = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rvTemplate'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplatePersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's hold on views that are no longer shown; a repeat unbind
    // throws above before reaching here.
    target.rvTemplate = null;
    target.mRefreshLayout = null;
  }
}
