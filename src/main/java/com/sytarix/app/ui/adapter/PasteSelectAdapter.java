/*
 * Lists the chosen paste materials by name and quantity in grams. The delete icon is registered as
 * a child click, so the owner handles removal through the adapter's child-click listener.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Materials;

public class PasteSelectAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {

    public PasteSelectAdapter() {
        super(R.layout.item_paste_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials item) {
        helper.setText(R.id.tv_name, item.getDrug_name());
        helper.setText(R.id.tv_gram, item.getDrug_quantity() + "克");
        helper.addOnClickListener(R.id.iv_del);
    }
}
