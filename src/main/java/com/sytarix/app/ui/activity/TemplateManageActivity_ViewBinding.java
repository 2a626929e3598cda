/*
 * Connects a TemplateManageActivity to its layout by storing the tab layout, pager, search box and
 * clear icon in its fields. Both the clear icon and the add-template view send debounced clicks to
 * the same onTClick, which tells them apart by view id. unbind sets the fields to null, removes
 * both listeners, and throws if called twice.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytarix.app.R;
import com.sytarix.app.view.NoScrollViewPager;

public class TemplateManageActivity_ViewBinding implements Unbinder {
  private TemplateManageActivity target;

  /**
   * Kept here so unbind can remove the listener after the activity's ivClearSearch field is set to
   * null.
   */
  private View ivClearSearchView;

  /**
   * The activity has no field for this view, so this is the only reference unbind can use.
   */
  private View tvAddTemplateView;

  @UiThread
  public TemplateManageActivity_ViewBinding(TemplateManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateManageActivity_ViewBinding(final TemplateManageActivity target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tab'", TabLayout.class);
    target.noSvp = Utils.findRequiredViewAsType(source, R.id.no_svp, "field 'noSvp'", NoScrollViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // This view is both a field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onTClick'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    ivClearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    // Bound only for clicks, so it is not cast to a type.
    view = Utils.findRequiredView(source, R.id.tv_add_template, "method 'onTClick'");
    tvAddTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind fails at the guard.
    this.target = null;

    target.tab = null;
    target.noSvp = null;
    target.etSearch = null;
    target.ivClearSearch = null;

    // Removing the listeners drops their hold on the old activity.
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
    tvAddTemplateView.setOnClickListener(null);
    tvAddTemplateView = null;
  }
}
