/*
 * Connects a TemplateAddActivity to its layout by storing the materials RecyclerView and the two
 * edit texts in its fields. It also sends debounced clicks on the update-materials button to
 * onTClicke. unbind sets the fields to null, removes the click listener, and throws if called
 * twice.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class TemplateAddActivity_ViewBinding implements Unbinder {
  private TemplateAddActivity target;

  /**
   * The only reference to the update button, because the activity has no field for it; unbind
   * needs it to remove the listener.
   */
  private View btUpdateMaterialsView;

  @UiThread
  public TemplateAddActivity_ViewBinding(TemplateAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateAddActivity_ViewBinding(final TemplateAddActivity target, View source) {
    this.target = target;

    View view;
    target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rv_materials, "field 'rvMaterials'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    // Only the click is bound, so the view is not cast to a type.
    view = Utils.findRequiredView(source, R.id.bt_update_materials, "method 'onTClicke'");
    btUpdateMaterialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClicke(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind is caught by the guard above.
    this.target = null;

    target.rvMaterials = null;
    target.etName = null;
    target.etRemarks = null;

    btUpdateMaterialsView.setOnClickListener(null);
    btUpdateMaterialsView = null;
  }
}
