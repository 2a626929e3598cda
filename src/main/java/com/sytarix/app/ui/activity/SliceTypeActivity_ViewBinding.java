/*
 * Ties SliceTypeActivity's rvType field to the view with id rv_type, and clears that field again
 * on unbind. When no source view is given, the lookup searches the window's decor view.
 */
package com.sytarix.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class SliceTypeActivity_ViewBinding implements Unbinder {
  private SliceTypeActivity target;

  @UiThread
  public SliceTypeActivity_ViewBinding(SliceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SliceTypeActivity_ViewBinding(SliceTypeActivity target, View source) {
    this.target = target;

    // The view must exist and be a RecyclerView; the field description is used in the lookup's
    // error message.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliceTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes any second unbind call throw.
    this.target = null;

    target.rvType = null;
  }
}
