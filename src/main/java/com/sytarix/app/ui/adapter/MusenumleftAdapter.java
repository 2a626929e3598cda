/*
 * Draws the category list shown beside the Musenum products, highlighting the entry whose isSelect
 * is true.
 */
package com.sytarix.app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.MusenumLeft;

public class MusenumleftAdapter extends BaseQuickAdapter<MusenumLeft, BaseViewHolder> {
    public MusenumleftAdapter() {
        super(R.layout.item_musenum_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusenumLeft item) {
        helper.setText(R.id.tv_name,item.getText());
        // Both branches set the background and text colour so a recycled row never keeps the
        // highlight of a previously selected entry. Moving isSelect and refreshing the list is
        // left to the owner.
        if(item.isSelect()){
            helper.setBackgroundRes(R.id.ll_bg,R.color.app_bg_color);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#ab8b73"));
        }else {
            helper.setBackgroundRes(R.id.ll_bg,R.color.app_top_color);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#262628"));
        }
    }
}
