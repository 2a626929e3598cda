/*
 * Assigns BingLiDetailActivity's three patient text views and two lists from its view hierarchy
 * and sets them back to null in unbind. No listeners are attached. A missing id makes the
 * constructor fail, and calling unbind a second time throws IllegalStateException.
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

public class BingLiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private BingLiDetailActivity target;

  /**
   * Uses the window's decor view, so the content view must be set before this runs.
   */
  @UiThread
  public BingLiDetailActivity_ViewBinding(BingLiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BingLiDetailActivity_ViewBinding(BingLiDetailActivity target, View source) {
    this.target = target;

    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.mRecyclerViewRecord = Utils.findRequiredViewAsType(source, R.id.recyclerView_record, "field 'mRecyclerViewRecord'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy, because the field is nulled before the activity's views are cleared.
    BingLiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientName = null;
    target.tvPatientAge = null;
    target.tvPatientSex = null;
    target.mRecyclerViewRecord = null;
    target.mRecyclerView = null;
  }
}
