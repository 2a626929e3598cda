/*
 * Connects VideoOrderHistoryActivity to its layout. The constructor finds the refresh layout,
 * list, search field and clear-search icon, stores them in the activity's fields, and routes
 * clicks on the clear-search icon and on the search-now text to the activity's onClickEvent.
 * unbind undoes all of this and may be called only once per binding.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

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

public class VideoOrderHistoryActivity_ViewBinding implements Unbinder {
  private VideoOrderHistoryActivity target;

  private View viewClearSearch;

  private View viewSearchNow;

  @UiThread
  public VideoOrderHistoryActivity_ViewBinding(VideoOrderHistoryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoOrderHistoryActivity_ViewBinding(final VideoOrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The view is fetched once as a plain View so the same reference can be cast into the field,
    // kept for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onClickEvent'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    viewClearSearch = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the current one has
    // been handled, so a quick double tap calls onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_now, "method 'onClickEvent'");
    viewSearchNow = view;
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
    VideoOrderHistoryActivity target = this.target;
    // A null target marks the binding as already released, so a second unbind throws instead of
    // working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.etSearch = null;
    target.ivClearSearch = null;

    // Listeners are removed through the kept view references because the activity has no field for
    // the search-now view.
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
    viewSearchNow.setOnClickListener(null);
    viewSearchNow = null;
  }
}
