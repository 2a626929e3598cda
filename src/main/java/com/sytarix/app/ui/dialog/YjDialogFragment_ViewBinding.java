/*
 * Connects YjDialogFragment's three view fields and its two click handlers to the inflated layout,
 * and undoes that on unbind. Each lookup uses Butter Knife's required-view helpers, which throw
 * when the id is absent or of another type. Each click goes through a debouncing listener that
 * drops rapid repeats.
 */
package com.sytarix.app.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class YjDialogFragment_ViewBinding implements Unbinder {
  private YjDialogFragment target;

  private View view7f090352;

  private View view7f090729;

  @UiThread
  public YjDialogFragment_ViewBinding(final YjDialogFragment target, View source) {
    this.target = target;

    View view;
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bg, "method 'llbg'");
    view7f090352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llbg(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'ok'");
    view7f090729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ok(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YjDialogFragment target = this.target;
    // A second unbind fails fast instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
    target.fl = null;

    // Removing the listeners drops their references to the fragment along with the stored views.
    view7f090352.setOnClickListener(null);
    view7f090352 = null;
    view7f090729.setOnClickListener(null);
    view7f090729 = null;
  }
}
