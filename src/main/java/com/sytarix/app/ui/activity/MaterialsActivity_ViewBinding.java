/*
 * Connects MaterialsActivity's view fields to its layout and routes eight clickable views to
 * onTClick, which must tell them apart by the view passed in. The constructor finds each required
 * view by id, and ButterKnife's Utils throws if one is missing or of the wrong type. Each
 * clickable view is kept in a field so unbind can detach its listener. unbind nulls the twelve
 * bound fields and removes the eight listeners, and a call after that throws.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class MaterialsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value is how a second unbind is detected.
   */
  private MaterialsActivity target;

  /**
   * Holds a clicked view only so unbind can remove its listener. The other seven View fields serve
   * the same purpose.
   */
  private View viewd5f;

  private View view1f3;

  private View viewe85;

  private View view110a;

  private View view9c7;

  private View view224;

  private View viewd2e;

  private View view18e8;

  @UiThread
  public MaterialsActivity_ViewBinding(MaterialsActivity target) {
    // Searches the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialsActivity_ViewBinding(final MaterialsActivity target, View source) {
    this.target = target;

    View view;
    // The fields bound here have no listener and are only assigned. The quoted name appears in the
    // error if the view is absent or of another type.
    target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rv_materials, "field 'rvMaterials'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.cbSwitchKeyboard = Utils.findRequiredViewAsType(source, R.id.cb_switch_keyboard, "field 'cbSwitchKeyboard'", CheckBox.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The view is found and then cast separately, because it serves both the btTemplate field and
    // the onTClick listener.
    view = Utils.findRequiredView(source, R.id.bt_template, "field 'btTemplate' and method 'onTClick'");
    target.btTemplate = Utils.castView(view, R.id.bt_template, "field 'btTemplate'", Button.class);
    viewd5f = view;
    // Repeated clicks that arrive before the debouncing listener's reset runs are dropped, so
    // onTClick sees one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_medical, "field 'btMedical' and method 'onTClick'");
    target.btMedical = Utils.castView(view, R.id.bt_medical, "field 'btMedical'", Button.class);
    view1f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onTClick'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    viewe85 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_preview, "field 'btPreview' and method 'onTClick'");
    target.btPreview = Utils.castView(view, R.id.bt_preview, "field 'btPreview'", Button.class);
    view110a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_record, "field 'btRecord' and method 'onTClick'");
    target.btRecord = Utils.castView(view, R.id.bt_record, "field 'btRecord'", Button.class);
    view9c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    // tvNewTip is display-only and gets no listener. The close icon below both fills a field and
    // forwards clicks.
    target.tvNewTip = Utils.findRequiredViewAsType(source, R.id.tv_new_tip, "field 'tvNewTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_tip, "field 'ivCloseTip' and method 'onTClick'");
    target.ivCloseTip = Utils.castView(view, R.id.iv_close_tip, "field 'ivCloseTip'", ImageView.class);
    view224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    // bt_clear and tv_modify have no field in the activity. They get only a listener, which is
    // still kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_clear, "method 'onTClick'");
    viewd2e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onTClick'");
    view18e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call hits the null check and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaterialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.rvMaterials = null;
    target.etSearch = null;
    target.cbSwitchKeyboard = null;
    target.rvSearch = null;
    target.llBottom = null;
    target.btTemplate = null;
    target.btMedical = null;
    target.btSave = null;
    target.btPreview = null;
    target.btRecord = null;
    target.tvNewTip = null;
    target.ivCloseTip = null;

    // Removing each listener drops the views' references to the anonymous listeners and, through
    // them, to the activity.
    viewd5f.setOnClickListener(null);
    viewd5f = null;
    view1f3.setOnClickListener(null);
    view1f3 = null;
    viewe85.setOnClickListener(null);
    viewe85 = null;
    view110a.setOnClickListener(null);
    view110a = null;
    view9c7.setOnClickListener(null);
    view9c7 = null;
    view224.setOnClickListener(null);
    view224 = null;
    viewd2e.setOnClickListener(null);
    viewd2e = null;
    view18e8.setOnClickListener(null);
    view18e8 = null;
  }
}
