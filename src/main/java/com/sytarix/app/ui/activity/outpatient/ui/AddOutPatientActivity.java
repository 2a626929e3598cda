/*
 * Lets a user create or edit an outpatient clinic record. The record holds a name, a region, an
 * address detail, an online-booking switch, a visit type with fees, and a weekly timetable of 21
 * cells, seven days by three time slots. initParams reads the id extra and builds the grid. When
 * editing, it asks the presenter for the saved record, and result() merges that record into the
 * grid by weekday and slot before setBaseInfo fills the form. Tapping a cell opens a bottom dialog
 * that edits that cell's rule object in place: cancel clears it, and confirm validates and stores
 * it. Save gathers the form, plus only the cells that have a start time, into one object for the
 * add or edit request.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.activity.outpatient.adapter.AddVideoAppointmentAdapter;
import com.sytarix.app.ui.activity.outpatient.bean.AddOutPatientRule;
import com.sytarix.app.ui.activity.outpatient.bean.OutpatientInfo;
import com.sytarix.app.ui.activity.outpatient.presenter.AddOutPatientPresenter;
import com.sytarix.app.ui.activity.outpatient.utils.OutPatientHelper;
import com.sytarix.app.utils.DateUtils;
import com.sytarix.app.utils.HandlerUtils;
import com.sytarix.app.utils.KeyBoardUtils;
import com.sytarix.app.utils.NumberUtil;
import com.sytarix.app.utils.Utils;
import com.sytarix.app.view.BottomAddress;
import com.sytarix.app.view.BottomDialogView;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe:门诊时间
 */
