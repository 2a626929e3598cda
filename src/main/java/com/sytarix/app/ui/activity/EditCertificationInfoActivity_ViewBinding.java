/*
 * Fills the three EditText fields of EditCertificationInfoActivity from its layout, looking them
 * up from the given view or from the window's decor view. unbind sets those fields back to null.
 * No click handlers are attached here.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class EditCertificationInfoActivity_ViewBinding implements Unbinder {
  private EditCertificationInfoActivity target;

  @UiThread
  public EditCertificationInfoActivity_ViewBinding(EditCertificationInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCertificationInfoActivity_ViewBinding(EditCertificationInfoActivity target, View source) {
    this.target = target;

    // A missing view, or one that is not an EditText, fails at once with the field's name in the
    // message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etExpertise = Utils.findRequiredViewAsType(source, R.id.et_expertise, "field 'etExpertise'", EditText.class);
    target.etHospital = Utils.findRequiredViewAsType(source, R.id.et_hospital, "field 'etHospital'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCertificationInfoActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etExpertise = null;
    target.etHospital = null;
  }
}
