/*
 * Binds the activity's one RecyclerView field by looking up rv_pharmacy in the given root view,
 * which defaults to the window's decor view, and clears that field again on unbind.
 */
package com.sytarix.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class PharmacyActivity_ViewBinding implements Unbinder {
  private PharmacyActivity target;

  @UiThread
  public PharmacyActivity_ViewBinding(PharmacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PharmacyActivity_ViewBinding(PharmacyActivity target, View source) {
    this.target = target;

    target.rvPharmacy = Utils.findRequiredViewAsType(source, R.id.rv_pharmacy, "field 'rvPharmacy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmacyActivity target = this.target;
    // A second unbind finds the target already nulled and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPharmacy = null;
  }
}
