/*
 * Shows the outpatient schedule in a list and lets the user edit a slot's rule in a dialog, choose
 * a booking time limit from a bottom sheet, and open a share dialog. initParams registers with
 * EventBus, builds the limit options, wires the adapter and asks the presenter for the list. The
 * presenter answers through result(what, obj): code 1 replaces the list, and code 2 confirms a
 * saved rule and reloads. A refresh MessageEvent also reloads the list, and onDestroy unregisters
 * from EventBus. Whether the tip banner is hidden is stored in SPUtil under "hide_edit_out_tip".
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.LimitTime;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.activity.outpatient.adapter.OutPatientParentAdapter;
import com.sytarix.app.ui.activity.outpatient.bean.AddOutPatientRule;
import com.sytarix.app.ui.activity.outpatient.bean.OutpatientInfo;
import com.sytarix.app.ui.activity.outpatient.bean.VideoAppointmentBean;
import com.sytarix.app.ui.activity.outpatient.presenter.MenZhenAppointmentPresenter;
import com.sytarix.app.ui.activity.outpatient.view.EditOutPatientDialog;
import com.sytarix.app.ui.activity.outpatient.view.ShareOutPatientDialog;
import com.sytarix.app.ui.adapter.LimitTimeBottomListAdapter;
import com.sytarix.app.utils.DateUtils;
import com.sytarix.app.view.BottomDialogView;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenZhenFragment extends BaseFragment<MenZhenAppointmentPresenter> {

    @BindView(R.id.rl_tip_wrap)
    RelativeLayout mRlTipWrap;
    @BindView(R.id.tv_limit_time)
    TextView mTvLimitTime;
    @BindView(R.id.rv_men_zhen)
    RecyclerView mRvMenZhen;

    /**
     * Starts empty so the adapter has something to bind before the first response. In result case
     * 1 the field is replaced, not filled in place, so the new list has to be handed to the
     * adapter again.
     */
    private List<OutpatientInfo> mVideoAppointmentBeanList=new ArrayList<>();

    OutPatientParentAdapter mOutPatientParentAdapter;
    BottomDialogView mBottomListView;
    /**
     * At most one entry is checked at a time; the item click handler in showLimitTimeList keeps
     * that rule. The choice is held only in these objects.
     */
    List<LimitTime> mLimitTimeList;//预约时间限制list

    /**
     * Public, and recreated by every share() call; the share listener reads this field to dismiss
     * the current dialog.
     */
    public ShareOutPatientDialog mShareOutPatientDialog;

    @Override
    protected MenZhenAppointmentPresenter createPresenter() {
        return new MenZhenAppointmentPresenter(getActivity());
    }

    @Override
    public void initParams() {
        super.initParams();
        getActivity().setTitle("门诊信息");

        // EventBus throws if the same subscriber registers twice, so the check lets initParams run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The banner stays hidden once hideTip has stored true under this key; the default false
        // shows it.
        mRlTipWrap.setVisibility(SPUtil.getBoolean(getActivity(), "hide_edit_out_tip", false) ? View.GONE : View.VISIBLE);

        if (mLimitTimeList == null){
            mLimitTimeList = new ArrayList<>();
        }

        // Builds four options. Index 0 is the unrestricted default and starts checked. Index i
        // from 1 to 3 blocks booking i hours before the clinic opens, so i = 2 gives the two-hour
        // entry.
        for (int i = 0; i < 4; i++) {

            LimitTime limitTime = new LimitTime();
            if (i == 0) {
                limitTime.time = "不限制";
                limitTime.checked = true;
            } else {
                limitTime.time = "开诊前" + i + "小时不可预约";
                limitTime.checked = false;
            }

            mLimitTimeList.add(limitTime);
        }

        mRvMenZhen.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mOutPatientParentAdapter = new OutPatientParentAdapter(getActivity());
        // The adapter gets the initially empty list so the RecyclerView can lay out before the
        // presenter replies.
        mOutPatientParentAdapter.setData(mVideoAppointmentBeanList);

        mOutPatientParentAdapter.setLongClickListener(schedule -> {

        });

        // The child click passes the bean and an index for the tapped time slot; that index
        // becomes the dialog's time setting.
        mOutPatientParentAdapter.setOnChildItemClickListener((appointmentBean, whichSoft) -> showEditAppointmentDialog(appointmentBean, whichSoft));

        mRvMenZhen.setAdapter(mOutPatientParentAdapter);
        // The answer arrives later as result(1, json), which fills the list.
        mPresenter.getMenZhenAppointmentList();
    }

    /**
     * Opens the edit dialog in type 1, filled with the bean and slot index. On confirm, a rule
     * dated before today is rejected with a toast. Any other rule goes to the presenter, whose
     * success arrives as result(2, ...).
     */
    private void showEditAppointmentDialog(VideoAppointmentBean bean, int timeIndex) {
        EditOutPatientDialog editOutPatientDialog = new EditOutPatientDialog(mContext);
        editOutPatientDialog.setType(1);
        editOutPatientDialog.setData(bean);
        editOutPatientDialog.setTimeSoft(timeIndex);
        editOutPatientDialog.setOnClickBottomListener(new EditOutPatientDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(AddOutPatientRule videoAppointmentBean) {

                // Only the text before the first colon of the rule time is checked. A value with
                // no colon is passed whole, because split then returns the entire string.
                // Returning here keeps the rule from reaching the presenter.
                if (DateUtils.belongCalendarBefore(videoAppointmentBean.getRuleTime().split(":")[0])) {
                    ToastUtils.showToast(mContext, "接诊日期不能早于当前日期");
                    return;
                }

                mPresenter.addOutpatientAppointmentRule(videoAppointmentBean);
            }

            @Override
            public void onNegativeClick() {

            }
        });

        editOutPatientDialog.show();
    }


    @Override
    public void result(int what, Object obj) {
        // Codes other than 1 and 2 are ignored.
        switch (what) {
            case 1:
                // The JSON is parsed into a fresh list of OutpatientInfo, which replaces the field
                // rather than updating it.
                mVideoAppointmentBeanList = JsonUtil.fromJson(obj.toString(),OutpatientInfo.class);
                mOutPatientParentAdapter.setData(mVideoAppointmentBeanList);
                break;

            case 2:
                ToastUtils.showToast(mContext,"设置成功");
                // Reloads so the saved rule appears, through another case 1 result.
                mPresenter.getMenZhenAppointmentList();
                break;
        }
    }

    /**
     * MAIN thread mode runs the presenter call on the UI thread even when the event is posted from
     * a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (MessageEvent.EVENT_REFRESH_MENZHEN_APPOINTMENT_LIST.equals(event.message)) {
            mPresenter.getMenZhenAppointmentList();
        }
    }

    /**
     * One handler for five views; the binding class attaches it with debounced click listeners.
     */
    @OnClick({R.id.iv_delete, R.id.tv_to_add, R.id.iv_mall_home_back, R.id.tv_limit_time,R.id.tv_share})
    void onClickEvent(View view) {

        switch (view.getId()) {
            case R.id.iv_delete:
                hideTip();
                break;

            case R.id.tv_to_add:
                toAddOutPatient();
                break;

            case R.id.iv_mall_home_back:
                getActivity().finish();
                break;

            case R.id.tv_limit_time:
                showLimitTimeList();
                break;

            case R.id.tv_share:

                // Runtime permission requests exist only from API 23, so older devices skip
                // straight to share(). The request is asynchronous and its answer is keyed by 123.
                if (Build.VERSION.SDK_INT>=23){
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
                }

                share();

                break;
        }
    }

    private void toAddOutPatient() {
        startActivity(new Intent(getActivity(), AddOutPatientActivity.class));
    }

    private void hideTip() {
        // Persisting the flag keeps the banner hidden on later visits through the check in
        // initParams.
        SPUtil.putBoolean(getActivity(), "hide_edit_out_tip", true);
        mRlTipWrap.setVisibility(View.GONE);
    }

    /**
     * Inflates a new bottom sheet on each call and binds it to the shared mLimitTimeList. The
     * sheet is stored in mBottomListView so the close and confirm buttons can dismiss it.
     */
    private void showLimitTimeList() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_consultation_list_bottom, null, false);
        RecyclerView rvBottomList = view.findViewById(R.id.rv_bottom_list);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        TextView title = view.findViewById(R.id.tv_title);
        title.setText("预约时间限制");
        TextView fuBiaoTi = view.findViewById(R.id.tv_fubiaoti);
        fuBiaoTi.setText("设置预约时间限制后，患者将在对应的门诊开诊时间前不可再进行预约");

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, when it already points to the sheet created at
                // the end of this method.
                if (mBottomListView != null) {
                    mBottomListView.dismiss();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomListView != null) {
                    mBottomListView.dismiss();
                }
            }
        });

        rvBottomList.setLayoutManager(new LinearLayoutManager(getActivity()));
        LimitTimeBottomListAdapter mBottomAdapter = new LimitTimeBottomListAdapter();
        rvBottomList.setAdapter(mBottomAdapter);

        mBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the option that is already checked does nothing. Otherwise the loop
                // leaves only the tapped index checked: tapping 2 while 0 is checked sets 0, 1 and
                // 3 to false and 2 to true, and setNewData redraws the list.
                if (mLimitTimeList.get(position).checked) {
                    //等于同一个，不执行点击操作
                    return;
                }
                for (int i = 0; i < mLimitTimeList.size(); i++) {
                    mLimitTimeList.get(i).checked = (i == position);
                }

                mBottomAdapter.setNewData(mLimitTimeList);

            }
        });
        // The same list instance is passed each time, so a choice made here is still checked the
        // next time the sheet opens.
        mBottomAdapter.setNewData(mLimitTimeList);

        mBottomListView = new BottomDialogView(getActivity(), R.style.BottomWhiteDialogStyle, view);
        if (mBottomListView != null) {
            mBottomListView.show();
        }
    }
    /**
     * Builds a fresh share dialog with fixed title, text, target and image values. Its finish and
     * cancel callbacks dismiss it if it is still showing.
     */
    public void share(){
        mShareOutPatientDialog =new ShareOutPatientDialog(getActivity(),false,true);
        mShareOutPatientDialog.setTitle("mProductDetail.title");
        mShareOutPatientDialog.setShareText("mProductDetail.subTitle");
        mShareOutPatientDialog.setShareTargetUrl("https://www.baidu.com/");
        mShareOutPatientDialog.setShareImageUrl("https://img2.baidu.com/it/u=3354585195,1512541150&fm=253&app=138&size=w931&n=0&f=JPEG&fmt=auto?sec=1693587600&t=4b6cadc0af6d552ba8643f067f427a07");
        // Not cancelable, so the user cannot simply cancel it; the listener callbacks below close
        // it.
        mShareOutPatientDialog.setCancelable(false);
        mShareOutPatientDialog.setOnShareListener (new ShareOutPatientDialog.OnShareListener() {
            @Override
            public void onShareResult() {
                super.onShareResult();
            }

            @Override
            public void onShareFinished() {
                super.onShareFinished();
                if (mShareOutPatientDialog != null && mShareOutPatientDialog.isShowing()){
                    mShareOutPatientDialog.dismiss();
                }
            }

            @Override
            public void onCencal() {
                super.onCencal();
                if (mShareOutPatientDialog != null && mShareOutPatientDialog.isShowing()){
                    mShareOutPatientDialog.dismiss();
                }
            }
        });
        mShareOutPatientDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode: a result code of 123 opens the share
        // dialog, and other codes are ignored.
        switch (resultCode) {
            case 123:
                share();
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration check in initParams, so this subscriber only unregisters when
        // it is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_men_zhen;
    }
}
