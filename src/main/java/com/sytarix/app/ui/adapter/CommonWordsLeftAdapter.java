/*
 * Draws a column of common-word entries and highlights any entry marked selected with a different
 * background and text color.
 */
package com.sytarix.app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.CommonWordsTitleBean;

public class CommonWordsLeftAdapter extends BaseQuickAdapter<CommonWordsTitleBean.ChildrenBean, BaseViewHolder> {

    public CommonWordsLeftAdapter() {
        super(R.layout.item_common_words_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonWordsTitleBean.ChildrenBean item) {
        helper.setText(R.id.tv_name, item.text);
        // Selection is read from each item's isSelect on bind, so moving the highlight means
        // updating the flags and refreshing the list. Selected rows get the app background with
        // #ab8b73 text; others get the top color with #262628 text.
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.ll_bg, R.color.app_bg_color);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#ab8b73"));
        } else {
            helper.setBackgroundRes(R.id.ll_bg, R.color.app_top_color);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#262628"));
        }
    }
}
