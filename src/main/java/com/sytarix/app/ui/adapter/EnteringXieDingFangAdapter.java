/*
 * Lists entered materials with each name and its quantity plus unit. A tap on the delete icon is
 * registered so the owning screen can remove that position.
 */
package com.sytarix.app.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Materials;

public class EnteringXieDingFangAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {
    public EnteringXieDingFangAdapter() {
        super(R.layout.item_entering_xiedingfang);
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials item) {
        helper.setText(R.id.tv_name, item.getDrug_name());
        // The quantity is shown as stored, without formatting; an empty one shows "0" with no
        // unit.
        helper.setText(R.id.tv_num, TextUtils.isEmpty(item.getDrug_quantity()) ? "0" : (item.getDrug_quantity() + item.getDrug_unitname()));
        helper.addOnClickListener(R.id.iv_delete);
    }
}
