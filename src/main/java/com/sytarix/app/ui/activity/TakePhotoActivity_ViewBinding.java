/*
 * Connects TakePhotoActivity's annotated fields to views under a root view by id, and sends clicks
 * on six views to its onTClick. The constructor finds each view and casts it to its field's type.
 * For each clickable view it installs a DebouncingOnClickListener and keeps the view in a view…
 * field. unbind reverses all of this: it clears the target, nulls every bound field and detaches
 * each stored listener, and it may be called only once.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;
import com.sytarix.app.view.EdittextLL;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private TakePhotoActivity target;

  /**
   * Each view… field holds a clickable view only so unbind can remove its listener: view2131296705
   * is et_dialectical, view2131297049 iv_take_img, view2131297980 tv_from_photo, view2131296443
   * bt_submit, view2131297004 iv_example and view2131297180 ll_prescription_type.
   */
  private View view2131296705;

  private View view2131297049;

  private View view2131297980;

  private View view2131296443;

  private View view2131297004;

  private View view2131297180;

  @UiThread
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_dialectical, "field 'etDialectical' and method 'onTClick'");
    // castView throws if the found view is not a TextView.
    target.etDialectical = Utils.castView(view, R.id.et_dialectical, "field 'etDialectical'", TextView.class);
    view2131296705 = view;
    // The debouncing listener suppresses rapid repeat clicks, then hands the view to onTClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.llPInfoBottom = Utils.findRequiredViewAsType(source, R.id.ll_p_info_bottom, "field 'llPInfoBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_take_img, "field 'ivTakeImg' and method 'onTClick'");
    target.ivTakeImg = Utils.castView(view, R.id.iv_take_img, "field 'ivTakeImg'", ImageView.class);
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_from_photo, "field 'tvFromPhoto' and method 'onTClick'");
    target.tvFromPhoto = Utils.castView(view, R.id.tv_from_photo, "field 'tvFromPhoto'", TextView.class);
    view2131297980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.vs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'vs'", ViewStub.class);
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.etMainsuit = Utils.findRequiredViewAsType(source, R.id.et_mainsuit, "field 'etMainsuit'", EditText.class);
    target.etSymptom = Utils.findRequiredViewAsType(source, R.id.et_symptom, "field 'etSymptom'", EditText.class);
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
    target.edllDose = Utils.findRequiredViewAsType(source, R.id.edll_dose, "field 'edllDose'", EdittextLL.class);
    target.edllTime = Utils.findRequiredViewAsType(source, R.id.edll_time, "field 'edllTime'", EdittextLL.class);
    target.edllBag = Utils.findRequiredViewAsType(source, R.id.edll_bag, "field 'edllBag'", EdittextLL.class);
    target.tvPrescriptionType = Utils.findRequiredViewAsType(source, R.id.tv_prescription_type, "field 'tvPrescriptionType'", TextView.class);
    // bt_submit, iv_example and ll_prescription_type get listeners but no field, because the
    // activity declares none for them.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onTClick'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_example, "method 'onTClick'");
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prescription_type, "method 'onTClick'");
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity drop its view references.
    target.etDialectical = null;
    target.rvFile = null;
    target.llPInfoBottom = null;
    target.ivTakeImg = null;
    target.tvFromPhoto = null;
    target.etName = null;
    target.etAge = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.etPhone = null;
    target.vs = null;
    target.rvLevel = null;
    target.etMainsuit = null;
    target.etSymptom = null;
    target.etSuggest = null;
    target.edllDose = null;
    target.edllTime = null;
    target.edllBag = null;
    target.tvPrescriptionType = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297980.setOnClickListener(null);
    view2131297980 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
  }
}
