/*
 * Binds each appointment order record to one list row. convert first builds the appointment date
 * window, then fills the row's texts and visibility through one chain of holder calls. getTimeSoft
 * turns the record's period code into a label. Taps on the phone area, the end-number view and the
 * video-call view go to the adapter's child click listener.
 */
package com.sytarix.app.ui.activity.outpatient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.outpatient.bean.AppointmentOrder;

public class VideoOrderListAdapter extends BaseQuickAdapter<AppointmentOrder.RecordsBean, BaseViewHolder> {
    public VideoOrderListAdapter() {
        super(R.layout.item_video_order_list_new);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointmentOrder.RecordsBean item) {
        // date stays empty unless appointmentTime is non-empty and contains a space; the part
        // before the first space is kept, then two spaces and start~end are added, so a start of
        // "09:00" and an end of "09:30" give "<day part>  09:00~09:30".
        String date = "";
        if (!TextUtils.isEmpty(item.getAppointmentTime())) {
            if (item.getAppointmentTime().contains(" ")) {
                date = item.getAppointmentTime().split(" ")[0] + "  " + item.getAppointmentStartTime() + "~" + item.getAppointmentEndTime();
            }
        }
        // A sex code of 1 shows the male label and any other value shows the female one. ll_phone
        // uses setVisible, so an empty phone hides it but keeps its space. rl_operate's visibility
        // follows whether status equals 2.
        holder.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_age, item.getYears() + "岁")
                .setText(R.id.tv_time_soft, getTimeSoft(item))
                .setText(R.id.tv_call_time, date)
                .setText(R.id.tv_out_patient_name, item.getName())
                .setText(R.id.tv_sex, item.getUserSex() == 1 ? "男" : "女")
                .setText(R.id.tv_is_fill, item.isInquirySubmitted() ? "已填写" : "未填写")
                .setVisible(R.id.ll_phone, !TextUtils.isEmpty(item.getUserPhone()))
                .setGone(R.id.rl_operate, item.getStatus() == 2)
                .addOnClickListener(R.id.ll_phone, R.id.tv_end_number, R.id.tv_call_video);
    }

    /**
     * Maps 10, 20 and 30 to the morning, afternoon and evening labels; any other code keeps the
     * morning label set before the switch.
     */
    private String getTimeSoft(AppointmentOrder.RecordsBean item){
        String time = "上午";
        switch (item.getTime()) {
            case 10:
                time = "上午";
                break;
            case 20:
                time = "下午";
                break;
            case 30:
                time = "晚上";
                break;
        }
        return time;
    }
}
