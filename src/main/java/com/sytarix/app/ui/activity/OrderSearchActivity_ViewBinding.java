/*
 * Wires OrderSearchActivity's search box, clear icon, refresh layout and result list to its
 * fields. Clicks on the clear icon and on the search-now text both go to the activity's single
 * onClickEvent, which receives the clicked view so it can see which one fired. view7f0705c1 and
 * view7f070371 keep those two clickable views so that unbind can detach their listeners after the
 * activity's fields are nulled.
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

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  private View view7f0705c1;

  private View view7f070371;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The clear icon is both a field and a click target, so it is looked up once as a plain View
    // and then cast; castView throws if that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onClickEvent'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    view7f070371 = view;
    // DebouncingOnClickListener drops repeat clicks that come in too quickly, so a double tap does
    // not reach onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The search-now text has no field on the activity and is held only in view7f0705c1, for the
    // listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_search_now, "method 'onClickEvent'");
    view7f0705c1 = view;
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
    OrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClearSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Each anonymous listener captures the activity as target, so clearing the listeners here
    // stops these views from keeping the activity reachable.
    view7f0705c1.setOnClickListener(null);
    view7f0705c1 = null;
    view7f070371.setOnClickListener(null);
    view7f070371 = null;
  }
}
