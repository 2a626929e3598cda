/*
 * Wires MallStoreActivity's tv_store view into its field and routes its clicks to onTClick through
 * a debouncing listener. unbind clears both the field and the listener, and a second unbind
 * throws.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class MallStoreActivity_ViewBinding implements Unbinder {
    private MallStoreActivity target;

    private View tvStoreView;

    @UiThread
    public MallStoreActivity_ViewBinding(MallStoreActivity target) {
        // For an activity, the window's decor view is the root searched for tv_store.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallStoreActivity_ViewBinding(MallStoreActivity target, View source) {
        this.target = target;
        View view;
        // A single lookup serves both the field and the click listener, and castView checks that
        // the view is a TextView.
        target.tvStore = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onTClick'"), R.id.tv_store, "field 'tvStore'", TextView.class);
        tvStoreView = view;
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
        MallStoreActivity target = this.target;
        // A second unbind fails here, since target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvStore = null;
        tvStoreView.setOnClickListener(null);
        tvStoreView = null;
    }
}
