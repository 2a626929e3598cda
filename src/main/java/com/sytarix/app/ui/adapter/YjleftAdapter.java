/*
 * Left-hand list of prescription types that reuses the official-template sidebar layout. Each row
 * shows getDt_name(), and isSelect switches between the app_bg_color background with #ab8b73 text
 * and the app_top_color background with #262628 text.
 */
package com.sytarix.app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.PrescribeType;

/**
 * 处方类型左侧列表
 */
public class YjleftAdapter extends BaseQuickAdapter<PrescribeType, BaseViewHolder> {
    public YjleftAdapter() {
        super(R.layout.item_template_offical_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescribeType item) {
        helper.setText(R.id.tv_name, item.getDt_name());
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.ll_bg, R.color.app_bg_color);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#ab8b73"));
        } else {
            helper.setBackgroundRes(R.id.ll_bg, R.color.app_top_color);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#262628"));
        }
    }
}
