/*
 * Binds common-word child entries to checkbox rows, showing each entry's text and checking the box
 * when its isSelect flag is set.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.CommonWordsTitleBean;

public class CommonWordsBottomListAdapter extends BaseQuickAdapter<CommonWordsTitleBean.ChildrenBean, BaseViewHolder> {

    public CommonWordsBottomListAdapter() {
        super(R.layout.item_consulation_bottom_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonWordsTitleBean.ChildrenBean item) {
        helper.setText(R.id.tv_bottom_consulation_name, item.text);
        // The checkbox mirrors isSelect on each bind; nothing here writes a toggled state back to
        // the item.
        helper.setChecked(R.id.cb_bottom_consulation, item.isSelect);
    }
}
