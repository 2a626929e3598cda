/*
 * Looks up the order-history activity's refresh layout, list, search box and clear-search icon and
 * stores them in the activity's fields. It also attaches click listeners that send taps on the
 * clear icon and the search-now button to the activity's single onClickEvent method. unbind
 * reverses both steps and may run only once, so the binding must be created before the fields are
 * used and unbound before the activity is discarded.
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

public class OutpatientOrderHistoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set back to null by unbind, which is how a second unbind is
   * detected.
   */
  private OutpatientOrderHistoryActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View ivClearSearchView;

  private View tvSearchNowView;

  @UiThread
  public OutpatientOrderHistoryActivity_ViewBinding(
      OutpatientOrderHistoryActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutpatientOrderHistoryActivity_ViewBinding(final OutpatientOrderHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onClickEvent'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    ivClearSearchView = view;
    // The debouncing listener filters rapid repeat taps before they reach onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // This button is bound for clicks only and has no field, so onClickEvent must tell it apart
    // from the clear icon by view id.
    view = Utils.findRequiredView(source, R.id.tv_search_now, "method 'onClickEvent'");
    tvSearchNowView = view;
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
    OutpatientOrderHistoryActivity target = this.target;
    // Clearing target first makes any later unbind call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.etSearch = null;
    target.ivClearSearch = null;

    // Removing the listeners stops these views from keeping a reference back to the activity after
    // unbind.
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
    tvSearchNowView.setOnClickListener(null);
    tvSearchNowView = null;
  }
}
