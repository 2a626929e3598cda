/*
 * Binds PatientInfo rows with the same row layout and fields as the sidebar patient list, but the
 * letter index header is never shown, so the rows form one flat list.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.utils.ImageLoader;

public class MyPatientAdapterNonSidebar extends BaseQuickAdapter<PatientInfo, BaseViewHolder> {

    public MyPatientAdapterNonSidebar() {
        super(R.layout.item_recyclerview_my_patient);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientInfo item) {
        // The header is part of the shared row layout, so it is hidden on every bind.
        helper.setGone(R.id.tv_index, false);
        RoundedImageView riv_headImg = helper.getView(R.id.riv_headImg);
        ImageLoader.display(mContext, riv_headImg, item.getPortrait(), R.mipmap.icon_default, R.mipmap.icon_default);
        // Only the exact value "男" selects the male icon; any other value, including null, shows
        // the female icon.
        if ("男".equals(item.getSex())) {
            helper.setImageResource(R.id.iv_gender, R.mipmap.icon_patient_gender_male);
        } else {
            helper.setImageResource(R.id.iv_gender, R.mipmap.icon_patient_gender_female);
        }
        helper.setText(R.id.tv_age, item.getAge());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getPrescribetime());
    }
}