public class AddOutPatientActivity extends BaseActivity<AddOutPatientPresenter> implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.sw_open_appointment)
    Switch swOpenAppointment;
    @BindView(R.id.tv_common)
    TextView tvCommon;
    @BindView(R.id.tv_add_number)
    TextView tvAddNumber;
    @BindView(R.id.et_online_fee)
    EditText etOnlineFee;
    @BindView(R.id.rl_add_number_fee)
    RelativeLayout rlAddNumberFee;
    @BindView(R.id.et_add_number_fee)
    EditText etAddNumberFee;
    @BindView(R.id.ll_appointment_wrap)
    LinearLayout llAppointmentWrap;
    @BindView(R.id.rv_msg_list)
    RecyclerView rvMsgList;
    /**
     * Holds the slot dialog currently shown. It is replaced on each cell tap, and the dialog's
     * listeners read it at click time to dismiss it or to host the time picker.
     */
    BottomDialogView mBottomListView;

    private AddVideoAppointmentAdapter mAdapter;

    /**
     * Zero means a new record. A positive value from the intent sets the edit title, shows the
     * delete action, triggers the detail load, and is sent as the id on save.
     */
    private long mOutPatientId = 0;
    /**
     * Backing list for the grid, filled with 21 rules by initList and indexed as day * 3 + slot.
     * The dialogs and the detail merge change these objects directly.
     */
    private List<AddOutPatientRule> mAddOutPatientRuleList = new ArrayList<>();
    private OutpatientInfo mOutpatientInfo;

    /**
     * Region names and codes are set by the BottomAddress callback or from a loaded record. Save
     * sends them as they are, so they stay null if neither has happened.
     */
    private String mProvince, mProvinceId, mCity, mCityId, mArea, mAreaId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_out_patient;
    }


    @Override
    protected AddOutPatientPresenter createPresenter() {
        return new AddOutPatientPresenter(this);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Asks for confirmation first. Only the positive button sends the delete, with the id
        // turned into its decimal string.
        try {
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setShowEdit(false);
            commonDialog.setTitle("确认删除该门诊信息吗？");
            commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    mPresenter.deleteOutPatient(mOutPatientId + "");
                }

                @Override
                public void onNegtiveClick() {

                }
            });
            commonDialog.show();
        } catch (Exception e) {

        }

    }

    @Override
    public void initParams() {
        // A missing extra falls back to 0, which keeps the screen in add mode.
        mOutPatientId = getIntent().getLongExtra("out_patient_id", (long) 0);
        setTitle(mOutPatientId > 0 ? "编辑门诊时间" : "新增门诊时间");
        if (mOutPatientId > 0) {
            setRightText("删除");
        }

        // Booking starts switched on and the visit type starts on 普诊. Both lambdas below keep
        // exactly one of the two views selected, with white text on the selected one, because save
        // reads tvCommon.isSelected() to choose type 1 or 2.
        swOpenAppointment.setChecked(true);

        tvCommon.setSelected(true);
        tvCommon.setTextColor(Utils.getColor(R.color.white));
        tvCommon.setOnClickListener(v -> {
            //普诊
            tvCommon.setSelected(true);
            tvAddNumber.setSelected(false);
            tvCommon.setTextColor(Utils.getColor(R.color.white));
            tvAddNumber.setTextColor(Utils.getColor(R.color.black));

            // The add-number fee row is hidden for 普诊 because save only sends that fee when 加号 is
            // selected.
            rlAddNumberFee.setVisibility(View.GONE);
        });

        tvAddNumber.setOnClickListener(v -> {
            //加号
            tvCommon.setSelected(false);
            tvAddNumber.setSelected(true);
            tvAddNumber.setTextColor(Utils.getColor(R.color.white));
            tvCommon.setTextColor(Utils.getColor(R.color.black));

            rlAddNumberFee.setVisibility(View.VISIBLE);
        });

        // The grid must exist before the detail request, because result flag 6 merges the saved
        // rules into these 21 objects.
        initList();

        if (mOutPatientId > 0) {
            mPresenter.outPatientAppointment(mOutPatientId);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initList() {

        // Index i becomes day i / 3 and slot i % 3. For example, i = 7 is the third day's
        // afternoon slot, with time code 20 and the date from getThatRuleTime(7).
        for (int i = 0; i < 21; i++) {
            AddOutPatientRule addVideoAppointmentBean = new AddOutPatientRule();
            addVideoAppointmentBean.setCycleValue(addVideoAppointmentBean.getCycleValue());
            addVideoAppointmentBean.setRuleTime(getThatRuleTime(i) + " 00:00:00");
            addVideoAppointmentBean.setWeekday(DateUtils.dateToWeek(getThatRuleTime(i)));
            addVideoAppointmentBean.setTime(getTimeSlot(i));
            // Defaults use the same codes the dialog writes back: cycle 10 means 每周, first time 10
            // means this period, allocation time 30 maps to tvCurrent (当天).
            addVideoAppointmentBean.setCycle(10);//计数周期
            addVideoAppointmentBean.setFirstTime(10);//首次开始时间
            addVideoAppointmentBean.setNumberAllocationTime(30);//号源分配时间

            mAddOutPatientRuleList.add(addVideoAppointmentBean);
        }

        // Three columns make each grid row one day with its three slots, matching the
        // position-to-day mapping the dialog uses.
        rvMsgList.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new AddVideoAppointmentAdapter();
        rvMsgList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        mAdapter.setNewData(mAddOutPatientRuleList);
    }

    /**
     * Maps i % 3 to a slot code: 0 to 10, 1 to 20, 2 to 30. The dialog shows these codes as 上午, 下午
     * and 晚上.
     */
    private int getTimeSlot(int i) {
        int time = 10;
        switch (i % 3) {
            case 0:
                time = 10;
                break;
            case 1:
                time = 20;
                break;
            case 2:
                time = 30;
                break;
            default:
                break;
        }
        return time;
    }

    private String getThatRuleTime(int i) {
        // Builds a day offset from today and passes it to DateUtils.getThatDay. The base offset
        // comes from the whatDay table below, and i / 3 days are then added. For example, whatDay
        // 4 gives -2, and i = 7 adds 2, so the result is getThatDay(0).
        int whatDay = DateUtils.getWhatDay();
        int ii = 0;
        // A whatDay value outside 0 to 6 leaves the base offset at 0.
        if (whatDay == 2) {
            ii = 0;
        } else if (whatDay == 3) {
            ii = -1;
        } else if (whatDay == 4) {
            ii = -2;
        } else if (whatDay == 5) {
            ii = -3;
        } else if (whatDay == 6) {
            ii = -4;
        } else if (whatDay == 0) {
            ii = -5;
        } else if (whatDay == 1) {
            ii = -6;
        }
        // The ladder adds i / 3 for i from 3 to 20. Indexes below 3 add nothing, and so do indexes
        // of 21 or more.
        if (i >= 3) {
            if (i >= 3 && i < 6) {
                ii = ii + 1;
            } else if (i >= 6 && i < 9) {
                ii = ii + 2;
            } else if (i >= 9 && i < 12) {
                ii = ii + 3;
            } else if (i >= 12 && i < 15) {
                ii = ii + 4;
            } else if (i >= 15 && i < 18) {
                ii = ii + 5;
            } else if (i >= 18 && i < 21) {
                ii = ii + 6;
            }

        }
        return DateUtils.getThatDay(ii);
    }


    /**
     * @desc 显示弹窗
     */
    private void showAddVideoAppointmentDialog(int position) {
        // This is the list's own entry, so every setter below changes the grid data directly.
        AddOutPatientRule addOutPatientRule = mAddOutPatientRuleList.get(position);
        if (addOutPatientRule == null) {
            return;
        }

        // Converts the slot code to a label and a picker index: 10 gives 上午 and 0, 20 gives 下午 and
        // 1, 30 gives 晚上 and 2. Any other code leaves an empty label and index 0.
        int timeSoftValue = 0, time = addOutPatientRule.getTime();
        String timeSoft = "";
        if (time == 10) {
            timeSoft = "上午";
            timeSoftValue = 0;
        } else if (time == 20) {
            timeSoft = "下午";
            timeSoftValue = 1;
        } else if (time == 30) {
            timeSoft = "晚上";
            timeSoftValue = 2;
        }

        String week = "";
        // The day label comes from the position's group of three, the same day order that
        // getThatRuleTime uses.
        if (position < 3) {
            //周一
            week = "周一";
        } else if (position >= 3 && position < 6) {
            week = "周二";
        } else if (position >= 6 && position < 9) {
            week = "周三";
        } else if (position >= 9 && position < 12) {
            week = "周四";
        } else if (position >= 12 && position < 15) {
            week = "周五";
        } else if (position >= 15 && position < 18) {
            week = "周六";
        } else if (position >= 18 && position < 21) {
            week = "周日";
        }

        View view = LayoutInflater.from(AddOutPatientActivity.this).inflate(R.layout.layout_add_out_patient_ment_dialog, null, false);
        TextView tvClose = view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(v -> {
            if (mBottomListView != null) {
                mBottomListView.dismiss();
            }
        });

        TextView tvSoft = view.findViewById(R.id.tv_day_time_soft);
        tvSoft.setText(week + " " + timeSoft);

        TextView tvStartTime = view.findViewById(R.id.tv_select_start_time);
        TextView tvEndTime = view.findViewById(R.id.tv_select_end_time);
        // Saved times are prefilled only when present. Otherwise the layout's own text stays, and
        // confirm rejects it unless it contains a colon.
        if (!TextUtils.isEmpty(addOutPatientRule.getStartTime())) {
            tvStartTime.setText(addOutPatientRule.getStartTime());
        }
        if (!TextUtils.isEmpty(addOutPatientRule.getEndTime())) {
            tvEndTime.setText(addOutPatientRule.getEndTime());
        }

        // Copied into an effectively final local so the two lambdas can capture it.
        int selectTimeSoft = timeSoftValue;
        // These listeners read mBottomListView only when clicked, which happens after it is
        // assigned below, so the picker attaches to the current dialog's window.
        tvStartTime.setOnClickListener(v -> OutPatientHelper.showSelectTimeDialog(AddOutPatientActivity.this, (ViewGroup) mBottomListView.getWindow().getDecorView(), false, tvStartTime, selectTimeSoft));
        tvEndTime.setOnClickListener(v -> OutPatientHelper.showSelectTimeDialog(AddOutPatientActivity.this, (ViewGroup) mBottomListView.getWindow().getDecorView(), false, tvEndTime, selectTimeSoft));


        mBottomListView = new BottomDialogView(AddOutPatientActivity.this, R.style.BottomWhiteDialogStyle, view);
        if (mBottomListView != null) {
            mBottomListView.show();
        }


        // These views are looked up after show() from the same inflated view the dialog holds, so
        // the lookups still find them.
        EditText etNumber = view.findViewById(R.id.et_number);
        // A count of zero is treated as unset and leaves the field empty.
        if (addOutPatientRule.getHalfHourNumber() > 0) {
            etNumber.setText(addOutPatientRule.getHalfHourNumber() + "");
            etNumber.setSelection(etNumber.getText().length());
        }


        TextView tvEvery = view.findViewById(R.id.tv_every);
        TextView tvDouble = view.findViewById(R.id.tv_double);
        // Cycle 10 passes index 1, and any other value, including 0 after a cancel, passes 2.
        // Confirm writes back 10 when tvEvery is selected and 20 otherwise.
        int every = addOutPatientRule.getCycle() == 10 ? 1 : 2;
        OutPatientHelper.setTvClick(tvEvery, tvDouble, every);

        TextView tvThisStart = view.findViewById(R.id.tv_this_start);
        TextView tvNextStart = view.findViewById(R.id.tv_next_start);
        // The first start uses the same scheme: 10 gives 1 and anything else gives 2. Confirm
        // writes back 10 when tvThisStart is selected and 20 otherwise.
        int thisStart = addOutPatientRule.getFirstTime() == 10 ? 1 : 2;
        OutPatientHelper.setTvClick(tvThisStart, tvNextStart, thisStart);

        TextView tvCurrent = view.findViewById(R.id.tv_current);
        TextView tvBeforeOne = view.findViewById(R.id.tv_before_one);
        TextView tvBeforeTwo = view.findViewById(R.id.tv_before_two);
        // Allocation 10 gives 1 and 20 gives 2. Anything else, including 30 and the 0 left by a
        // cancel, gives 3. Confirm maps the selection back to 10, 20 or 30.
        int current = 3;
        if (addOutPatientRule.getNumberAllocationTime() == 10) {
            current = 1;
        } else if (addOutPatientRule.getNumberAllocationTime() == 20) {
            current = 2;
        }
        OutPatientHelper.setTvClick(tvBeforeOne, tvBeforeTwo, tvCurrent, current);


        Button btnCancel = view.findViewById(R.id.negative);
        Button btnConfirm = view.findViewById(R.id.positive);
        // Cancel resets the cell. Its empty start time makes save skip the cell, and its empty
        // rule date is refilled by the next confirm.
        btnCancel.setOnClickListener(v -> {
            addOutPatientRule.setStartTime("");
            addOutPatientRule.setEndTime("");
            addOutPatientRule.setHalfHourNumber(0);
            addOutPatientRule.setCycleValue("");
            addOutPatientRule.setCycle(0);//计数周期
            addOutPatientRule.setFirstTime(0);//首次开始时间
            addOutPatientRule.setNumberAllocationTime(0);//号源分配时间
            addOutPatientRule.setRuleTime("");

            mAddOutPatientRuleList.set(position, addOutPatientRule);
            mAdapter.notifyDataSetChanged();

            mBottomListView.dismiss();

            // The keyboard is hidden 200 ms after the dismiss rather than at once, since the
            // dialog's number field may have held focus.
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyBoardUtils.hideInputMethod(AddOutPatientActivity.this);
                }
            }, 200);
        });

        // The confirm listener is built from these views, the rule and the position.
        btnConfirm.setOnClickListener(new AddOutPatientClickListener(this, tvStartTime, tvEndTime, etNumber, addOutPatientRule, tvEvery, tvThisStart, tvBeforeOne, tvBeforeTwo, position));
    }

    // 确认按钮的点击（AddOutPatientClickListener 调用）
    void _lambda$showAddVideoAppointmentDialog$5$AddOutPatientActivity(TextView tvStartTime, TextView tvEndTime, EditText etNumber, AddOutPatientRule addOutPatientRule, TextView tvEvery, TextView tvThisStart, TextView tvBeforeOne, TextView tvBeforeTwo, int position, View v) {
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(startTime) || !startTime.contains(":")) {
            ToastUtils.showToast(this, "请选择出诊开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime) || !endTime.contains(":")) {
            ToastUtils.showToast(this, "请选择出诊结束时间");
            return;
        }

        String numberValue = etNumber.getText().toString();
        if (TextUtils.isEmpty(numberValue)) {
            ToastUtils.showToast(this, "请输入每半小时号源数量");
            return;
        }

        // Only the parts before and after the first colon are read as hour and minute.
        int startHour = NumberUtil.parseInt(startTime.split(":")[0]);
        int startMin = NumberUtil.parseInt(startTime.split(":")[1]);
        int endHour = NumberUtil.parseInt(endTime.split(":")[0]);
        int endMin = NumberUtil.parseInt(endTime.split(":")[1]);
        if (startHour > endHour) {
            ToastUtils.showToast(this, "结束时间不能早于开始时间");
            return;
        }
        if (startHour == endHour && endMin <= startMin) {
            ToastUtils.showToast(this, "结束时间不能早于开始时间");
            return;
        }

        // Selected views are turned back into the same codes the dialog read: cycle 10 or 20,
        // first time 10 or 20, and allocation 10, 20 or 30.
        addOutPatientRule.setHalfHourNumber(NumberUtil.parseInt(numberValue));
        addOutPatientRule.setCycleValue(tvEvery.isSelected() ? "每周" : "双周");
        addOutPatientRule.setCycle(tvEvery.isSelected() ? 10 : 20);
        addOutPatientRule.setFirstTime(tvThisStart.isSelected() ? 10 : 20);
        addOutPatientRule.setNumberAllocationTime(tvBeforeOne.isSelected() ? 10 : (tvBeforeTwo.isSelected() ? 20 : 30));
        addOutPatientRule.setStartTime(startTime);
        addOutPatientRule.setEndTime(endTime);
        // The rule date is refilled only when empty, as after a cancel, so a date loaded from the
        // server is kept.
        if (TextUtils.isEmpty(addOutPatientRule.getRuleTime())) {
            addOutPatientRule.setRuleTime(getThatRuleTime(position) + " 00:00:00");
        }
        mAddOutPatientRuleList.set(position, addOutPatientRule);

        mAdapter.notifyDataSetChanged();

        mBottomListView.dismiss();

        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.hideInputMethod(AddOutPatientActivity.this);
            }
        }, 200);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        showAddVideoAppointmentDialog(position);
    }

    @OnClick({R.id.sw_open_appointment, R.id.tv_confirm, R.id.tv_select_address})
    public void onTClick(View view) {
        // One handler serves the three bound views. The region picker itself is shown later, from
        // result flag 2.
        switch (view.getId()) {
            case R.id.tv_select_address:
                mPresenter.getBdProvinces();
                break;
            case R.id.sw_open_appointment:
                // By the time the click fires, the switch has already toggled, so isChecked() is
                // the new state.
                llAppointmentWrap.setVisibility(swOpenAppointment.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_confirm:
                //保存
                String name = etName.getText().toString();
                // The name is the only required field; the region and detail may be sent empty or
                // null.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请输入机构名称");
                    return;
                }

                OutpatientInfo outpatientInfo = new OutpatientInfo();
                if (mOutPatientId > 0) {
                    outpatientInfo.setId(mOutPatientId);
                }
                outpatientInfo.setName(name);
                outpatientInfo.setProvince(mProvince);
                outpatientInfo.setProvinceCode(mProvinceId);
                outpatientInfo.setCity(mCity);
                outpatientInfo.setCityCode(mCityId);
                outpatientInfo.setArea(mArea);
                outpatientInfo.setAreaCode(mAreaId);
                outpatientInfo.setDetail(etDetail.getText().toString());
                outpatientInfo.setEnable(swOpenAppointment.isChecked());

                // Visit type and booking fee are sent only with booking on. The registration fee
                // is sent only when 加号 is selected, that is, for type 2.
                if (swOpenAppointment.isChecked()) {
                    //开启在线预约
                    outpatientInfo.setOutpatient(tvCommon.isSelected() ? 1 : 2);
                    outpatientInfo.setBookingFee(NumberUtil.parseInt(etOnlineFee.getText().toString()));
                    if (tvAddNumber.isSelected()) {
                        outpatientInfo.setRegistrationFee(NumberUtil.parseInt(etAddNumberFee.getText().toString()));
                    }
                }

                // Only cells with a start time are sent, meaning those confirmed in the dialog or
                // loaded from the server. Default cells that were never set are dropped.
                List<AddOutPatientRule> settingRules = new ArrayList<>();
                for (int i = 0; i < mAddOutPatientRuleList.size(); i++) {
                    if (!TextUtils.isEmpty(mAddOutPatientRuleList.get(i).getStartTime())) {
                        settingRules.add(mAddOutPatientRuleList.get(i));
                    }
                }
                outpatientInfo.setSettingRules(settingRules);


                if (mOutPatientId > 0) {
                    mPresenter.editOutpatientAppointment(outpatientInfo);
                } else {
                    mPresenter.addOutpatientAppointment(outpatientInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void result(int flag, Object obj) {
        // The presenter reports through a flag: 6 carries the detail JSON, 2 carries the region
        // data string, and 1, 3 and 7 mean the save succeeded.
        switch (flag) {
            case 6:
                //门诊详情
                mOutpatientInfo = JsonUtil.toBean(obj.toString(), OutpatientInfo.class);
                if (mOutpatientInfo == null) {
                    return;
                }
                // Every grid cell is compared with every saved rule by weekday and time slot. On a
                // match, all saved fields, including id, date and weekday, are copied onto the
                // grid's object. If two saved rules match one cell, the later one wins, and saved
                // rules that match no cell are not shown.
                List<AddOutPatientRule> settingRules = mOutpatientInfo.getSettingRules();
                if (settingRules != null && settingRules.size() > 0) {
                    for (int i = 0; i < mAddOutPatientRuleList.size(); i++) {
                        for (int j = 0; j < settingRules.size(); j++) {
                            AddOutPatientRule netRule = mAddOutPatientRuleList.get(i);
                            AddOutPatientRule remoteRule = settingRules.get(j);
                            if (netRule.getWeekday() == remoteRule.getWeekday() && netRule.getTime() == remoteRule.getTime()) {
                                netRule.setId(remoteRule.getId());
                                netRule.setType(remoteRule.getType());
                                netRule.setTime(remoteRule.getTime());
                                netRule.setStartTime(remoteRule.getStartTime());
                                netRule.setEndTime(remoteRule.getEndTime());
                                netRule.setFirstTime(remoteRule.getFirstTime());
                                netRule.setCycle(remoteRule.getCycle());
                                netRule.setCycleValue(remoteRule.getCycleValue());
                                netRule.setHalfHourNumber(remoteRule.getHalfHourNumber());
                                netRule.setNumberAllocationTime(remoteRule.getNumberAllocationTime());
                                netRule.setRestVisit(remoteRule.isRestVisit());
                                netRule.setSendAnnouncement(remoteRule.isSendAnnouncement());
                                netRule.setRuleTime(remoteRule.getRuleTime());
                                netRule.setWeekday(remoteRule.getWeekday());
                                netRule.setConsultingRoom(remoteRule.getConsultingRoom());
                            }
                        }

                    }

                }
                // The grid is refreshed even when no rules came back, and then the form fields are
                // filled.
                mAdapter.notifyDataSetChanged();
                setBaseInfo();

                break;
            case 7:
            // Flags 7, 1 and 3 share this branch. It posts a refresh event for the appointment
            // list and closes the screen.
            case 1:
                //添加出诊
            case 3:
                //编辑出诊信息
                ToastUtils.showToast(this, "设置成功");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_REFRESH_MENZHEN_APPOINTMENT_LIST));
                finish();
                break;
            case 2:
                //显示弹窗
                BottomAddress bottomAddress = new BottomAddress(this);
                bottomAddress.show();
                bottomAddress.setAddress((String) obj);
                bottomAddress.setOnGetAddress(new BottomAddress.OnGetAddress() {
                    @Override
                    public void getAddress(String provinceCode, String pName, String cityCode, String cName, String areaCode, String areaName) {
                        mProvinceId = provinceCode;
                        mProvince = pName;
                        mCityId = cityCode;
                        mCity = cName;
                        mAreaId = areaCode;
                        mArea = areaName;

                        tvSelectAddress.setText(mProvince + mCity + mArea);
                    }
                });
                break;
        }
    }

    /**
     * Copies the loaded record into the form. An empty name or detail, and fees of zero, leave the
     * current fields unchanged.
     */
    private void setBaseInfo() {
        if (mOutpatientInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(mOutpatientInfo.getName())) {
            etName.setText(mOutpatientInfo.getName());
        }
        // All six region values are taken together once any name is present, so a missing name or
        // code in the record becomes the stored value as well.
        if (!TextUtils.isEmpty(mOutpatientInfo.getProvince()) || !TextUtils.isEmpty(mOutpatientInfo.getCity()) || !TextUtils.isEmpty(mOutpatientInfo.getArea())) {
            mProvince = mOutpatientInfo.getProvince();
            mProvinceId = mOutpatientInfo.getProvinceCode();

            mCity = mOutpatientInfo.getCity();
            mCityId = mOutpatientInfo.getCityCode();

            mArea = mOutpatientInfo.getArea();
            mAreaId = mOutpatientInfo.getAreaCode();

            tvSelectAddress.setText(mProvince + mCity + mArea);
        }


        if (!TextUtils.isEmpty(mOutpatientInfo.getDetail())) {
            etDetail.setText(mOutpatientInfo.getDetail());
        }

        // The wrap visibility is set explicitly because setChecked here does not go through the
        // @OnClick handler.
        swOpenAppointment.setChecked(mOutpatientInfo.isEnable());
        llAppointmentWrap.setVisibility(swOpenAppointment.isChecked() ? View.VISIBLE : View.GONE);


        // Visit types other than 1 or 2 keep the 普诊 selection made in initParams.
        if (mOutpatientInfo.getOutpatient() == 1) {
            tvCommon.setSelected(true);
            tvAddNumber.setSelected(false);
            tvCommon.setTextColor(Utils.getColor(R.color.white));
            tvAddNumber.setTextColor(Utils.getColor(R.color.black));
        } else if (mOutpatientInfo.getOutpatient() == 2) {
            tvCommon.setSelected(false);
            tvAddNumber.setSelected(true);

            tvAddNumber.setTextColor(Utils.getColor(R.color.white));
            tvCommon.setTextColor(Utils.getColor(R.color.black));

            rlAddNumberFee.setVisibility(View.VISIBLE);
        }

        // A fee of zero leaves its field empty rather than showing 0.
        if (mOutpatientInfo.getBookingFee() > 0) {
            etOnlineFee.setText(mOutpatientInfo.getBookingFee()+"");
        }
        if (mOutpatientInfo.getRegistrationFee() > 0) {
            etAddNumberFee.setText(mOutpatientInfo.getRegistrationFee()+"");
        }


    }
}
