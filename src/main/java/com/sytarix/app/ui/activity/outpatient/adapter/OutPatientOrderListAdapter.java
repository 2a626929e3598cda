/*
 * Binds appointment order records into list rows: patient name, queue number, age, sex, whether
 * the questionnaire was filled in, address, session name and time range. The row also carries
 * click targets for phone, end-number and video call, reported as child clicks. getTimeSoft turns
 * the numeric session code into its label.
 */
package com.sytarix.app.ui.activity.outpatient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.outpatient.bean.AppointmentOrder;

public class OutPatientOrderListAdapter extends BaseQuickAdapter<AppointmentOrder.RecordsBean, BaseViewHolder> {
    public OutPatientOrderListAdapter() {
        super(R.layout.item_out_patient_order_list_new);
    }


    @Override
    protected void convert(BaseViewHolder helper, AppointmentOrder.RecordsBean item) {

        // s stays empty unless the appointment time contains a space. A time "D T" with start S
        // and end E becomes "D  S~E", keeping only the part before the first space.
        String s = "";
        if (!TextUtils.isEmpty(item.getAppointmentTime()) && item.getAppointmentTime().contains(" ")) {
            s = item.getAppointmentTime().split(" ")[0] + "  " + item.getAppointmentStartTime() + "~" + item.getAppointmentEndTime();
        }
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_number, item.getAppointmentNumber() + "号");
        helper.setText(R.id.tv_age, item.getYears() + "岁");
        helper.setText(R.id.tv_time_soft, getTimeSoft(item));
        helper.setText(R.id.tv_call_time, s);
        helper.setText(R.id.tv_out_patient_name, item.getName());
        // A sex value of 1 shows 男; any other value shows 女.
        helper.setText(R.id.tv_sex, item.getUserSex() == 1 ? "男" : "女");
        helper.setText(R.id.tv_is_fill, item.isInquirySubmitted() ? "已填写" : "未填写");
        // The address row shows only when the address is non-empty; the text is still set either
        // way.
        helper.setVisible(R.id.ll_address, !TextUtils.isEmpty(item.getAddress()));
        helper.setText(R.id.tv_address, item.getAddress());
        // Only status 2 (pending) shows the operation row; every other status hides it.
        helper.setGone(R.id.rl_operate, item.getStatus() == 2);
        // These ids reach the item child click listener, which receives the tapped view and the
        // row position.
        helper.addOnClickListener(R.id.ll_phone, R.id.tv_end_number, R.id.tv_call_video);
    }

    /**
     * 获取门诊时段
     *
     * @param item
     * @return
     */
    private String getTimeSoft(AppointmentOrder.RecordsBean item) {

        String timeStr = "";
        // Codes 10, 20 and 30 map to 上午, 下午 and 晚上; any other code falls back to 上午.
        switch (item.getTime()) {
            case 10:
                timeStr = "上午";

                break;
            case 20:
                timeStr = "下午";
                break;
            case 30:
                timeStr = "晚上";
                break;

            default:
                timeStr = "上午";
                break;
        }
        return timeStr;
    }
}
