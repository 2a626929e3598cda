/*
 * Draws each AddOutPatientRule as one cell: an empty cycle value shows a black check mark on
 * white, and any other value shows that value in white on the primary color.
 */
package com.sytarix.app.ui.activity.outpatient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.outpatient.bean.AddOutPatientRule;
import com.sytarix.app.utils.Utils;

public class AddVideoAppointmentAdapter extends BaseQuickAdapter<AddOutPatientRule, BaseViewHolder> {
    public AddVideoAppointmentAdapter() {
        super(R.layout.item_add_video_appointment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddOutPatientRule item) {
        // The same empty test picks the text, the text color and the background, so a cell is
        // always fully in one of the two states.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getCycleValue()) ? "√" : item.getCycleValue());
        helper.setTextColor(R.id.tv_name, Utils.getColor(TextUtils.isEmpty(item.getCycleValue()) ? R.color.black : R.color.white));
        helper.setBackgroundColor(R.id.tv_name, Utils.getColor(!TextUtils.isEmpty(item.getCycleValue()) ? R.color.colorPrimary : R.color.white));
    }
}
