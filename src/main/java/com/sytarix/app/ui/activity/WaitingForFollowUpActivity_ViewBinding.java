/*
 * Binds WaitingForFollowUpActivity's four view fields by id from a root view and sends clicks on
 * the clear-search icon to the activity's onClickEvent. The one-argument constructor uses the
 * window's decor view as that root. unbind sets the fields back to null and removes the click
 * listener, and it may run only once per binding.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.R;

public class WaitingForFollowUpActivity_ViewBinding implements Unbinder {
  private WaitingForFollowUpActivity target;

  /**
   * The clear icon is kept here so unbind can remove its click listener later.
   */
  private View clearView;

  @UiThread
  public WaitingForFollowUpActivity_ViewBinding(WaitingForFollowUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingForFollowUpActivity_ViewBinding(WaitingForFollowUpActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The clear icon is looked up once and serves both as the activity's field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onClickEvent'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    clearView = view;
    // The debouncing listener drops repeated clicks that come in quick succession before
    // forwarding to onClickEvent.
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
    WaitingForFollowUpActivity target = this.target;
    // A second unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.etSearch = null;
    target.ivClearSearch = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
