/*
 * Attaches debounced click listeners to the three group setting views of
 * DefaultConsitationActivity. All of them forward to onTClick, which tells them apart by view id.
 * No activity fields are assigned here, so the activity finds its own views. The views are kept so
 * unbind can detach their listeners, and a second unbind call throws because target is cleared
 * first.
 */
package com.sytarix.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class DefaultConsitationActivity_ViewBinding implements Unbinder {
  private DefaultConsitationActivity target;

  private View tvManSettingView;

  private View tvWomanSettingView;

  private View tvChildSettingView;

  @UiThread
  public DefaultConsitationActivity_ViewBinding(DefaultConsitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultConsitationActivity_ViewBinding(final DefaultConsitationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_man_setting, "method 'onTClick'");
    tvManSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman_setting, "method 'onTClick'");
    tvWomanSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_setting, "method 'onTClick'");
    tvChildSettingView = view;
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
    // Nulling target marks the bindings as released, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops its reference to the activity held through onTClick.
    tvManSettingView.setOnClickListener(null);
    tvManSettingView = null;
    tvWomanSettingView.setOnClickListener(null);
    tvWomanSettingView = null;
    tvChildSettingView.setOnClickListener(null);
    tvChildSettingView = null;
  }
}
