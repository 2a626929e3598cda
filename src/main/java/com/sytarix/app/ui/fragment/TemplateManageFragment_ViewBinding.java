/*
 * Wires a TemplateManageFragment to its layout. It stores the tab layout, the pager, the search
 * box and the clear icon in the fragment's fields. It attaches debouncing click listeners to the
 * clear icon and the add-template button, and both listeners forward to onTClick. unbind nulls
 * those fields and detaches both listeners, and it may succeed only once.
 */
package com.sytarix.app.ui.fragment;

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

public class TemplateManageFragment_ViewBinding implements Unbinder {
  private TemplateManageFragment target;

  private View view7f0902de;

  private View view7f09062d;

  @UiThread
  public TemplateManageFragment_ViewBinding(final TemplateManageFragment target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tab'", TabLayout.class);
    target.noSvp = Utils.findRequiredViewAsType(source, R.id.no_svp, "field 'noSvp'", NoScrollViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The clear icon is bound both to a field and to the click handler, so it is looked up once
    // and then cast to an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onTClick'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    // The add button has no fragment field. The private field is kept only so that unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_add_template, "method 'onTClick'");
    view7f09062d = view;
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
    TemplateManageFragment target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.noSvp = null;
    target.etSearch = null;
    target.ivClearSearch = null;

    // Detaching the listeners removes the views' hold on the fragment through the captured target.
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f09062d.setOnClickListener(null);
    view7f09062d = null;
  }
}
