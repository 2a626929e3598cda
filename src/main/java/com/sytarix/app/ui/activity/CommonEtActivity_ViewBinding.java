/*
 * Looks up CommonEtActivity's edit field, clear button and list by id and stores them in its
 * fields, throwing if any id is missing; unbind clears those fields. No click listeners are
 * attached here.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class CommonEtActivity_ViewBinding implements Unbinder {
  private CommonEtActivity target;

  @UiThread
  public CommonEtActivity_ViewBinding(CommonEtActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonEtActivity_ViewBinding(CommonEtActivity target, View source) {
    this.target = target;

    target.etCommon = Utils.findRequiredViewAsType(source, R.id.et_common, "field 'etCommon'", EditText.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonEtActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCommon = null;
    target.tvClear = null;
    target.rvCommon = null;
  }
}
