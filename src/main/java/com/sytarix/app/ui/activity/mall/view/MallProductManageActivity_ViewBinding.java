/*
 * Fills MallProductManageActivity's tab strip and pager fields from the layout; the one-argument
 * constructor searches the activity's whole window. unbind clears both fields and may be called
 * only once.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytarix.app.R;
import com.sytarix.app.view.CustomViewPager;

public class MallProductManageActivity_ViewBinding implements Unbinder {
  private MallProductManageActivity target;

  @UiThread
  public MallProductManageActivity_ViewBinding(MallProductManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallProductManageActivity_ViewBinding(MallProductManageActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallProductManageActivity target = this.target;
    // A second unbind throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
