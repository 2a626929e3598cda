/*
 * Binds category tree entries to a side list, showing each name and switching the row background
 * between two drawables by the item's checked flag.
 */
package com.sytarix.app.ui.activity.mall.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.ui.activity.mall.bean.CategoryTreeBean;

public class MallTypeAdapter extends BaseQuickAdapter<CategoryTreeBean, BaseViewHolder> {


    public MallTypeAdapter() {
        super(R.layout.item_mall_type);
    }

    /**
     * The background is chosen on every bind from item.checked, so a new selection shows only
     * after the flags change and the rows are rebound.
     */
    @Override
    protected void convert(BaseViewHolder helper, CategoryTreeBean item) {
        ((TextView) helper.getView(R.id.tv_parent)).setText(item.name);
        ((RelativeLayout) helper.getView(R.id.rl_root)).setBackground(item.checked ? LocalApplication.getInstance().getResources().getDrawable(R.drawable.shape_left_bg):
                LocalApplication.getInstance().getResources().getDrawable(R.drawable.shape_left_null_bg));

    }
}
