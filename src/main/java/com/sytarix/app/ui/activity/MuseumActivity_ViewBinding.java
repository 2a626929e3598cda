/*
 * Binds MuseumActivity's four view fields to views found by id under a root view and nulls them
 * again on unbind. No click listeners are set here.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytarix.app.R;
import com.sytarix.app.view.CustomViewPager;

/**
 * 处方博物馆 页面
 */
public class MuseumActivity_ViewBinding implements Unbinder {
    private MuseumActivity target;

    @UiThread
    public MuseumActivity_ViewBinding(MuseumActivity target) {
        // When only the activity is given, its window's decor view is used as the root for the
        // lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MuseumActivity_ViewBinding(MuseumActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'mViewPager'", CustomViewPager.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.cbMeun = Utils.findRequiredViewAsType(source, R.id.cb_meun, "field 'cbMeun'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MuseumActivity target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.etSearch = null;
        target.cbMeun = null;
    }
}
