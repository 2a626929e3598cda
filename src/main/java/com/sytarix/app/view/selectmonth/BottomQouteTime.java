/*
 * Shows a full-width, bottom-anchored dialog for picking a year and month from two wheels and
 * reports the choice as a year-month string. The year wheel holds the current year and the nine
 * before it, newest first. Each year selection rebuilds the month wheel so the current year offers
 * only months up to now. Pressing the OK button formats the selected values, hands them to the
 * registered callback and closes the dialog.
 */
package com.sytarix.app.view.selectmonth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.sytarix.app.R;
import com.sytarix.app.utils.DateUtils;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 自定义日历控件
 */


public class BottomQouteTime extends AlertDialog implements View.OnClickListener {

    private WheelView mWvYear;
    private WheelView mWvMonth;
    private WheelView mWvDay;
    /**
     * Backing arrays for the wheels; a wheel's current item index is used directly as an index
     * into its array, so each adapter must be built from the matching array.
     */
    private Integer[] YEAR;
    private Integer[] MONTH;
    private Integer[] DAY;

    /**
     * Current year and 1-based month, captured in setWv and used to cap the month list when the
     * current year is selected.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private Context mContext;

    /**
     * Optional receiver of the picked value; while it is null, pressing OK reports nothing and
     * leaves the dialog open.
     */
    private OnGetDeliveryData mOnGetData;


    public interface OnGetDeliveryData {

        void getDeliveryData(String deliverData);
    }

    public BottomQouteTime(Activity mContext) {
        //使用自定义样式
        super(mContext, R.style.BottomDialogStyle);
        this.mContext = mContext;
        setCanceledOnTouchOutside(true);
    }

    public void setOnGetData(OnGetDeliveryData onGetData) {
        mOnGetData = onGetData;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qoute_time);
        // Both wheels are filled from the clock each time the dialog is created.
        initView();

        Window window = getWindow();
        //底部显示
        window.setGravity(Gravity.BOTTOM);
        //宽度全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //清空原有的高度，让布局自动撑开
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Unchecked cast to whatever view type the caller assigns to; a mismatch with the layout shows
     * up as a ClassCastException at the call site.
     */
    protected <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    private void initView() {
        mWvYear = $(R.id.wv_year);
        mWvMonth = $(R.id.wv_month);
        mWvDay = $(R.id.wv_day);
        mWvYear.setTextColorCenter(Color.parseColor("#ffffff"));
        mWvMonth.setTextColorCenter(Color.parseColor("#ffffff"));
        mWvYear.setDividerColor(Color.parseColor("#ffab8b73"));
        mWvMonth.setDividerColor(Color.parseColor("#ffab8b73"));
        // Changing the year rebuilds the month wheel and moves it back to the newest month.
        mWvYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateMonth();
            }
        });
        setWv();
        // All three views get this listener, but onClick acts only on the OK button.
        $(R.id.ll_d_q).setOnClickListener(this);
        $(R.id.rl_dq_s).setOnClickListener(this);
        $(R.id.bt_dq_select_ok).setOnClickListener(this);
    }


    public void setWv() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get 1 to 12.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        YEAR = new Integer[10];
        for (int i = 0; i < 10; i++) {
            // Index 0 is the current year and index 9 is nine years back.
            YEAR[i] = mYear - i;
        }
        mWvYear.setAdapter(new ArrayWheelAdapter<>(Arrays.asList(YEAR)));
        mWvYear.setCurrentItem(0);


        // Must run after YEAR and the year adapter exist, since updateMonth reads YEAR at the year
        // wheel's current index.
        updateMonth();

    }

    @Override
    public void onClick(View v) {


        int i = v.getId();
        if (i == R.id.bt_dq_select_ok) {
            getData();

        }
    }

    private void getData() {

        if (mOnGetData == null) {
            return;
        }
        // The year part is the array value at the wheel's index, followed by a dash.
        String data = YEAR[mWvYear.getCurrentItem()] + "-";
        String data1;

        // Months below 10 get a leading zero, so month 3 yields Y-03 and month 11 yields Y-11,
        // keeping the month two digits.
        if(MONTH[mWvMonth.getCurrentItem()] < 10){
             data1 = "0" + MONTH[mWvMonth.getCurrentItem()];
        }else {
            data1 = MONTH[mWvMonth.getCurrentItem()] + "";
        }


        mOnGetData.getDeliveryData(data + data1);
        // The dialog closes only after the callback has returned.
        dismiss();
    }

    private void updateMonth() {
        int year = YEAR[mWvYear.getCurrentItem()];
        // For the current year with month 5, MONTH becomes [5, 4, 3, 2, 1]; any other year gets
        // all twelve months from 12 down to 1.
        if (year == mYear) {
            MONTH = new Integer[mMonth];
            for (int i = 0; i < mMonth; i++) {
                MONTH[i] = mMonth - i;
            }

        } else {
            MONTH = new Integer[12];
            for (int i = 0; i < 12; i++) {
                MONTH[i] = 12 - i;
            }

        }
        mWvMonth.setAdapter(new ArrayWheelAdapter<>(Arrays.asList(MONTH)));
        // Reset to index 0 so an index kept from the old list cannot point past the end of a
        // shorter new one.
        mWvMonth.setCurrentItem(0);
    }

    private void updateDay() {
        int year = YEAR[mWvYear.getCurrentItem()];
        int month = MONTH[mWvMonth.getCurrentItem()];
        if (year == mYear && month == mMonth) {
            int dayOfMonth = DateUtils.getDaysOfMonth(mYear + "-" + mMonth + "-1");
            int day = dayOfMonth + 1 - mDay;
            DAY = new Integer[day];
            for (int i = 0; i < day; i++) {
                DAY[i] = mDay + i;
            }
        } else if (year != mYear && month == mMonth) {
            DAY = new Integer[mDay];
            for (int i = 0; i < mDay; i++) {
                DAY[i] = i + 1;
            }
        } else {
            int day = DateUtils.getDaysOfMonth(YEAR[mWvYear.getCurrentItem()] + "-" + MONTH[mWvMonth.getCurrentItem()] + "-" + 1);
            DAY = new Integer[day];

            for (int i = 0; i < day; i++) {
                DAY[i] = i + 1;
            }
        }
        mWvDay.setAdapter(new ArrayWheelAdapter<>(Arrays.asList(DAY)));
        mWvDay.setCurrentItem(0);
    }
}
