/*
 * Sidebar list of official template categories. Each row shows the name, and the item's isSelect
 * flag picks the app_bg_color background with #ab8b73 text for a selected row, or the
 * app_top_color background with #262628 text otherwise.
 */
package com.sytarix.app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.OfficalLeft;

/**
 * 模板-官方数据-侧边栏
 */
public class TamplateOfficalleftAdapter extends BaseQuickAdapter<OfficalLeft, BaseViewHolder> {
    public TamplateOfficalleftAdapter() {
        super(R.layout.item_template_offical_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficalLeft item) {
        helper.setText(R.id.tv_name, item.getName());
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.ll_bg, R.color.app_bg_color);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#ab8b73"));
        } else {
            helper.setBackgroundRes(R.id.ll_bg, R.color.app_top_color);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#262628"));
        }
    }
}
