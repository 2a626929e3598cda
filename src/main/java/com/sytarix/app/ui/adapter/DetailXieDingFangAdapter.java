/*
 * Lists material entries in an item_detail_xiedingfang row that shows only each drug name; no
 * clicks are registered, so the rows are display-only.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Materials;

public class DetailXieDingFangAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {
    public DetailXieDingFangAdapter() {
        super(R.layout.item_detail_xiedingfang);
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials item) {
        helper.setText(R.id.tv_name, item.getDrug_name());
    }
}
