/*
 * Binds each BingLiBean to a row showing patient name, sex, age and creation time.
 */
package com.sytarix.app.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.BingLiBean;

public class BingLiListAdapter extends BaseQuickAdapter<BingLiBean, BaseViewHolder> {

    public BingLiListAdapter() {
        super(R.layout.item_bing_li_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BingLiBean item) {
        // The 岁 suffix is added only when an age is present; an empty or null age leaves the view
        // blank. For example, "35" is shown as 35岁.
        helper.setText(R.id.tv_age, TextUtils.isEmpty(item.age) ? "" : item.age + "岁")
                .setText(R.id.tv_patientName, item.patient)
                .setText(R.id.tv_sex, item.sex)
                .setText(R.id.tv_time, item.createTime);
    }
}
