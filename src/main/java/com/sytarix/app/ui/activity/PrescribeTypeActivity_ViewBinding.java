/*
 * Binds the template picker's two lists and wires the background layout and the cancel text to
 * onTClick through debouncing listeners. It holds both clicked views so unbind can remove the
 * listeners. Unbind clears both lists, detaches the listeners and nulls the view references; a
 * second call throws.
 */
package com.sytarix.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class PrescribeTypeActivity_ViewBinding implements Unbinder {
  private PrescribeTypeActivity target;

  private View view346b;

  private View view3656;

  @UiThread
  public PrescribeTypeActivity_ViewBinding(PrescribeTypeActivity target) {
    // The one-argument form binds against the whole window's decor view, so every required id must
    // be found there or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescribeTypeActivity_ViewBinding(final PrescribeTypeActivity target, View source) {
    this.target = target;

    View view;
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_bg, "method 'onTClick'");
    view346b = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a quick double
    // tap on the background or cancel runs onTClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onTClick'");
    view3656 = view;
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
    PrescribeTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;

    view346b.setOnClickListener(null);
    view346b = null;
    view3656.setOnClickListener(null);
    view3656 = null;
  }
}
