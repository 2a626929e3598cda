/*
 * Binds the comment list screen's RecyclerView into MallCommendListActivity's rvAddress field and
 * clears it again in unbind. No click listeners are attached, so unbind only nulls the field; a
 * second unbind throws IllegalStateException.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class MallCommendListActivity_ViewBinding implements Unbinder {
  private MallCommendListActivity target;

  @UiThread
  public MallCommendListActivity_ViewBinding(MallCommendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallCommendListActivity_ViewBinding(MallCommendListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id, instead of leaving the field null.
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCommendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;
  }
}
