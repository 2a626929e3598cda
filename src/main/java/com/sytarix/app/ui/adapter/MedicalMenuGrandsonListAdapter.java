/*
 * Renders the leaf level of the medical menu as a name with edit and delete controls. Taps on
 * those controls go to the item-child click listener that MedicalMenuChildListAdapter installs.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.MedicalMenuBean;

public class MedicalMenuGrandsonListAdapter extends BaseQuickAdapter<MedicalMenuBean, BaseViewHolder> {
    public MedicalMenuGrandsonListAdapter() {
        super(R.layout.item_medical_menu_grandson_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalMenuBean item) {
        helper.addOnClickListener(R.id.tv_edit, R.id.tv_delete);
        helper.setText(R.id.tv_name, item.getName());
    }
}
