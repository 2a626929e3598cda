/*
 * Lists the drugs of a prescription preview table. Each row shows a serial number counted from 1,
 * the drug name, quantity, unit, and a total column written as quantity and price joined by an x.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Materials;

/**
 * 明细表
 *
 */
public class PrescriptionPreviewAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {

    public PrescriptionPreviewAdapter() {
        super(R.layout.item_prescription_preview);
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials item) {
        // Adds one to the position, so position 0 shows "1".
        helper.setText(R.id.tv_serial, (helper.getAdapterPosition() + 1) + "");
        helper.setText(R.id.tv_name, item.getDrug_name());
        helper.setText(R.id.tv_num, item.getDrug_quantity());
        helper.setText(R.id.tv_unit_price, "/" + item.getDrug_unitname());
        // The total is text and is not computed; for example, quantity 10 and price 2 show "10x2".
        helper.setText(R.id.tv_total_price, item.getDrug_quantity() + "x" + item.getDrug_price());
    }
}
