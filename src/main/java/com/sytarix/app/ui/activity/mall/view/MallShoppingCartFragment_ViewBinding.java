/*
 * Wires MallShoppingCartFragment's views by resource id into its package-visible fields. Clicks on
 * select-all, buy and go-main all route to onClickEvent through debouncing listeners. unbind
 * clears the fields and detaches those listeners, and calling it a second time throws.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class MallShoppingCartFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run. This is how a repeated unbind is detected.
     */
    private MallShoppingCartFragment target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View cbSelectAllView;
    private View tvBuyView;
    private View tvGoMainView;

    @UiThread
    public MallShoppingCartFragment_ViewBinding(MallShoppingCartFragment target, View source) {
        this.target = target;

        // The "required" lookups fail with an exception naming the field if the layout lacks the
        // id.
        target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onClickEvent'");
        target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        cbSelectAllView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a double tap can't open checkout twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
        target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
        target.flCart = Utils.findRequiredViewAsType(source, R.id.fl_cart, "field 'flCart'", FrameLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // The buy and go-main views get listeners only. The fragment has no fields for them.
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickEvent'");
        tvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_main, "method 'onClickEvent'");
        tvGoMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        MallShoppingCartFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvGoodsList = null;
        target.cbSelectAll = null;
        target.tvTotalCost = null;
        target.tvClear = null;
        target.flCart = null;
        target.llEmpty = null;
        // Removing the listeners means the views no longer hold a reference back to the fragment.
        cbSelectAllView.setOnClickListener(null);
        cbSelectAllView = null;

        tvBuyView.setOnClickListener(null);
        tvBuyView = null;

        tvGoMainView.setOnClickListener(null);
        tvGoMainView = null;
    }
}
