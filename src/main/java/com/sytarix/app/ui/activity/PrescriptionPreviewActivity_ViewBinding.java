/*
 * Connects PrescriptionPreviewActivity to its layout by finding the total text view and the
 * preview list by id and storing them in the activity's fields. unbind nulls both fields and
 * throws if called a second time.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class PrescriptionPreviewActivity_ViewBinding implements Unbinder {
  private PrescriptionPreviewActivity target;

  @UiThread
  public PrescriptionPreviewActivity_ViewBinding(PrescriptionPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionPreviewActivity_ViewBinding(PrescriptionPreviewActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field, rather than leaving the
    // field null.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rvPreview = Utils.findRequiredViewAsType(source, R.id.rv_preview, "field 'rvPreview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionPreviewActivity target = this.target;
    // target was set to null by the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.rvPreview = null;
  }
}
