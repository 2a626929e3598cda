/*
 * Connects MallOrderManageActivity to its layout. The constructor looks up the tab strip and the
 * pager into the activity's fields, and attaches click handlers to the search row and the search
 * field; both handlers call onSearchClick. unbind undoes this, so it runs once, after
 * construction, on the UI thread.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytarix.app.R;
import com.sytarix.app.view.CustomViewPager;

public class MallOrderManageActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MallOrderManageActivity target;

  /**
   * Kept so unbind can detach the click listener set on this view.
   */
  private View rlSearchView;

  private View etSearchView;

  @UiThread
  public MallOrderManageActivity_ViewBinding(MallOrderManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderManageActivity_ViewBinding(final MallOrderManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'mViewPager'", CustomViewPager.class);
    // The row and the field both open search through the same handler, and
    // DebouncingOnClickListener filters out rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onSearchClick'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onSearchClick'");
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderManageActivity target = this.target;
    // A second call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
