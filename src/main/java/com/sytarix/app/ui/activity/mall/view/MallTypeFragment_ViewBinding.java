/*
 * Binds the fragment's two RecyclerView fields to views found by id in the given root view, and
 * clears them on unbind.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class MallTypeFragment_ViewBinding implements Unbinder {
  private MallTypeFragment target;

  @UiThread
  public MallTypeFragment_ViewBinding(MallTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a RecyclerView, so the
    // layout must contain both ids.
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
    target.mRvCategoryGood = Utils.findRequiredViewAsType(source, R.id.rv_category_good, "field 'mRvCategoryGood'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallTypeFragment target = this.target;
    // A second unbind call throws, because the target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCategory = null;
    target.mRvCategoryGood = null;
  }
}
