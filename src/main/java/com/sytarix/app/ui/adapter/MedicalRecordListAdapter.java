/*
 * Lists medical record templates, showing each one's name, explanatory note and a description that
 * MedicalCaseUtils.getMedicalMenu builds from its medicalRecordMenuVos.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.MedicalRecordBean;
import com.sytarix.app.utils.MedicalCaseUtils;

public class MedicalRecordListAdapter extends BaseQuickAdapter<MedicalRecordBean, BaseViewHolder> {

    public MedicalRecordListAdapter() {
        super(R.layout.item_medical_record_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalRecordBean item) {
        helper.setText(R.id.tv_name, item.mrName);//病历名称
        helper.setText(R.id.tv_shuoming, item.mrExplain);//说明
        // The description is rebuilt from the menu list on every bind rather than read from a
        // stored field.
        helper.setText(R.id.tv_desc, MedicalCaseUtils.getMedicalMenu(item.medicalRecordMenuVos));
    }
}
