/*
 * Shows a sectioned patient list. Header sections show the date string in item.header, and content
 * sections bind the patient in item.t with portrait, gender icon, age, name and phone. The data is
 * null at construction, so sections are supplied later. The portrait load passes icon_default for
 * both of its fallback images.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.WaitingForFollowUpSection;
import com.sytarix.app.utils.ImageLoader;

/**
 * 待回访列表
 */
public class WaitingForFollowUpAdapter extends BaseSectionQuickAdapter<WaitingForFollowUpSection, BaseViewHolder> {
    public WaitingForFollowUpAdapter() {
        super(R.layout.item_follow_up_section_list, R.layout.item_follow_up_section_header, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, WaitingForFollowUpSection item) {
        helper.setText(R.id.tv_date, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitingForFollowUpSection item) {
        RoundedImageView imageView = helper.getView(R.id.riv_headImg);
        ImageLoader.display(mContext, imageView, item.t.getPortrait(), R.mipmap.icon_default, R.mipmap.icon_default);
        // Only an exact "男" gets the male icon; any other value, null included, shows the female
        // icon.
        if ("男".equals(item.t.getSex())) {
            helper.setImageResource(R.id.iv_gender, R.mipmap.icon_patient_gender_male);
        } else {
            helper.setImageResource(R.id.iv_gender, R.mipmap.icon_patient_gender_female);
        }
        helper.setText(R.id.tv_age, item.t.getAge());
        helper.setText(R.id.tv_name, item.t.getName());
        helper.setText(R.id.tv_phone, item.t.getCellphone());
    }
}
