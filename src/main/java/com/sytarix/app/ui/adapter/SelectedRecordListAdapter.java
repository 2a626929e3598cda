/*
 * Shows each selected medical record as a row with its name, its explanation text, and a
 * description that MedicalCaseUtils.getMedicalMenu builds from the record's menu list, using the
 * item_selected_record_list layout.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.MedicalRecordBean;
import com.sytarix.app.utils.MedicalCaseUtils;

/**
 * 已选病历列表
 */
public class SelectedRecordListAdapter extends BaseQuickAdapter<MedicalRecordBean, BaseViewHolder> {
    public SelectedRecordListAdapter() {
        super(R.layout.item_selected_record_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalRecordBean item) {
        helper.setText(R.id.tv_name, item.mrName);
        helper.setText(R.id.tv_shuoming, item.mrExplain);
        helper.setText(R.id.tv_desc, MedicalCaseUtils.getMedicalMenu(item.medicalRecordMenuVos));
    }
}
