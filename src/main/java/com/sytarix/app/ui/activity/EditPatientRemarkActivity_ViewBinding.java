/*
 * ButterKnife binding for EditPatientRemarkActivity. It finds the remark box by id, stores it in
 * the activity, and clears it on unbind().
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class EditPatientRemarkActivity_ViewBinding implements Unbinder {
    private EditPatientRemarkActivity target;

    @UiThread
    public EditPatientRemarkActivity_ViewBinding(EditPatientRemarkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPatientRemarkActivity_ViewBinding(EditPatientRemarkActivity target, View source) {
        this.target = target;

        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPatientRemarkActivity target = this.target;
        // Unbinding twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRemark = null;
    }
}
