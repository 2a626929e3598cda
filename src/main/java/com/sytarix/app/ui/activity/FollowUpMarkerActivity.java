/*
 * Lets the user pick the date of the next follow-up with a patient and submit it. initParams reads
 * the PatientInfo from the "bundle" extra and puts the patient's name into the title and the
 * prompt. Tapping the date row opens a year/month/day picker that writes the chosen date into
 * tvFollowUpDate as "yyyy/MM/dd". The submit button checks that text with verifyDate and then
 * passes it, with the patient key, to the presenter. A result with code 0 shows a success toast
 * and closes the screen.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sytarix.app.R;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.FollowUpMarkerPresenter;
import com.sytarix.httpcore.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FollowUpMarkerActivity extends BaseActivity<FollowUpMarkerPresenter> {

    private final String TAG = getClass().getSimpleName();
    private PatientInfo mPatientInfo;
    @BindView(R.id.tv_follow_up_title)
    TextView tvFollowUpTitle;
    @BindView(R.id.tv_follow_up_date)
    TextView tvFollowUpDate;

    /**
     * Uses the same nested "bundle" layout that initParams reads, so both keys must match.
     */
    public static Intent newIntent(Context context, PatientInfo patientInfo) {
        Intent intent = new Intent(context, FollowUpMarkerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("patientInfo", patientInfo);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected FollowUpMarkerPresenter createPresenter() {
        return new FollowUpMarkerPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mPatientInfo = bundle.getParcelable("patientInfo");
        }

        // Without a patient the title and prompt keep their layout text, and submit sends "" as
        // the patient key.
        if (mPatientInfo != null) {
            String patientName = mPatientInfo.getName();
            setTitle("随访-" + patientName);
            tvFollowUpTitle.setText("请选择下次对" + patientName + "的随访日期");
        }
    }

    @OnClick({R.id.rl_select_follow_up_date, R.id.btn_submit})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_select_follow_up_date:
                //显示日期选择器
                showDatePicker(tvFollowUpDate.getText().toString().trim());
                break;
            case R.id.btn_submit:
                //提交
                if (verifyDate()) {
                    mPresenter.setFollowUpMarker(mPatientInfo != null ? mPatientInfo.getPk_patient() : "",
                            tvFollowUpDate.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 验证时间
     */
    private boolean verifyDate() {
        // Stops with a toast while no date has been picked yet.
        if (TextUtils.isEmpty(tvFollowUpDate.getText())) {
            ToastUtils.showToast(this, "请选择随访日期");
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        //比较所选的时间是否晚于今日
        try {
            Date fromServerTime = sdf.parse(tvFollowUpDate.getText().toString().trim());
            // The parsed date is midnight, so today's date counts as earlier than now and is
            // rejected, while tomorrow's date passes.
            if (fromServerTime.before(new Date())) {
                ToastUtils.showToast(this, "随访日期不能早于今天");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 选择时间选择器
     */
    private void showDatePicker(String startDate) {
        Calendar startNextDays = Calendar.getInstance();
        startNextDays.setTime(new Date());
        // The range starts tomorrow; Calendar rolls an overflowing day over, so on the 31st of a
        // month DATE 32 becomes the 1st of the next month.
        startNextDays.set(Calendar.DATE, startNextDays.get(Calendar.DATE) + 1);

        Calendar endDate = Calendar.getInstance();
        // The upper bound of the range is a year ahead of today.
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date fromServerTime;
        // An empty or unparseable date falls back to today as the picker's starting position.
        if (TextUtils.isEmpty(startDate)) {
            fromServerTime = new Date();
        } else {
            try {
                fromServerTime = sdf.parse(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
                fromServerTime = new Date();
            }
        }
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(fromServerTime);
        try {
            // Only the year, month and day wheels are enabled by setType, so although six labels
            // are given, the selected Date carries just the day and is formatted back to
            // "yyyy/MM/dd".
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    //选中事件回调
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
                    String time = sf.format(date);
                    tvFollowUpDate.setText(time);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleSize(18)//标题文字大小
                    .setContentTextSize(16)
                    .setTitleText("选择日期")//标题文字
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTitleColor(Color.parseColor("#ff6767"))//标题文字颜色
                    .setSubmitColor(Color.parseColor("#ff6767"))//确定按钮文字颜色
                    .setCancelColor(Color.parseColor("#ff6767"))//取消按钮文字颜色
                    .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                    .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                    .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                    .setRangDate(startNextDays, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .setDecorView((ViewGroup) getWindow().getDecorView())
                    .build();
            // Any exception while building or showing the picker is only printed, and then no
            // picker appears.
            pvTime.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void result(int what, Object object) {
        super.result(what, object);

        // Code 0 is the presenter's answer to setFollowUpMarker.
        if (what == 0) {
            ToastUtils.showToast(this, "设置成功！");
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_up_marker;
    }
}
