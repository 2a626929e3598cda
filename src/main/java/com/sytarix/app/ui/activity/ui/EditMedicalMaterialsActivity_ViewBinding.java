/*
 * Binds the activity's five view fields by id, looking them up in the window's decor view unless
 * another root view is given; findRequiredViewAsType fails when a view is missing or has the wrong
 * type. unbind clears the same fields and throws if called a second time.
 */
package com.sytarix.app.ui.activity.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class EditMedicalMaterialsActivity_ViewBinding implements Unbinder {
  private EditMedicalMaterialsActivity target;

  @UiThread
  public EditMedicalMaterialsActivity_ViewBinding(EditMedicalMaterialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMedicalMaterialsActivity_ViewBinding(EditMedicalMaterialsActivity target, View source) {
    this.target = target;

    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rv_materials, "field 'rvMaterials'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.cbSwitchKeyboard = Utils.findRequiredViewAsType(source, R.id.cb_switch_keyboard, "field 'cbSwitchKeyboard'", CheckBox.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMedicalMaterialsActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLevel = null;
    target.rvMaterials = null;
    target.etSearch = null;
    target.cbSwitchKeyboard = null;
    target.rvSearch = null;
  }
}
