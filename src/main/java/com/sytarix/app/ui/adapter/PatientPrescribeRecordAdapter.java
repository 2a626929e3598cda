/*
 * Binds a patient's prescription records, showing the bill code, the reformatted creation time,
 * patient, review status, dialectics, and drug type with total cost. A use button is shown or made
 * invisible according to a flag given at construction. If a record has an express tracking number,
 * the tracking text and a logistics button both open a web page built from that number; if it has
 * none, both are hidden.
 */
package com.sytarix.app.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.PatientPrescribeRecord;
import com.sytarix.app.ui.activity.WebActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PatientPrescribeRecordAdapter extends BaseQuickAdapter<PatientPrescribeRecord, BaseViewHolder> {
    /**
     * Fixed when the adapter is created; the no-argument constructor leaves it false, and there is
     * no setter.
     */
    private boolean mIsShow = false ;

    public PatientPrescribeRecordAdapter() {
        super(R.layout.item_patient_prescribe_list);
    }

    public PatientPrescribeRecordAdapter(boolean isShow) {
        super(R.layout.item_patient_prescribe_list);
        mIsShow  =isShow ;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientPrescribeRecord item) {
        helper.setText(R.id.tv_pk, "药方编号：" + item.getVbillcode());
        helper.setText(R.id.tv_time, formatTime(item.getCreationtime()));
        helper.setText(R.id.tv_patient, item.getPatient());
        // 审单状态
        helper.setText(R.id.tv_isEffective, item.getFsflag_name());
        // 辨证
        helper.setText(R.id.tv_dialectics, TextUtils.isEmpty(item.getDialectical()) ? "辨证：暂无。" : "辨证：" + item.getDialectical());
        // 剂型与合计金额
        helper.setText(R.id.tv_order_prescription_type_total_amount, item.getDrugtype() + "：¥" + item.getCost_total());

        // setVisible switches between visible and invisible, so a hidden use button still takes up
        // layout space.
        helper.setVisible(R.id.tv_use, mIsShow);
        if (TextUtils.isEmpty(item.getExpress_code())) {// 快递单号为空
            // The tracking text is removed from the layout with setGone, while the logistics
            // button only becomes invisible and keeps its space.
            helper.setGone(R.id.tv_express,false);
            helper.setVisible(R.id.tv_ckwu, false);

        } else {// 显示快递信息
            helper.setVisible(R.id.tv_express, true);
            helper.setText(R.id.tv_express, "快递单号：" + item.getExpress_code());
            // Both listeners open the same tracking page, built by appending the express code to
            // the route address. They are set again on every bind, so a reused view always uses
            // the current record's code.
            helper.getView(R.id.tv_express).setOnClickListener(v -> {
                WebActivity.start(mContext, "https://api.clinic.example/Kuaidi/Route-none-" +
                        item.getExpress_code(), "物流信息");
            });
            helper.setVisible(R.id.tv_ckwu, true);
            helper.getView(R.id.tv_ckwu).setOnClickListener(v -> {
                WebActivity.start(mContext, "https://api.clinic.example/Kuaidi/Route-none-" +
                        item.getExpress_code(), "物流信息");
            });
        }
    }

    /**
     * Turns yyyy/MM/dd HH:mm:ss into the 年/月/日 form with the same time. If parsing fails, the raw
     * string is returned.
     */
    private String formatTime(String time) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

        try {
            Date date = sdf1.parse(time);
            return sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
