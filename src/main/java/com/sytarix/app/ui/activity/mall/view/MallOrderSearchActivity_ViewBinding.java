/*
 * Connects MallOrderSearchActivity to its layout. The constructor fills the refresh layout, list,
 * search field and clear icon fields, and sends clicks on the clear icon and the search button to
 * onClickEvent, which tells them apart by view id. unbind clears those fields and detaches both
 * listeners, and it may run only once.
 */
package com.sytarix.app.ui.activity.mall.view;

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

public class MallOrderSearchActivity_ViewBinding implements Unbinder {
  private MallOrderSearchActivity target;

  private View ivClearSearchView;

  private View searchNowView;

  @UiThread
  public MallOrderSearchActivity_ViewBinding(MallOrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderSearchActivity_ViewBinding(final MallOrderSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The clear icon is both a field and a click source, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onClickEvent'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    // Kept apart from the field because unbind nulls target.ivClearSearch but still needs this
    // view to remove its listener.
    ivClearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The search button has no field in the activity; it is held here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_search_now, "method 'onClickEvent'");
    searchNowView = view;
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
    MallOrderSearchActivity target = this.target;
    // Fails on a second call, because the target and the views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.etSearch = null;
    target.ivClearSearch = null;

    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
    searchNowView.setOnClickListener(null);
    searchNowView = null;
  }
}
