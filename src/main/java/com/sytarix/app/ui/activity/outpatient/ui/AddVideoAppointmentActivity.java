/*
 * Lets the user fill in and save a weekly grid of 21 video-appointment rules: seven rows of days,
 * each with three time codes. initParams builds the default rules before it asks the presenter for
 * the setting. result then merges a fetched rule list into those rules by weekday and time, and it
 * handles a finished save. Tapping a cell opens a bottom dialog that edits that cell's rule object
 * in place. The right toolbar button sends every rule with a positive half-hour count to the
 * presenter.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.activity.outpatient.adapter.AddVideoAppointmentAdapter;
import com.sytarix.app.ui.activity.outpatient.bean.AddOutPatientRule;
import com.sytarix.app.ui.activity.outpatient.presenter.AddOutPatientPresenter;
import com.sytarix.app.ui.activity.outpatient.utils.OutPatientHelper;
import com.sytarix.app.utils.DateUtils;
import com.sytarix.app.utils.HandlerUtils;
import com.sytarix.app.utils.KeyBoardUtils;
import com.sytarix.app.utils.NumberUtil;
import com.sytarix.app.view.BottomDialogView;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddVideoAppointmentActivity extends BaseActivity<AddOutPatientPresenter> implements BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {
  /**
   * Filled by AddVideoAppointmentActivity_ViewBinding from the rv_msg_list id.
   */
  @BindView(R.id.rv_msg_list)
  RecyclerView              rvMsgList;
  /**
   * Holds the dialog shown most recently. The close button, the time pickers and both dialog
   * buttons read this field when clicked, so they act on whichever dialog is current.
   */
  BottomDialogView          mBottomListView;
  private AddVideoAppointmentAdapter mAdapter;
  /**
   * The same list is handed to the adapter, so changes to its rules show after
   * notifyDataSetChanged. Index i is row i / 3, which is a day, and column i % 3, which is a time
   * code.
   */
  private List<AddOutPatientRule> mAddOutPatientRuleList = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_video_appointment;
  }

  @Override
  public void result(int requestType, Object result) {
    // Type 4 shows a success toast, posts the refresh event on the default EventBus and closes the
    // screen. Type 5 merges a fetched rule list. All other types are ignored.
    switch (requestType) {
      case 4:
        ToastUtils.showToast(this, "保存成功");
        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_REFRESH_VIDEO_APPOINTMENT_LIST));
        finish();
        break;
      case 5:
        List<AddOutPatientRule> ruleList = JsonUtil.fromJson(result.toString(), AddOutPatientRule.class);
        if (ruleList != null && ruleList.size() > 0) {
          // Each local rule is compared with every fetched rule on weekday and time. A match
          // copies all the fetched fields over; a local rule with no match keeps its defaults.
          // With n fetched rules this makes 21 × n comparisons.
          for (int i = 0; i < mAddOutPatientRuleList.size(); i++) {
            for (int j = 0; j < ruleList.size(); j++) {
              AddOutPatientRule oldRule = mAddOutPatientRuleList.get(i);
              AddOutPatientRule newRule = ruleList.get(j);
              if (oldRule.getWeekday() == newRule.getWeekday() && oldRule.getTime() == newRule.getTime()) {
                oldRule.setType(newRule.getType());
                oldRule.setTime(newRule.getTime());
                oldRule.setStartTime(newRule.getStartTime());
                oldRule.setEndTime(newRule.getEndTime());
                oldRule.setFirstTime(newRule.getFirstTime());
                oldRule.setCycle(newRule.getCycle());
                oldRule.setCycleValue(newRule.getCycleValue());
                oldRule.setHalfHourNumber(newRule.getHalfHourNumber());
                oldRule.setNumberAllocationTime(newRule.getNumberAllocationTime());
                oldRule.setRestVisit(newRule.isRestVisit());
                oldRule.setSendAnnouncement(newRule.isSendAnnouncement());
                oldRule.setRuleTime(newRule.getRuleTime());
                oldRule.setWeekday(newRule.getWeekday());
              }
            }
          }
        }
        // Runs even when parsing gave null or an empty list, in which case it only redraws the
        // unchanged rules.
        mAdapter.notifyDataSetChanged();
        break;
    }
  }

  @Override
  protected AddOutPatientPresenter createPresenter() {
    return new AddOutPatientPresenter(this);
  }

  @Override
  public void initParams() {
    setTitle("添加视频预约");
    setRightText("保存");
    initList();
    // initList must run first so that the merge in result has the 21 default rules to match
    // against.
    mPresenter.getVideoAppointmentSetting();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onRightClick() {
    super.onRightClick();
    // Rules whose half-hour count is 0 are left out of the request. This covers untouched defaults
    // and cells cleared with the dialog's negative button.
    List<AddOutPatientRule> rules = new ArrayList<>();
    for (int i = 0; i < mAddOutPatientRuleList.size(); i++) {
      if (mAddOutPatientRuleList.get(i).getHalfHourNumber() > 0) {
        rules.add(mAddOutPatientRuleList.get(i));
      }
    }
    mPresenter.saveVideoAppointmentSetting(rules);
  }

  private void initList() {
    // Builds the 21 defaults. For example, i = 7 gets time code 20 because 7 % 3 = 1, and it gets
    // the date of row 2 from getThatRuleTime.
    for (int i = 0; i < 21; i++) {
      AddOutPatientRule addOutPatientRule = new AddOutPatientRule();
      addOutPatientRule.setCycleValue(addOutPatientRule.getCycleValue());
      addOutPatientRule.setRuleTime(getThatRuleTime(i) + " 00:00:00");
      addOutPatientRule.setWeekday(DateUtils.dateToWeek(getThatRuleTime(i)));
      addOutPatientRule.setTime(getTimeSlot(i));
      // The cycle and first-time defaults of 10 make the dialog preselect the first option of each
      // pair, and an allocation time of 30 selects the third option.
      addOutPatientRule.setCycle(10);
      addOutPatientRule.setFirstTime(10);
      addOutPatientRule.setNumberAllocationTime(30);
      mAddOutPatientRuleList.add(addOutPatientRule);
    }
    // Three columns put the three time codes of one day on each row, matching how getTimeSlot and
    // getThatRuleTime split the index.
    rvMsgList.setLayoutManager(new GridLayoutManager(this, 3));
    mAdapter = new AddVideoAppointmentAdapter();
    rvMsgList.setAdapter(mAdapter);
    mAdapter.setOnItemLongClickListener(this);
    mAdapter.setOnItemClickListener(this);
    mAdapter.setNewData(mAddOutPatientRuleList);
  }

  /**
   * Returning false leaves long clicks unconsumed.
   */
  @Override
  public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    return false;
  }

  /**
   * Maps the column, index % 3, to time code 10, 20 or 30; for example, index 5 gives 30.
   */
  private int getTimeSlot(int index) {
    int val = 10;
    switch (index % 3) {
      case 0:
        val = 10;
        break;
      case 1:
        val = 20;
        break;
      case 2:
        val = 30;
        break;
    }

    return val;
  }

  private String getThatRuleTime(int position) {
    // The offset chosen from DateUtils.getWhatDay() sets the grid's first day: it is 0 when
    // getWhatDay() returns 2 and -6 when it returns 1.
    int difference = 0;
    switch (DateUtils.getWhatDay()) {
      case 0:
        difference = -5;
        break;
      case 1:
        difference = -6;
        break;
      case 2:
        difference = 0;
        break;
      case 3:
        difference = -1;
        break;
      case 4:
        difference = -2;
        break;
      case 5:
        difference = -3;
        break;
      case 6:
        difference = -4;
        break;
    }
    // Each block of three positions adds one more day. Position 7 with getWhatDay() = 2 passes 0 +
    // 2 = 2 to DateUtils.getThatDay. A position of 21 or more adds nothing.
    if (position < 3) {
      difference += 0;
    } else if (position >= 3 && position < 6) {
      difference += 1;
    } else if (position >= 6 && position < 9) {
      difference += 2;
    } else if (position >= 9 && position < 12) {
      difference += 3;
    } else if (position >= 12 && position < 15) {
      difference += 4;
    } else if (position >= 15 && position < 18) {
      difference += 5;
    } else if (position >= 18 && position < 21) {
      difference += 6;
    }
    return DateUtils.getThatDay(difference);
  }

  private void showAddVideoAppointmentDialog(int position) {
    // The rule object itself is captured and edited by the dialog buttons, so the list entry
    // changes even before set is called.
    AddOutPatientRule rule = mAddOutPatientRuleList.get(position);
    if (rule == null) {
      return;
    }
    int currentTime = 0;
    String tip = "";
    // currentTime is the index (0 to 2) of the time code and is passed to the time picker. An
    // unknown code leaves index 0 and an empty label.
    switch (rule.getTime()) {
      case 10:
        tip = "上午";
        currentTime = 0;
        break;
      case 20:
        tip = "下午";
        currentTime = 1;
        break;
      case 30:
        tip = "晚上";
        currentTime = 2;
        break;
    }
    String weekStr = "";
    // The weekday label comes from the position's row, so it follows grid order rather than the
    // rule's stored weekday.
    if (position < 3) {
      weekStr = "周一";
    } else if (position >= 3 && position < 6) {
      weekStr = "周二";
    } else if (position >= 6 && position < 9) {
      weekStr = "周三";
    } else if (position >= 9 && position < 12) {
      weekStr = "周四";
    } else if (position >= 12 && position < 15) {
      weekStr = "周五";
    } else if (position >= 15 && position < 18) {
      weekStr = "周六";
    } else if (position >= 18 && position < 21) {
      weekStr = "周日";
    }

    View inflate = LayoutInflater.from(this).inflate(R.layout.layout_add_video_appointment_dialog, null, false);
    inflate.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mBottomListView != null) {
          mBottomListView.dismiss();
        }
      }
    });
    ((TextView) inflate.findViewById(R.id.tv_day_time_soft)).setText(weekStr + " " + tip);
    TextView tvSelectStartTime = inflate.findViewById(R.id.tv_select_start_time);
    TextView tvSelectEndTime = inflate.findViewById(R.id.tv_select_end_time);
    if (!TextUtils.isEmpty(rule.getStartTime())) {
      tvSelectStartTime.setText(rule.getStartTime());
    }
    if (!TextUtils.isEmpty(rule.getEndTime())) {
      tvSelectEndTime.setText(rule.getEndTime());
    }
    // Copied into an effectively final local so the lambdas below can capture it.
    int finalCurrentTime = currentTime;
    // These lambdas read mBottomListView when tapped, which is after the assignment below, so they
    // get this dialog's decor view.
    tvSelectStartTime.setOnClickListener(v -> OutPatientHelper.showSelectTimeDialog(this, (ViewGroup) mBottomListView.getWindow().getDecorView(), false, tvSelectStartTime, finalCurrentTime));
    tvSelectEndTime.setOnClickListener(v -> OutPatientHelper.showSelectTimeDialog(this, (ViewGroup) mBottomListView.getWindow().getDecorView(), false, tvSelectEndTime, finalCurrentTime));
    mBottomListView = new BottomDialogView(this, R.style.BottomWhiteDialogStyle, inflate);
    if (mBottomListView != null) {
      mBottomListView.show();
    }
    EditText etExpertRefund = inflate.findViewById(R.id.et_number);
    // A count of 0 leaves the field empty instead of showing 0.
    if (rule.getHalfHourNumber() > 0) {
      etExpertRefund.setText(rule.getHalfHourNumber() + "");
      etExpertRefund.setSelection(etExpertRefund.getText().length());
    }
    TextView tvEvery = inflate.findViewById(R.id.tv_every);
    TextView tvDouble = inflate.findViewById(R.id.tv_double);
    // Option 1, the first view, is selected when the stored value is 10; any other value selects
    // option 2.
    OutPatientHelper.setTvClick(tvEvery, tvDouble, rule.getCycle() == 10 ? 1 : 2);
    TextView tvThisStart = inflate.findViewById(R.id.tv_this_start);
    TextView tvNextStart = inflate.findViewById(R.id.tv_next_start);
    OutPatientHelper.setTvClick(tvThisStart, tvNextStart, rule.getFirstTime() == 10 ? 1 : 2);
    TextView tv_current = inflate.findViewById(R.id.tv_current);
    TextView tv_before_one = inflate.findViewById(R.id.tv_before_one);
    TextView tv_before_two = inflate.findViewById(R.id.tv_before_two);
    // An allocation time of 10 gives option 1 and 20 gives option 2. Anything else, including the
    // default 30, gives option 3. The confirm handler maps the selection back the same way.
    int currentNumber = 3;
    if (rule.getNumberAllocationTime() == 10) {
      currentNumber = 1;
    } else if (rule.getNumberAllocationTime() == 20) {
      currentNumber = 2;
    }
    OutPatientHelper.setTvClick(tv_before_one, tv_before_two, tv_current, currentNumber);
    Button negative = inflate.findViewById(R.id.negative);
    Button positive = inflate.findViewById(R.id.positive);
    // Clearing sets the half-hour count to 0 so onRightClick skips the rule. It also empties the
    // rule time, which the next confirm refills.
    negative.setOnClickListener(v -> {
      rule.setStartTime("");
      rule.setEndTime("");
      rule.setHalfHourNumber(0);
      rule.setCycleValue("");
      rule.setCycle(0);
      rule.setFirstTime(0);
      rule.setNumberAllocationTime(10);
      rule.setRuleTime("");
      mAddOutPatientRuleList.set(position, rule);
      mAdapter.notifyDataSetChanged();
      mBottomListView.dismiss();
      // The keyboard is hidden 200 ms later, after the dialog has been dismissed.
      HandlerUtils.postDelayed(new Runnable() {
        @Override
        public void run() {
          KeyBoardUtils.hideInputMethod(AddVideoAppointmentActivity.this);
        }
      }, 200);
    });
    positive.setOnClickListener(new AddVideoAppointmentClickListener(this, tvSelectStartTime, tvSelectEndTime, etExpertRefund, rule, tvEvery, tvThisStart, tv_before_one, tv_before_two, position));
  }

  // 确认按钮的点击（AddVideoAppointmentClickListener 调用）
  void _lambda$showAddVideoAppointmentDialog$3$AddVideoAppointmentActivity(TextView tvSelectStartTime, TextView tvSelectEndTime, EditText etExpertRefund, AddOutPatientRule rule, TextView tvEvery, TextView tvThisStart, TextView tv_before_one, TextView tv_before_two, int position, View view) {
    // Both times must contain a colon, the count must not be empty, and the end must be strictly
    // after the start. For example, 09:30 to 09:30 and 10:00 to 09:45 are rejected, while 09:30 to
    // 10:00 passes. Each failure shows a toast and leaves the dialog open.
    String startTime = tvSelectStartTime.getText().toString();
    String endTime = tvSelectEndTime.getText().toString();
    if (TextUtils.isEmpty(startTime) || !startTime.contains(":")) {
      ToastUtils.showToast(AddVideoAppointmentActivity.this, "请选择出诊开始时间");
      return;
    }
    if (TextUtils.isEmpty(endTime) || !endTime.contains(":")) {
      ToastUtils.showToast(AddVideoAppointmentActivity.this, "请选择出诊结束时间");
      return;
    }
    String halfHourNum = etExpertRefund.getText().toString();
    if (TextUtils.isEmpty(halfHourNum)) {
      ToastUtils.showToast(AddVideoAppointmentActivity.this, "请输入每半小时号源数量");
      return;
    }
    int sH = NumberUtil.parseInt(startTime.split(":")[0]);
    int sM = NumberUtil.parseInt(startTime.split(":")[1]);
    int eH = NumberUtil.parseInt(endTime.split(":")[0]);
    int eM = NumberUtil.parseInt(endTime.split(":")[1]);
    // Hours are compared first; minutes matter only when the hours are equal.
    if (sH > eH) {
      ToastUtils.showToast(AddVideoAppointmentActivity.this, "结束时间不能早于开始时间");
      return;
    }
    if (sH == eH && eM <= sM) {
      ToastUtils.showToast(AddVideoAppointmentActivity.this, "结束时间不能早于开始时间");
      return;
    }
    // Fields are written only after every check passes, so a rejected confirm leaves the rule
    // unchanged.
    rule.setHalfHourNumber(NumberUtil.parseInt(halfHourNum));
    rule.setCycleValue(tvEvery.isSelected() ? "每周" : "双周");
    rule.setCycle(tvEvery.isSelected() ? 10 : 20);
    rule.setFirstTime(tvThisStart.isSelected() ? 10 : 20);
    // Reverses the mapping used when the dialog opens: the first option gives 10, the second gives
    // 20, and otherwise the value is 30.
    int ruleTime = 30;
    if (tv_before_one.isSelected()) {
      ruleTime = 10;
    } else if (tv_before_two.isSelected()) {
      ruleTime = 20;
    }
    rule.setNumberAllocationTime(ruleTime);
    rule.setStartTime(startTime);
    rule.setEndTime(endTime);
    // A rule cleared by the negative button has an empty rule time, so it gets its date back from
    // its position here.
    if (TextUtils.isEmpty(rule.getRuleTime())) {
      rule.setRuleTime(getThatRuleTime(position) + " 00:00:00");
    }
    mAddOutPatientRuleList.set(position, rule);
    mAdapter.notifyDataSetChanged();
    mBottomListView.dismiss();
    HandlerUtils.postDelayed(new Runnable() {
      @Override
      public void run() {
        KeyBoardUtils.hideInputMethod(AddVideoAppointmentActivity.this);
      }
    }, 200);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Each tap builds a new dialog for the tapped position and replaces mBottomListView.
    showAddVideoAppointmentDialog(position);
  }
}
