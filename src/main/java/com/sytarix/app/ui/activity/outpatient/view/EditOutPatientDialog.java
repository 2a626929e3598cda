/*
 * Dialog for editing one time slot (morning, afternoon or evening) of a day's visit rule. The
 * caller sets the day bean, slot and type through the chained setters and then calls show, which
 * builds the views on the first show and fills them from the slot's existing rule. Confirming
 * validates the times and count, asks for a second confirmation, then writes the values into the
 * rule, stores it on the day bean's slot and passes it to OnClickBottomListener. Cancel only
 * notifies the listener.
 */
package com.sytarix.app.ui.activity.outpatient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sytarix.app.R;
import com.sytarix.app.ui.activity.outpatient.bean.AddOutPatientRule;
import com.sytarix.app.ui.activity.outpatient.bean.VideoAppointmentBean;
import com.sytarix.app.ui.activity.outpatient.utils.OutPatientHelper;
import com.sytarix.app.utils.DateUtils;
import com.sytarix.app.utils.NumberUtil;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.utils.ToastUtils;

// 文件说明: 编辑问诊框

public class EditOutPatientDialog extends Dialog {
    private Button negativeBn;
    private Button positiveBn;
    private TextView titleTv;
    private TextView dateTv;
    private TextView startTv, endTv;

    private EditText numberEt;
    public OnClickBottomListener onClickBottomListener;
    private Context mContext;
    private TextView restartTv, stopTv;
    private CheckBox sendCb;
    /**
     * The day being edited. It must be set with setData before show, because refreshView and
     * confirm read its date and slot rules without a null check.
     */
    private VideoAppointmentBean mVideoAppointmentBean;

    // 时间段  0 上午  1 下午  2 晚上
    private int mTimeSoft;
    private int mType;  // 1 门诊  其他 视频看诊

    /**
     * The current slot's rule as loaded by refreshView. When it exists, confirm edits that same
     * object in place; otherwise confirm creates a new one.
     */
    private AddOutPatientRule mRuleBean = null;


