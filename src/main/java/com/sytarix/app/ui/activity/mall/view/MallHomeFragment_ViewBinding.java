/*
 * Connects MallHomeFragment to its inflated layout. The constructor looks up five views into the
 * fragment's fields and wires six clickable views to its onClickEvent, and unbind undoes all of
 * it. The constructor must run on the UI thread with a layout that holds every id, and unbind may
 * be called only once.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;
import com.sytarix.app.view.banner.Banner;

/**
 * 商城首页
 */
public class MallHomeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private MallHomeFragment target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View ivShareView;
    private View ivShaiXuanView;
    private View ivOrderView;
    private View llSearchView;
    private View llShoppingCartView;
    private View ivMallHomeBackView;

    @UiThread
    public MallHomeFragment_ViewBinding(final MallHomeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.mRvHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_horizontal, "field 'mRvHorizontal'", RecyclerView.class);
        target.mRvGrid = Utils.findRequiredViewAsType(source, R.id.rv_vertical, "field 'mRvGrid'", RecyclerView.class);
        target.mBannerBroadcast = Utils.findRequiredViewAsType(source, R.id.banner_broadcast, "field 'mBannerBroadcast'", Banner.class);
        target.mTvCartNotRead = Utils.findRequiredViewAsType(source, R.id.tv_msg_not_read, "field 'mTvCartNotRead'", TextView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickEvent'");
        this.ivShareView = view;
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs on
        // the main thread, so a quick double tap reaches onClickEvent only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_shai_xuan, "method 'onClickEvent'");
        this.ivShaiXuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_order, "method 'onClickEvent'");
        this.ivOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClickEvent'");
        this.llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "method 'onClickEvent'");
        this.llShoppingCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mall_home_back, "method 'onClickEvent'");
        this.ivMallHomeBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MallHomeFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and removing the listeners means the fragment and the detached views
        // no longer hold references to each other after teardown.
        target.mRvHorizontal = null;
        target.mRvGrid = null;
        target.mBannerBroadcast = null;
        target.mTvCartNotRead = null;
        target.mLlEmpty = null;

        this.ivShareView.setOnClickListener(null);
        this.ivShareView = null;
        this.ivShaiXuanView.setOnClickListener(null);
        this.ivShaiXuanView = null;
        this.ivOrderView.setOnClickListener(null);
        this.ivOrderView = null;
        this.llSearchView.setOnClickListener(null);
        this.llSearchView = null;
        this.llShoppingCartView.setOnClickListener(null);
        this.llShoppingCartView = null;
        this.ivMallHomeBackView.setOnClickListener(null);
        this.ivMallHomeBackView = null;
    }
}
