/*
 * Lists medical record templates for selection. Each row shows the name, a menu summary from
 * MedicalCaseUtils.getMedicalMenu and the explanation, with a checkbox driven by isChecked.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.MedicalRecordBean;
import com.sytarix.app.utils.MedicalCaseUtils;

public class ModifyRecordListAdapter extends BaseQuickAdapter<MedicalRecordBean, BaseViewHolder> {
    public ModifyRecordListAdapter() {
        super(R.layout.item_modify_record_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalRecordBean item) {
        helper.setText(R.id.tv_patientName, item.mrName);
        helper.setText(R.id.tv_type, MedicalCaseUtils.getMedicalMenu(item.medicalRecordMenuVos));
        helper.setText(R.id.tv_shuoming, item.mrExplain);
        // Rebinding resets the checkbox from isChecked, so the owner's item-child listener on
        // cb_select must update the bean to keep a tick.
        helper.setChecked(R.id.cb_select, item.isChecked);
        helper.addOnClickListener(R.id.cb_select);
    }
}