    public EditOutPatientDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_out_patient_dialog);
        //点击外部不能取消
        setCanceledOnTouchOutside(false);

        // Views must be looked up before listeners are attached, because initEvent uses fields
        // that initView fills.
        initView();
        initEvent();
    }

    private void initEvent() {
        // The picker is attached to this dialog's decor view with isDialog true, and its hour
        // range follows mTimeSoft, so the slot must be set before the user taps.
        startTv.setOnClickListener(v -> {
            OutPatientHelper.showSelectTimeDialog(mContext, (ViewGroup) getWindow().getDecorView(), true, startTv, mTimeSoft);
        });

        endTv.setOnClickListener(v -> {
            OutPatientHelper.showSelectTimeDialog(mContext, (ViewGroup) getWindow().getDecorView(), true, endTv, mTimeSoft);
        });


        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startTime = startTv.getText().toString();
                String endTime = endTv.getText().toString();

                // The check requires a colon, which the picker's "HH:mm" output has, so that
                // split(":")[1] below has an element to read.
                if (TextUtils.isEmpty(startTime) || !startTime.contains(":")) {
                    ToastUtils.showToast(mContext, "请选择出诊开始时间");
                    return;
                }

                if (TextUtils.isEmpty(endTime) || !endTime.contains(":")) {
                    ToastUtils.showToast(mContext, "请选择出诊结束时间");
                    return;
                }


                String numStr = numberEt.getText().toString();
                if (TextUtils.isEmpty(numStr)) {
                    ToastUtils.showToast(mContext,"请输入每半小时号源数量");
                    return;
                }

                // Hours and minutes are compared as numbers, e.g. "09:30" splits into "09" and
                // "30".
                int startHour = NumberUtil.parseInt(startTime.split(":")[0]);
                int startMinute = NumberUtil.parseInt(startTime.split(":")[1]);

                int endHour = NumberUtil.parseInt(endTime.split(":")[0]);
                int endMinute = NumberUtil.parseInt(endTime.split(":")[1]);

                // The end must be strictly later than the start. 09:30 to 09:00 fails the
                // same-hour check (0 <= 30), and equal times also fail. 09:30 to 10:00 passes
                // because the hours differ.
                if (startHour > endHour) {
                    ToastUtils.showToast(mContext, "结束时间不能早于开始时间");
                    return;
                }

                if (startHour == endHour) {
                    if (endMinute <= startMinute) {
                        ToastUtils.showToast(mContext, "结束时间不能早于开始时间");
                        return;
                    }
                }
                // confirm only opens the second dialog, and this dialog is dismissed at once. The
                // rule is written later, and only if the user accepts there.
                confirm(startTime,endTime, numStr);

                dismiss();


            }
        });

        // Cancel leaves mRuleBean and the day bean untouched.
        negativeBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegativeClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Called only after validation, with startTime and endTime in "HH:mm" form and numStr
     * non-empty.
     */
    private void confirm(String startTime, String endTime,String numStr) {

        CommonDialog mCommonDialog = new CommonDialog(mContext);
        mCommonDialog.setShowEdit(false);
        mCommonDialog.setTitle("如果此时间段已有患者预约，将会导致他(她)需要重新预约，\n确定修改么？");
        mCommonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {

                if (onClickBottomListener != null) {
                    // With no listener set, nothing is written and the day bean stays unchanged.
                    if (mRuleBean == null) {
                        mRuleBean = new AddOutPatientRule();
                    }
                    // The per-half-hour count comes from the EditText text, and stopTv's selection
                    // from setTvClick becomes the rest-visit flag.
                    mRuleBean.setHalfHourNumber(NumberUtil.parseInt(numStr));
                    mRuleBean.setRestVisit(stopTv.isSelected());
                    mRuleBean.setStartTime(startTime);
                    mRuleBean.setEndTime(endTime);

                    mRuleBean.setSendAnnouncement(sendCb.isChecked());   //预约通知
                    // 数据写死
                    mRuleBean.setCycle(30);     //预约周期 暂写死 30
                    mRuleBean.setFirstTime(10);  //预约首时 暂写死 10
                    mRuleBean.setNumberAllocationTime(30); //号源释放时间

                    // The rule's date and weekday come from the day bean, matching the day shown
                    // in this dialog's title.
                    mRuleBean.setRuleTime(mVideoAppointmentBean.getDate());
                    mRuleBean.setWeekday(DateUtils.dateToWeek(mVideoAppointmentBean.getDate()));


                    // mTimeSoft chooses both the time code and the bean slot: 0 gives 10 and
                    // setMorning, 1 gives 20 and setAfternoon, 2 gives 30 and setEvening. Any
                    // other value stores the rule in no slot but still passes it to the listener.
                    if (mTimeSoft == 0) {
                        mRuleBean.setTime(10);
                        mVideoAppointmentBean.setMorning(mRuleBean);

                    } else if(mTimeSoft==1){
                        mRuleBean.setTime(20);
                        mVideoAppointmentBean.setAfternoon(mRuleBean);

                    }else if (mTimeSoft==2){
                        mRuleBean.setTime(30);
                        mVideoAppointmentBean.setEvening(mRuleBean);

                    }

                    // The listener receives the same object that was stored on the day bean, so
                    // later changes to one show in the other.
                    onClickBottomListener.onPositiveClick(mRuleBean);
                }

            }

            @Override
            public void onNegtiveClick() {

            }
        });
        mCommonDialog.show();


    }


    /**
     * Reloads the views from the day bean on every show. For a slot value other than 0 to 2,
     * mRuleBean keeps its previous value and the slot label stays empty.
     */
    private void refreshView() {
        String date = "";
        if (mTimeSoft == 0) {
            date = "上午";
            mRuleBean = mVideoAppointmentBean.getMorning();
        } else if (mTimeSoft == 1) {
            date = "下午";
            mRuleBean = mVideoAppointmentBean.getAfternoon();
        } else if (mTimeSoft == 2) {
            date = "晚上";
            mRuleBean = mVideoAppointmentBean.getEvening();
        }



        // A null rule means the slot has no visit yet, so the title reads as adding one; otherwise
        // it reads as setting the status. mType 1 picks the outpatient wording and other values
        // the video wording.
        if (mRuleBean == null) {
            titleTv.setText(mType == 1 ? "新增门诊" : "新增视频看诊");
        } else {
            titleTv.setText(mType == 1 ? "设置门诊状态" : "设置视频看诊状态");
        }
        // 只取日期部分
        String time = mVideoAppointmentBean.getDate().split(" ")[0];
        // The date line is the date text before the first space, followed by the bean's weekday
        // name and the slot label.
        dateTv.setText(time + " " + mVideoAppointmentBean.getWeekdayName() + " " + date);
        if (mRuleBean != null) {
            // An empty start or end time, or a count of 0 or less, leaves the current view text
            // untouched.
            if (!TextUtils.isEmpty(mRuleBean.getStartTime())) {
                startTv.setText(mRuleBean.getStartTime());
            }
            if (!TextUtils.isEmpty(mRuleBean.getEndTime())) {
                endTv.setText(mRuleBean.getEndTime());
            }
            if (mRuleBean.getHalfHourNumber() > 0) {
                numberEt.setText(mRuleBean.getHalfHourNumber() + "");
            }

            // Index 2 selects stopTv and 1 selects restartTv; the call also sets their click
            // listeners again on each show.
            OutPatientHelper.setTvClick(restartTv, stopTv, mRuleBean.isRestVisit() ? 2 : 1);

            sendCb.setChecked(mRuleBean.isSendAnnouncement());


        } else {
            // A slot without a rule starts with restartTv selected and the announcement box
            // unchecked.
            OutPatientHelper.setTvClick(restartTv, stopTv, 1);
            sendCb.setChecked(false);
        }

    }

    @Override
    public void show() {
        super.show();
        // refreshView runs after super.show because Dialog.show calls onCreate on the first show,
        // and onCreate is where the views are found; calling it earlier would use null views.
        refreshView();
    }

    private void initView() {
        negativeBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        titleTv = findViewById(R.id.title);
        dateTv = findViewById(R.id.message);
        startTv = findViewById(R.id.tv_start_time);
        endTv = findViewById(R.id.tv_end_time);
        restartTv = findViewById(R.id.tv_restart);
        stopTv = findViewById(R.id.tv_stop);
        numberEt = findViewById(R.id.et_number);
        sendCb = findViewById(R.id.cb_send);

    }


    public EditOutPatientDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * The bean is kept by reference, so confirm updates the caller's object directly.
     */
    public EditOutPatientDialog setData(VideoAppointmentBean bean) {
        this.mVideoAppointmentBean = bean;
        return this;
    }

    /**
     * 0, 1 or 2 select morning, afternoon or evening, both for the picker's hour range and for
     * which slot is read and written.
     */
    public EditOutPatientDialog setTimeSoft(int timeSoft) {
        this.mTimeSoft = timeSoft;
        return this;
    }

    public EditOutPatientDialog setType(int type) {
        this.mType = type;
        return this;
    }

    /**
     * onPositiveClick receives the updated rule after the user accepts the second confirmation;
     * onNegativeClick fires on this dialog's cancel button.
     */
    public interface OnClickBottomListener {
        /**
         * 点击事件
         */
        void onPositiveClick(AddOutPatientRule bean);

        void onNegativeClick();

    }
}
