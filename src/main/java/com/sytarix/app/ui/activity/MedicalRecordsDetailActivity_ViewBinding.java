/*
 * ButterKnife binding for MedicalRecordsDetailActivity. The constructors look up five views by id,
 * from the window's decor view by default, and store them in the activity's fields.
 * findRequiredViewAsType throws if an id is missing or has the wrong type. unbind nulls the fields
 * and the target.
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

public class MedicalRecordsDetailActivity_ViewBinding implements Unbinder {
  private MedicalRecordsDetailActivity target;

  @UiThread
  public MedicalRecordsDetailActivity_ViewBinding(MedicalRecordsDetailActivity target) {
    // Delegates to the two-argument form, with the activity's whole window as the place to search
    // for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalRecordsDetailActivity_ViewBinding(MedicalRecordsDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_medical_bing_li, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMedicalType = Utils.findRequiredViewAsType(source, R.id.tv_medical_type, "field 'mTvMedicalType'", TextView.class);
    target.mTvMedicalName = Utils.findRequiredViewAsType(source, R.id.tv_medical_name, "field 'mTvMedicalName'", TextView.class);
    target.mTvMedicalDesc = Utils.findRequiredViewAsType(source, R.id.tv_medical_desc, "field 'mTvMedicalDesc'", TextView.class);
    target.rvJingYanFang = Utils.findRequiredViewAsType(source, R.id.rv_jing_yan_fang, "field 'rvJingYanFang'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRecordsDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvMedicalType = null;
    target.mTvMedicalName = null;
    target.mTvMedicalDesc = null;
    target.rvJingYanFang = null;
  }
}
