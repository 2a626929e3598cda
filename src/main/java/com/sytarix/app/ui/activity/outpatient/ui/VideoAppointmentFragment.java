/*
 * Shows and edits a doctor's video-visit settings and the list of bookable video appointment
 * slots. On start it restores the visit switch, free-visit count and fee from SPUtil preferences,
 * registers with EventBus and asks the presenter for the slot list. Presenter replies come back
 * through result: code 7 carries the list JSON for the adapter, and code 14 triggers a reload, as
 * does the refresh event from EventBus. Tapping a morning, afternoon or evening cell opens an edit
 * dialog whose confirmed rule is sent to the presenter unless its date is before today. The share
 * button opens a share dialog with the clinic link.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.activity.mall.MallShareInfoDialog;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.activity.outpatient.adapter.VideoAppointmentListAdapter;
import com.sytarix.app.ui.activity.outpatient.bean.AddOutPatientRule;
import com.sytarix.app.ui.activity.outpatient.bean.VideoAppointmentBean;
import com.sytarix.app.ui.activity.outpatient.presenter.VideoAppointmentPresenter;
import com.sytarix.app.ui.activity.outpatient.view.EditOutPatientDialog;
import com.sytarix.app.utils.DateUtils;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing both adapter listener interfaces lets the adapter route row taps and cell taps back
 * to this fragment.
 */
