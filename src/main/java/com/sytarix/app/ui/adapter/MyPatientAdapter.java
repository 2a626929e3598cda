/*
 * Binds each PatientInfo row of a patient list and shows the letter index header only where the
 * index differs from the row above, so rows with the same index sit under one header. It also
 * loads the portrait with a default image, picks a gender icon, and fills in age, name and
 * prescription time.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.utils.ImageLoader;

public class MyPatientAdapter extends BaseQuickAdapter<PatientInfo, BaseViewHolder> {

    public MyPatientAdapter() {
        super(R.layout.item_recyclerview_my_patient);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientInfo item) {
        // 与上一项索引相同时隐藏字母索引
        if (0 != helper.getAdapterPosition() && getData().get(helper.getAdapterPosition() - 1).getIndex().equals(item.getIndex())) {
            helper.setGone(R.id.tv_index, false);
        } else {
            helper.setGone(R.id.tv_index, true);
            helper.setText(R.id.tv_index, item.getIndex());
        }

        RoundedImageView riv_headImg = helper.getView(R.id.riv_headImg);
        ImageLoader.display(mContext, riv_headImg, item.getPortrait(), R.mipmap.icon_default, R.mipmap.icon_default);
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
