/*
 * Binds the views of AddEditMedicalActivity's layout to its fields and sends clicks on four of
 * them to the activity's onClick. unbind undoes both. The constructor looks up each view under the
 * given root and fails at once if a view is missing or has the wrong type. It also keeps each
 * clickable view so unbind can remove that view's listener. unbind is meant to run once after
 * construction, and a second call throws.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class AddEditMedicalActivity_ViewBinding implements Unbinder {
  private AddEditMedicalActivity target;

  /**
   * Clickable views are kept here as well as on the activity, so unbind can still detach their
   * listeners after it has nulled the activity's fields.
   */
  private View view7f0906fd;

  private View view7f090659;

  private View view7f0901fa;

  private View view7f0901d2;

  @UiThread
  public AddEditMedicalActivity_ViewBinding(AddEditMedicalActivity target) {
    // The one-argument form searches the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditMedicalActivity_ViewBinding(final AddEditMedicalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is not under
    // source or the view is not an EditText.
    target.etMedicalName = Utils.findRequiredViewAsType(source, R.id.et_medical_name, "field 'etMedicalName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_type, "field 'tvMedicalType' and method 'onClick'");
    target.tvMedicalType = Utils.castView(view, R.id.tv_medical_type, "field 'tvMedicalType'", TextView.class);
    view7f0906fd = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_case_type, "field 'tvCaseType' and method 'onClick'");
    target.tvCaseType = Utils.castView(view, R.id.tv_case_type, "field 'tvCaseType'", TextView.class);
    view7f090659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etShuoMing and etJingYan are EditTexts, but they still get click listeners that pass the
    // clicked view to the same onClick as the two TextViews.
    view = Utils.findRequiredView(source, R.id.et_shuo_ming, "field 'etShuoMing' and method 'onClick'");
    target.etShuoMing = Utils.castView(view, R.id.et_shuo_ming, "field 'etShuoMing'", EditText.class);
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_jing_yan, "field 'etJingYan' and method 'onClick'");
    target.etJingYan = Utils.castView(view, R.id.et_jing_yan, "field 'etJingYan'", EditText.class);
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_medical_bing_li, "field 'mRecyclerView'", RecyclerView.class);
    target.rvJingYanFang = Utils.findRequiredViewAsType(source, R.id.rv_jing_yan_fang, "field 'rvJingYanFang'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditMedicalActivity target = this.target;
    // target is set to null before the fields are cleared, so any second unbind fails here instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMedicalName = null;
    target.tvMedicalType = null;
    target.tvCaseType = null;
    target.etShuoMing = null;
    target.etJingYan = null;
    target.mRecyclerView = null;
    target.rvJingYanFang = null;

    // Removing each listener drops the reference it holds to the activity.
    view7f0906fd.setOnClickListener(null);
    view7f0906fd = null;
    view7f090659.setOnClickListener(null);
    view7f090659 = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
  }
}