public class VideoAppointmentFragment extends BaseFragment<VideoAppointmentPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.sw_video_visit)
    Switch swVideoVisit;
    @BindView(R.id.ll_video_free_times)
    LinearLayout llVideoFreeTimes;
    @BindView(R.id.ll_free_fee)
    LinearLayout llFreeFee;
    @BindView(R.id.et_video_free_times)
    EditText etVideoFreeTimes;
    @BindView(R.id.et_free_fee)
    EditText etFreeFee;
    @BindView(R.id.rv_video_appointment)
    RecyclerView rvVideoAppointment;
    private VideoAppointmentListAdapter mVideoAppointmentListAdapter;
    /**
     * Holds the same list handed to the adapter in result, so onItemChildClick can index it by
     * adapter position.
     */
    private List<VideoAppointmentBean> mVideoAppointmentBeanList;
    /**
     * Kept as a field so the share listener's callbacks can dismiss the same dialog they belong
     * to.
     */
    private MallShareInfoDialog mMallShareInfoDialog;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_appointment;
    }

    @Override
    protected VideoAppointmentPresenter createPresenter() {
        return new VideoAppointmentPresenter(getActivity());
    }

    @Override
    public void initParams() {
        super.initParams();
        getActivity().setTitle("视频预约");
        // EventBus throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The switch state is stored as an int where 1 means on; an absent key reads as 0, so the
        // switch starts off and the fee row hidden.
        swVideoVisit.setChecked(SPUtil.getInt(getActivity(),"video_visit_switch",0)==1);
        llFreeFee.setVisibility(swVideoVisit.isChecked()?View.VISIBLE:View.GONE);
        // The int is joined to an empty string so setText receives text; with no stored value the
        // field shows "0", while the fee field shows empty text.
        etVideoFreeTimes.setText(""+SPUtil.getInt(getActivity(),"video_topfew_free",0));
        etFreeFee.setText(SPUtil.getString(getActivity(),"video_visit_fee",""));

        // The listener is attached after setChecked, so restoring the saved state does not send a
        // switch update to the presenter.
        swVideoVisit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPresenter.videoVisitSwitch(b?1:0);
                llFreeFee.setVisibility(b?View.VISIBLE:View.GONE);
            }
        });
        // Slots are laid out horizontally, left to right.
        rvVideoAppointment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mVideoAppointmentListAdapter = new VideoAppointmentListAdapter();
        rvVideoAppointment.setAdapter(mVideoAppointmentListAdapter);
        mVideoAppointmentListAdapter.setOnItemClickListener(this);
        mVideoAppointmentListAdapter.setOnItemChildClickListener(this);

        // The list arrives later through result with code 7.
        mPresenter.getVideoAppointmentList();
    }

    @OnClick({R.id.bt_video_free_times,R.id.bt_free_fee,R.id.tv_to_add,R.id.tv_to_share})
    void onClickEvent(View view){
        switch (view.getId()){
            case R.id.bt_video_free_times:
                // The field text is handed to the presenter exactly as entered.
                mPresenter.setVideoFreeTimes(etVideoFreeTimes.getText().toString());
                break;
            case R.id.bt_free_fee:
                mPresenter.setFreeFee(etFreeFee.getText().toString());
                break;
            case R.id.tv_to_add:
                startActivity(new Intent(getActivity(),AddVideoAppointmentActivity.class));
                break;
            case R.id.tv_to_share:
                // Runtime permissions exist only from API 23, so older versions skip the request;
                // share runs straight away rather than from the permission result.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
                }
                share();
                break;
        }
    }


    public void share(){
        // The stored portrait becomes the share image; an absent key gives an empty string.
        String portrait = SPUtil.getString(mContext,"portrait","");
        mMallShareInfoDialog = new MallShareInfoDialog(getActivity(),false,true,true);
        mMallShareInfoDialog.setTitle("视频预约");
        mMallShareInfoDialog.setShareText("在家就可以找医生看诊哦");
        mMallShareInfoDialog.setShareTargetUrl("https://doc.clinic.example/#/pages/outPatient/main/main");
        mMallShareInfoDialog.setShareImageUrl(portrait);
        // The dialog cannot be dismissed by back or outside taps, so every listener callback below
        // except onShareResult closes it itself.
        mMallShareInfoDialog.setCancelable(
                false);

        mMallShareInfoDialog.setOnShareListener(new MallShareInfoDialog.OnShareListener() {
            @Override
            public void onShareResult() {
                super.onShareResult();

            }

            @Override
            public void onShareFinished() {
                super.onShareFinished();
                // Dismiss only a dialog that exists and is still showing.
                if (mMallShareInfoDialog != null && mMallShareInfoDialog.isShowing()) {
                    mMallShareInfoDialog.dismiss();
                }
            }

            @Override
            public void onShareLink() {
                super.onShareLink();
                if (mMallShareInfoDialog != null && mMallShareInfoDialog.isShowing()) {
                    mMallShareInfoDialog.dismiss();
                }
                // Copying the link shows a toast and puts the same link used as the share target
                // onto the clipboard as plain text.
                ToastUtils.showToastCenter(getActivity(), "复制成功");
                ClipboardManager clipboard = (ClipboardManager) getActivity().
                        getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", "https://doc.clinic.example/#/pages/outPatient/main/main");
                clipboard.setPrimaryClip(clip);
            }

            @Override
            public void onSharePic() {
                super.onSharePic();

                if (mMallShareInfoDialog != null && mMallShareInfoDialog.isShowing()) {
                    mMallShareInfoDialog.dismiss();
                }
            }

            @Override
            public void onCencal() {
                super.onCencal();
                if (mMallShareInfoDialog != null && mMallShareInfoDialog.isShowing()) {
                    mMallShareInfoDialog.dismiss();
                }
            }
        });
        mMallShareInfoDialog.show();
    }

    @Override
    public void result(int what, Object data) {
        // Any other code is ignored.
        switch (what){
            case 7:
                // The field and the adapter get the same list object, keeping positions in
                // onItemChildClick aligned with what is shown.
                mVideoAppointmentBeanList = JsonUtil.fromJson(data.toString(), VideoAppointmentBean.class);
                mVideoAppointmentListAdapter.setNewData(mVideoAppointmentBeanList);
                break;
            case 14:
                mPresenter.getVideoAppointmentList();
                break;
        }
    }

    /**
     * MAIN mode delivers the event on the main thread whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (MessageEvent.EVENT_REFRESH_VIDEO_APPOINTMENT_LIST.equals(event.message)) {
            mPresenter.getVideoAppointmentList();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoAppointmentBean dataBean = mVideoAppointmentBeanList.get(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter position indexes the stored list; a null entry is ignored.
        final VideoAppointmentBean dataBean = mVideoAppointmentBeanList.get(i);
        if (dataBean == null) return;
        // Cell ids map to the dialog's time slot: morning 0, afternoon 1, evening 2; other child
        // views do nothing.
        if (R.id.tv_morning == view.getId()) {
            showEditAppointmentDialog(dataBean, 0);
        } else if (R.id.tv_afternoon == view.getId()) {
            showEditAppointmentDialog(dataBean, 1);
        } else if (R.id.tv_evening == view.getId()) {
            showEditAppointmentDialog(dataBean, 2);
        }
    }


    private void showEditAppointmentDialog(VideoAppointmentBean dataBean, int timeSoft) {
        EditOutPatientDialog editOutPatientDialog = new EditOutPatientDialog(getActivity());
        editOutPatientDialog.setData(dataBean);
        editOutPatientDialog.setTimeSoft(timeSoft);
        editOutPatientDialog.setOnClickBottomListener(new EditOutPatientDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(AddOutPatientRule addOutPatientRule) {
                // Takes the text before the first colon of the rule time as the date; with no
                // colon the whole string is used.
                String strDate = addOutPatientRule.getRuleTime().split(":")[0];
                // A date before today is rejected with a toast; otherwise the rule is sent to the
                // presenter.
                if (DateUtils.belongCalendarBefore(strDate)) {
                    ToastUtils.showToast(getActivity(), "接诊日期不能早于当前日期");
                } else {
                    mPresenter.addVideoAppointment(addOutPatientRule);
                }
            }

            @Override
            public void onNegativeClick() {
            }
        });
        editOutPatientDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Mirrors the registration in initParams so the destroyed fragment stops receiving refresh
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
