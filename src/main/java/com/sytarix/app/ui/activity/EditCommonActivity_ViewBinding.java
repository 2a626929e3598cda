/*
 * ButterKnife view binding for EditCommonActivity. The constructor looks up each of the five bound
 * views by id in the source view and stores them in the activity's fields, and unbind() sets those
 * fields back to null.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class EditCommonActivity_ViewBinding implements Unbinder {
    private EditCommonActivity target;

    @UiThread
    public EditCommonActivity_ViewBinding(EditCommonActivity target) {
        // With no source given, lookups run against the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditCommonActivity_ViewBinding(EditCommonActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view has a
        // different type.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rv_materials, "field 'rvMaterials'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.cbSwitchKeyboard = Utils.findRequiredViewAsType(source, R.id.cb_switch_keyboard, "field 'cbSwitchKeyboard'", CheckBox.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditCommonActivity target = this.target;
        // A second unbind() throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.rvMaterials = null;
        target.etSearch = null;
        target.cbSwitchKeyboard = null;
        target.rvSearch = null;
    }
}
