/*
 * Binds ivAddImage on top of the base screen's view bindings. unbind clears this field before
 * calling the superclass, and a second call throws IllegalStateException.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sytarix.app.R;

public class EnteringCopyActivity_ViewBinding extends EnteringActivity_ViewBinding {
    private EnteringCopyActivity target;

    @UiThread
    public EnteringCopyActivity_ViewBinding(EnteringCopyActivity target) {
        // With no view given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnteringCopyActivity_ViewBinding(EnteringCopyActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivAddImage = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        EnteringCopyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAddImage = null;

        super.unbind();
    }
}
