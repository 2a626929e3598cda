/*
 * Shows one patient's profile and switches between three record lists below it: prescriptions
 * (paged through the refresh layout), consultations and visit records. The patient arrives in one
 * of two ways. It comes either as a Parcelable from newIntent, or as a "chatId" extra that makes
 * PatientManagePresenter fetch it. Either way ends in initPatient, which fills the header and
 * requests the first prescription page. Presenter responses come back through result(), keyed by
 * an int code. mPageNum is shared by the refresh listener, the prescription tab and result(), and
 * always holds the next page to request.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.bean.InquiryInfo;
import com.sytarix.app.bean.JiuZhenRecordBean;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.PatientPrescribeRecord;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.ConsultationListAdapter;
import com.sytarix.app.ui.adapter.JiuZhenRecordListAdapter;
import com.sytarix.app.ui.adapter.PatientPrescribeRecordAdapter;
import com.sytarix.app.ui.presenter.PatientManagePresenter;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.List;

/**
 * 患者信息
 *
 */
public class PatientInfoActivity extends BaseActivity<PatientManagePresenter> implements BaseQuickAdapter.OnItemClickListener {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.riv_headImg)
    RoundedImageView rivHeadImg;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_chat)
    TextView rlChat;  // 发消息
    @BindView(R.id.tv_open_up)
    TextView tvOpenUp;//处方
    @BindView(R.id.tv_consultation_list)
    TextView tvConsultationList;//问诊
    @BindView(R.id.tv_jiuzhen_list)
    TextView tvJiuzhenList;//就诊
    @BindView(R.id.rv_consultation_list)
    RecyclerView rvConsultation;
    @BindView(R.id.rv_jiuzhen_list)
    RecyclerView rvJiuzhen;

    /**
     * Request code for the remark editor; onActivityResult matches it to copy the edited remark
     * into tvRemark.
     */
    private final int REQUEST_EDIT_REMARK = 1000;
    /**
     * Patient key taken from the "chatId" extra; when non-empty, the patient is fetched from the
     * network instead of being passed in.
     */
    private String mPk;
    /**
     * Set either from the launch bundle or from the what == 7 response; several click handlers
     * read it directly, so they assume a patient has already arrived.
     */
    private PatientInfo mPatientInfo;
    ConsultationListAdapter mConsultationListAdapter;
    private JiuZhenRecordListAdapter mJiuZhenRecordListAdapter = new JiuZhenRecordListAdapter();

    private PatientPrescribeRecordAdapter mAdapter = new PatientPrescribeRecordAdapter();
    /**
     * Next prescription page to request, starting at 1. result() advances it only after a first
     * page, or after a later page that returned records.
     */
    private int mPageNum = 1;
    /**
     * A first page shorter than this turns load-more off, because the list is treated as complete.
     */
    private final int PAGE_SIZE = 10;
    List<InquiryInfo> mInquiryInfoList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_info;
    }

    /**
     * Nests the Parcelable inside a Bundle stored under the "bundle" extra; initParams reads back
     * the same two keys, so they must stay in step.
     */
    public static Intent newIntent(Context context, PatientInfo patientInfo) {
        Intent intent = new Intent(context, PatientInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("patientInfo", patientInfo);
        intent.putExtra("bundle", bundle);
        return intent;

    }

    /**
     * This activity is the item click listener for all three lists; onItemClick tells them apart
     * by adapter type.
     */
    private void initConsultationRv() {
        rvConsultation.setLayoutManager(new LinearLayoutManager(this));
        mConsultationListAdapter = new ConsultationListAdapter();
        rvConsultation.setAdapter(mConsultationListAdapter);
        mConsultationListAdapter.setOnItemClickListener(this);
    }

    private void initJiuzhenRv() {
        rvJiuzhen.setLayoutManager(new LinearLayoutManager(this));
        rvJiuzhen.setAdapter(mJiuZhenRecordListAdapter);
        mJiuZhenRecordListAdapter.setOnItemClickListener(this);
    }

    @Override
    protected PatientManagePresenter createPresenter() {
        return new PatientManagePresenter(this);
    }

    /**
     * Builds all three lists before any patient data can arrive, so result() always finds the
     * adapters ready.
     */
    @Override
    public void initParams() {
        super.initParams();
        setTitle("患者信息");
        setRightText("设置");
        initConsultationRv();
        initJiuzhenRv();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // 带chatId进入时，通过网络请求获取患者信息
        mPk = getIntent().getStringExtra("chatId");
        // Opened from a chat, the send-message button is hidden, and the patient comes later
        // through result() with code 7.
        if (!TextUtils.isEmpty(mPk)) {
            rlChat.setVisibility(View.GONE);
            mPresenter.getPatientInfo(mPk);
        }
        //bundle传值，获取患者信息
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // If both extras are present, the bundled patient is shown at once and is then replaced
        // when the fetched one arrives.
        if (bundle != null) {
            mPatientInfo = bundle.getParcelable("patientInfo");
            initPatient();
        }
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(this, PatientSettingActivity.class);
        // Sends an empty key if no patient has loaded yet; request code 904 is checked in
        // onActivityResult.
        intent.putExtra("patient_pk", mPatientInfo != null ? mPatientInfo.getPk_patient() : "");
        startActivityForResult(intent, 904);
    }

    /**
     * Runs once per patient arrival. It re-installs the refresh listener and resets paging, so a
     * replaced patient starts again from page 1.
     */
    private void initPatient() {
        if (mPatientInfo != null) {
            ImageLoader.display(this, rivHeadImg, mPatientInfo.getPortrait(), R.mipmap.icon_default, R.mipmap.icon_default);
            // Only an exact match on this string shows the male icon; any other value, including
            // null, shows the female icon.
            if ("男".equals(mPatientInfo.getSex())) {
                ivGender.setImageResource(R.mipmap.icon_patient_gender_male);
            } else {
                ivGender.setImageResource(R.mipmap.icon_patient_gender_female);
            }
            tvAge.setText(mPatientInfo.getAge());
            tvName.setText(mPatientInfo.getName());

            setTitle(mPatientInfo.getName());

            tvPhone.setText(mPatientInfo.getCellphone());
            tvRemark.setText(mPatientInfo.getRemark());

            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    if (mPatientInfo != null && !TextUtils.isEmpty(mPatientInfo.getPk_patient())) {
                        mPresenter.loadPatientPrescribeList(mPatientInfo.getPk_patient(), mPageNum, PAGE_SIZE, false);
                    }
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Resetting to 1 makes result() treat the reply as a first page, so it
                    // replaces the list rather than appending to it.
                    mPageNum = 1;
                    mRefreshLayout.setEnableLoadMore(true);
                    if (mPatientInfo != null && !TextUtils.isEmpty(mPatientInfo.getPk_patient())) {
                        mPresenter.loadPatientPrescribeList(mPatientInfo.getPk_patient(), mPageNum, PAGE_SIZE, false);
                    }
                }
            });

            // Initial load: the same page-1 reset as a refresh, but with the final flag true.
            mPageNum = 1;
            mRefreshLayout.setEnableLoadMore(true);
            if (mPatientInfo != null && !TextUtils.isEmpty(mPatientInfo.getPk_patient())) {
                mPresenter.loadPatientPrescribeList(mPatientInfo.getPk_patient(), mPageNum, PAGE_SIZE, true);
            }
        }
    }

    /**
     * Opens the TUICore one-to-one chat screen with the patient key as chat id; it needs
     * mPatientInfo to be non-null.
     */
    private void startChatActivity() {

        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", mPatientInfo.getPk_patient());
        bundle.putString("chatName", mPatientInfo.getName());
        bundle.putBoolean("isTopChat", false);
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.rl_prescribe_manual, R.id.rl_prescribe_camera, R.id.rl_remark, R.id.tv_open_up, R.id.tv_consultation_list, R.id.tv_jiuzhen_list, R.id.iv_dial_phone, R.id.rl_chat, R.id.rl_follow_up_marker})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_follow_up_marker:
                startActivity(FollowUpMarkerActivity.newIntent(this, mPatientInfo));
                break;
            case R.id.rl_prescribe_manual:
                Intent manualIntent = new Intent(PatientInfoActivity.this, PrescribeTypeActivity.class);
                manualIntent.putExtra("prescibe_to_type", 0);
                manualIntent.putExtra("contact", mPatientInfo);
                startActivity(manualIntent);
                break;

            case R.id.rl_prescribe_camera:
                Intent cameraIntent = new Intent(PatientInfoActivity.this, PrescribeTypeActivity.class);
                cameraIntent.putExtra("prescibe_to_type", 1);
                cameraIntent.putExtra("contact", mPatientInfo);
                startActivity(cameraIntent);
                break;

            case R.id.iv_dial_phone:
                //拨号
                if (TextUtils.isEmpty(mPatientInfo.getCellphone())) {
                    ToastUtil.toastLongMessage("该患者暂未提供手机号");
                    return;
                }
                Intent call = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mPatientInfo.getCellphone());
                call.setData(data);
                startActivity(call);
                break;

            case R.id.rl_chat:
                // The chat opens only when the TUI login reports a logged-in user. Before that,
                // the patient key is saved in shared preferences under "chat_patient_pk".
                if (TUILogin.isUserLogined()) {
                    //保存聊天患者的pk  以便于聊天时显示信息
                    SPUtil.putString(LocalApplication.getInstance(), "chat_patient_pk", mPatientInfo.getPk_patient());
                    startChatActivity();
                } else
                    ToastUtil.toastLongMessage("IM没有登录，暂不能进行会话");

                break;

            case R.id.rl_remark://编辑备注信息

                // Hands over the current remark text, trimmed, so the editor starts from what is
                // shown.
                startActivityForResult(EditPatientRemarkActivity.newIntent(this, mPatientInfo.getPk_patient(), tvRemark.getText().toString().trim()), REQUEST_EDIT_REMARK);
                break;

            case R.id.tv_open_up:
                // Switching back to prescriptions reloads from page 1, so the paging state from
                // before is dropped.
                mPageNum = 1;
                tvOpenUp.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvOpenUp.setTextSize(16);
                tvConsultationList.setTextColor(getResources().getColor(R.color.gray_66));
                tvConsultationList.setTextSize(12);

                tvJiuzhenList.setTextColor(getResources().getColor(R.color.gray_66));
                tvJiuzhenList.setTextSize(12);

                mRefreshLayout.setVisibility(View.VISIBLE);
                rvConsultation.setVisibility(View.GONE);
                rvJiuzhen.setVisibility(View.GONE);
                //将 患者开方
                if (mPatientInfo != null && !TextUtils.isEmpty(mPatientInfo.getPk_patient())) {
                    mPresenter.loadPatientPrescribeList(mPatientInfo.getPk_patient(), mPageNum, PAGE_SIZE, true);
                }
                break;
            case R.id.tv_consultation_list: {
                //问诊
                tvConsultationList.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvConsultationList.setTextSize(16);
                tvOpenUp.setTextColor(getResources().getColor(R.color.gray_66));
                tvOpenUp.setTextSize(12);
                tvJiuzhenList.setTextColor(getResources().getColor(R.color.gray_66));
                tvJiuzhenList.setTextSize(12);
                mRefreshLayout.setVisibility(View.GONE);
                rvConsultation.setVisibility(View.VISIBLE);
                rvJiuzhen.setVisibility(View.GONE);
                //问诊信息请求
                if (mPatientInfo != null && !TextUtils.isEmpty(mPatientInfo.getPk_patient())) {
                    mPresenter.loadPatientConsultationList(mPatientInfo.getPk_patient(), true);
                }
                break;
            }

            case R.id.tv_jiuzhen_list:
                //就诊
                tvJiuzhenList.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvJiuzhenList.setTextSize(16);
                tvOpenUp.setTextColor(getResources().getColor(R.color.gray_66));
                tvOpenUp.setTextSize(12);
                tvConsultationList.setTextColor(getResources().getColor(R.color.gray_66));
                tvConsultationList.setTextSize(12);
                mRefreshLayout.setVisibility(View.GONE);
                rvConsultation.setVisibility(View.GONE);
                rvJiuzhen.setVisibility(View.VISIBLE);
                //案例请求  通过患者id去查找
                if (mPatientInfo != null && !TextUtils.isEmpty(mPatientInfo.getPk_patient())) {
                    // Visit records come as a single request for page 1 with size 100; this list
                    // has no refresh or load-more handling.
                    mPresenter.caseQueryList(1, 100, mPatientInfo.getPk_patient());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the remark editor updates the shown remark.
        if (requestCode == REQUEST_EDIT_REMARK && resultCode == RESULT_OK) {
            //备注信息
            tvRemark.setText(data.getStringExtra("remark"));
        }
        // When the settings screen (request 904) returns 727, this screen passes 726 to its own
        // caller and closes.
        if (requestCode == 904 && resultCode == 727) {
            setResult(726);
            finish();
        }
    }

    @Override
    public void result(int what, Object obj) {
        super.result(what, obj);
        if (what == 4) {
            //更新处方数据
            List<PatientPrescribeRecord> list = (List<PatientPrescribeRecord>) obj;
            // Example: the first page returns 10 records, equal to PAGE_SIZE, so load-more stays
            // on and mPageNum becomes 2. Had it returned 4, load-more would be turned off. An
            // empty first page leaves the old adapter data in place and only turns load-more off.
            if (mPageNum == 1) {
                if (list != null && list.size() > 0) {
                    mAdapter.setNewData(list);
                    if (list.size() < PAGE_SIZE) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishRefresh();
                // Advances even when the first page was empty, so a later load-more would ask for
                // page 2.
                mPageNum++;
            } else {
                // mPageNum is advanced only when a later page brings records. An empty page marks
                // the list as having no more data until the next first page.
                if (list != null && list.size() > 0) {
                    mAdapter.addData(list);
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum++;
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // Returns so that a prescription reply is never examined by the other codes.
            return;
        }

        if (what == 7) {
            //患者信息
            mPatientInfo = (PatientInfo) obj;
            initPatient();
        }
        if (what == 9) {
            //获取问诊列表
            mInquiryInfoList = JsonUtil.fromJson((String) obj, InquiryInfo.class);
            mConsultationListAdapter.setNewData(mInquiryInfoList);
        }
        if (what == 11) {

            // Uses toString() rather than a cast, so any payload whose string form is the JSON
            // array works here.
            List<JiuZhenRecordBean> list = JsonUtil.fromJson(obj.toString(), JiuZhenRecordBean.class);
            mJiuZhenRecordListAdapter.setNewData(list);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof PatientPrescribeRecordAdapter) {
            // The record is read from mAdapter, the only PatientPrescribeRecordAdapter given this
            // listener, at the tapped position.
            String fsflag = mAdapter.getData().get(position).getFsflag_code();

            String billType = mAdapter.getData().get(position).getBilltype();
            // The "00" code opens a review screen chosen by billType: "Photo" opens the photo
            // review, anything else the customization review. The listed codes open the order
            // detail. Any other code ignores the tap.
            switch (fsflag) {
                case "00":
                    String pk = mAdapter.getData().get(position).getPk_prescribe();
                    if (billType.equals("Photo")) {
                        startActivity(TakePhotoReviewActivity.newIntent(this, pk));
                    } else {
                        startActivity(CustomizationReviewActivity.newIntent(this, pk));
                    }
                    break;

                case "10":
                case "20":
                case "30":
                case "31":
                case "32":
                case "40":
                case "49":
                    gotoOrderDetail(position);
                    break;
            }
        }

        if (adapter instanceof ConsultationListAdapter) {
            Intent intent = new Intent();
            // The consultation's title and id are passed together with the patient key and name;
            // "from" is set to a fixed tag.
            intent.putExtra("title", ((InquiryInfo) adapter.getItem(position)).title);
            intent.putExtra("id", ((InquiryInfo) adapter.getItem(position)).id);
            intent.putExtra("userId", mPatientInfo.getPk_patient());
            intent.putExtra("userName", mPatientInfo.getName());
            intent.putExtra("from", "patieninfo");
            intent.setClass(this, ConsultationDetailActivity.class);
            startActivity(intent);
        }

        if (adapter instanceof JiuZhenRecordListAdapter) {
            Intent intent = new Intent(this, JiuzhenRecordDetailActivity.class);
            // The whole visit record is passed as a JSON string under "jiuzhen", for the detail
            // screen to parse back.
            intent.putExtra("jiuzhen", JsonUtil.toJson(adapter.getItem(position)));
            startActivity(intent);
        }


    }

    private void gotoOrderDetail(int position) {
        // Opens the order detail for the prescription key of the tapped record.
        startActivity(OrderDetailActivity.newIntent(this, mAdapter.getData().get(position).getPk_prescribe()));
    }
}
