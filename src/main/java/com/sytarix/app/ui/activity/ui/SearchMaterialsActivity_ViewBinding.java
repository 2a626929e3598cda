/*
 * Binds the activity's five annotated view fields by looking each id up in a source view, which
 * defaults to the window's decor view. unbind nulls the same fields and can run only once.
 */
package com.sytarix.app.ui.activity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class SearchMaterialsActivity_ViewBinding implements Unbinder {
  private SearchMaterialsActivity target;

  @UiThread
  public SearchMaterialsActivity_ViewBinding(SearchMaterialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMaterialsActivity_ViewBinding(SearchMaterialsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // the wrong type.
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rv_materials, "field 'rvMaterials'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvAddTemplate = Utils.findRequiredViewAsType(source, R.id.tv_add_template, "field 'tvAddTemplate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMaterialsActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLevel = null;
    target.rvMaterials = null;
    target.etSearch = null;
    target.rvSearch = null;
    target.tvAddTemplate = null;
  }
}
