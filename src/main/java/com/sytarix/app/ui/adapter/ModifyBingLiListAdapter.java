/*
 * Lists patient cases for selection, showing age, patient name, sex and creation time, with a
 * checkbox whose state comes from isChecked.
 */
package com.sytarix.app.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.BingLiBean;

public class ModifyBingLiListAdapter extends BaseQuickAdapter<BingLiBean, BaseViewHolder> {

    public ModifyBingLiListAdapter() {
        super(R.layout.item_modify_bing_li_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BingLiBean item) {
        // An empty or null age leaves the field blank rather than showing the suffix alone;
        // otherwise the suffix is appended, so "45" is shown followed by it.
        helper.setText(R.id.tv_age, TextUtils.isEmpty(item.age) ? "" : item.age + "岁");
        helper.setText(R.id.tv_patientName, item.patient);
        helper.setText(R.id.tv_sex, item.sex);
        helper.setText(R.id.tv_time, item.createTime);
        helper.setChecked(R.id.cb_select, item.isChecked);
        // The checkbox only mirrors isChecked. Its taps go to the owner's item-child click
        // listener, which has to update the bean for the tick to survive a rebind.
        helper.addOnClickListener(R.id.cb_select);
    }
}
