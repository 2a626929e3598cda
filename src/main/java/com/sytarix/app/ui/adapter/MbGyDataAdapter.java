/*
 * Shows each ingredient as one line joining name, quantity and unit name with no separators, e.g.
 * name, "5" and "g" give name followed by "5g".
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Materials;

public class MbGyDataAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {
    public MbGyDataAdapter() {
        super(R.layout.item_mbgy_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials item) {
        helper.setText(R.id.tv_data, item.getDrug_name() + item.getDrug_quantity() + item.getDrug_unitname());
    }
}
