/*
 * Binds OrderListActivity's tab layout and pager fields by view id from a root view. It also wires
 * the search row and search field clicks to onSearchClick through debouncing listeners. unbind
 * reverses all of this and can run only once.
 */
package com.sytarix.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytarix.app.R;
import com.sytarix.app.view.CustomViewPager;

public class OrderListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. Null here means the bindings were already cleared.
     */
    private OrderListActivity target;

    private View view7f0704ab;
    private View view7f0702ba;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        // Without an explicit root, the views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the member in that error.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'mViewPager'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'onSearchClick'");
        // The clickable views are kept so unbind can detach their listeners later.
        view7f0704ab = view;
        // The debouncing listener drops rapid repeated clicks before forwarding one to
        // onSearchClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "method 'onSearchClick'");
        view7f0702ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view7f0704ab.setOnClickListener(null);
        view7f0704ab = null;
        view7f0702ba.setOnClickListener(null);
        view7f0702ba = null;
    }
}
