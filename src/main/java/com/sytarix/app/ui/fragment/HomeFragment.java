/*
 * Drives the home screen. Views are bound by ButterKnife; a few entries get listeners in initView
 * and the rest go through onClickEvent, which builds one Intent per tapped id and starts it. Each
 * time the fragment resumes it asks MainPresenter for user info, unread messages, patient count
 * and waiting prescriptions. The answers come back through result under the presenter's request
 * codes and fill the header, badges and filing tip. The tip's visibility is worked out in
 * showInternetTip from two stored values, "internet_application" and "internetShow", which the
 * click handler also reads and writes.
 */
package com.sytarix.app.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.UserInfo;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.mvp.model.ApproveStatus;
import com.sytarix.app.ui.activity.AboutAppActivity;
import com.sytarix.app.ui.activity.AddPatientActivity;
import com.sytarix.app.ui.activity.ApplicationInternetDoctorActivity;
import com.sytarix.app.ui.activity.BingLiListActivity;
import com.sytarix.app.ui.activity.CertificationInfoActivity;
import com.sytarix.app.ui.activity.DoctorInternetRegisterInforActivity;
import com.sytarix.app.ui.activity.MedicalMenuListActivity;
import com.sytarix.app.ui.activity.MedicalRecordsListActivity;
import com.sytarix.app.ui.activity.MsgListActivity;
import com.sytarix.app.ui.activity.OrderListActivity;
import com.sytarix.app.ui.activity.PersonalCenterActivity;
import com.sytarix.app.ui.activity.PrescribeTypeActivity;
import com.sytarix.app.ui.activity.PrescribedPatientsActivity;
import com.sytarix.app.ui.activity.PrescriptionTypeActivity;
import com.sytarix.app.ui.activity.ServiceActivity;
import com.sytarix.app.ui.activity.SettingsActivity;
import com.sytarix.app.ui.activity.ShareListActivity;
import com.sytarix.app.ui.activity.mall.view.MallMainActivity;
import com.sytarix.app.ui.activity.outpatient.ui.OutPatientMainActivity;
import com.sytarix.app.ui.activity.ui.SearchMaterialsActivity;
import com.sytarix.app.ui.presenter.MainPresenter;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.httpcore.utils.SPUtil;

/**
 * 首页：头像与认证状态、互联网医院备案提示、未读消息/患者数/待审核处方数，以及各功能入口
 */
public class HomeFragment extends BaseFragment<MainPresenter> {

    @BindView(R.id.iv_internet_show)
    ImageView ivInternetShow;
    @BindView(R.id.iv_internet_hide)
    ImageView ivInternetHide;
    @BindView(R.id.ll_internet_tip)
    LinearLayout llInternetTip;
    @BindView(R.id.tv_internet_state)
    TextView tvInternetState;
    @BindView(R.id.tv_certification_state)
    TextView tvCertificationState;
    @BindView(R.id.riv_headImg)
    RoundedImageView rivHeadImg;
    @BindView(R.id.tv_msg_not_read)
    TextView tvMsgNotRead;
    @BindView(R.id.tv_patient_count)
    TextView tvPatientCount;
    /**
     * Passed to the presenter's launch call on every resume; tapping it opens the activity page.
     */
    @BindView(R.id.iv_active)
    ImageView imageViewActive;
    @BindView(R.id.iv_gone)
    ImageView ivGone;
    @BindView(R.id.tv_not_read_num)
    TextView tvNotReadNum;

    @Override
    protected MainPresenter createPresenter() {
        // getActivity() is null while the fragment is detached, so this relies on being called
        // while it is attached.
        return new MainPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isLazyLoad() {
        // Data is fetched in onResume instead of through lazy loading.
        return false;
    }

    @Override
    public void initView() {
        // 商城入口
        mView.findViewById(R.id.ll_main_mall).setOnClickListener(v -> startActivity(new Intent(getActivity(), MallMainActivity.class)));
        // 门诊与视频预约入口
        mView.findViewById(R.id.ll_main_out_patient).setOnClickListener(v -> startActivity(new Intent(getActivity(), OutPatientMainActivity.class)));
        // 定制开方入口: 选剂型后进入 CustomizationActivity
        mView.findViewById(R.id.ll_main_prescription_custom).setOnClickListener(v -> startActivity(
                new Intent(getActivity(), PrescribeTypeActivity.class).putExtra(PrescribeTypeActivity.TYPE, 2)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到首页都刷新：认证状态、备案、消息和数量可能在其它页面变了
        mPresenter.getUserInfo();
        mPresenter.getMsgList();
        mPresenter.getPatientCount();
        mPresenter.getPrescribeWaiting();
        // The cases in result for the four requests above each touch separate views, so the order
        // in which the replies arrive does not matter.
        mPresenter.launch(imageViewActive);
    }

    @OnClick({R.id.iv_internet_show, R.id.iv_internet_hide, R.id.tv_internet_state, R.id.tv_certification_state,
            R.id.riv_headImg, R.id.iv_active, R.id.iv_setting, R.id.ll_main_add_patient, R.id.ll_customer_service,
            R.id.ll_main_order_manager, R.id.ll_main_share, R.id.ll_main_notice, R.id.ll_main_patient,
            R.id.ll_main_search_materials, R.id.ll_main_prescription_online, R.id.ll_main_prescription_photo,
            R.id.ll_main_medical_record, R.id.ll_main_bing_li, R.id.ll_main_medical_menu})
    public void onClickEvent(View view) {
        // Stays null for the two tip toggles, which only change stored state, so nothing is
        // started for them.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_internet_show:   // 显示/隐藏备案提示（开方页也按此显示）
            case R.id.iv_internet_hide:
                // Stores true for the show icon and false for the hide icon, then reapplies
                // visibility at once instead of waiting for the next user info reply.
                SPUtil.putBoolean(getActivity(), "internetShow", view.getId() == R.id.iv_internet_show);
                showInternetTip();
                break;
            case R.id.tv_internet_state:  // 未备案去申请，否则看备案信息
                // A stored 0, also the default when nothing was saved, opens the application
                // screen. Any other value, such as 1 or 2, opens the registered information.
                intent = new Intent(getActivity(), SPUtil.getInt(getActivity(), "internet_application", 0) == 0
                        ? ApplicationInternetDoctorActivity.class : DoctorInternetRegisterInforActivity.class);
                break;
            case R.id.tv_certification_state:
                intent = new Intent(getActivity(), CertificationInfoActivity.class);
                break;
            case R.id.riv_headImg:
                intent = new Intent(getActivity(), PersonalCenterActivity.class);
                break;
            case R.id.iv_active:  // 活动页
                intent = new Intent(getActivity(), AboutAppActivity.class);
                // The url_flag extra, here 3, is passed for AboutAppActivity to read.
                intent.putExtra("url_flag", 3);
                break;
            case R.id.iv_setting:
                intent = new Intent(getActivity(), SettingsActivity.class);
                break;
            case R.id.ll_main_add_patient:
                intent = new Intent(getActivity(), AddPatientActivity.class);
                break;
            case R.id.ll_customer_service:
                intent = new Intent(getActivity(), ServiceActivity.class);
                break;
            case R.id.ll_main_order_manager:
                intent = new Intent(getActivity(), OrderListActivity.class);
                break;
            case R.id.ll_main_share:
                intent = new Intent(getActivity(), ShareListActivity.class);
                break;
            case R.id.ll_main_notice:
                intent = new Intent(getActivity(), MsgListActivity.class);
                break;
            case R.id.ll_main_patient:
                intent = new Intent(getActivity(), PrescribedPatientsActivity.class);
                break;
            case R.id.ll_main_search_materials:
                intent = new Intent(getActivity(), SearchMaterialsActivity.class);
                break;
            case R.id.ll_main_prescription_online:
            case R.id.ll_main_prescription_photo:
                intent = new Intent(getActivity(), PrescriptionTypeActivity.class);
                // Both entries open one screen. A photo request carries the Photo title plus
                // prescibe_to_type, while an online request has no prescibe_to_type extra at all
                // and leaves the receiver on its default.
                intent.putExtra("title", view.getId() == R.id.ll_main_prescription_online ? "Online" : "Photo");
                if (view.getId() == R.id.ll_main_prescription_photo) {
                    intent.putExtra("prescibe_to_type", 1);   // 拍照开方: 选剂型后进入 TakePhotoActivity
                }
                break;
            case R.id.ll_main_medical_record:
                intent = new Intent(getActivity(), MedicalRecordsListActivity.class);
                break;
            case R.id.ll_main_bing_li:
                intent = new Intent(getActivity(), BingLiListActivity.class);
                break;
            case R.id.ll_main_medical_menu:
                intent = new Intent(getActivity(), MedicalMenuListActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void result(int id, Object o) {
        // The base handler runs before this screen's views are updated.
        super.result(id, o);
        switch (id) {
            case MainPresenter.REQUEST_USER_INFO:
                // The cast assumes the presenter delivers a UserInfo for this code; any other type
                // would throw ClassCastException here.
                UserInfo userInfo = (UserInfo) o;
                ImageLoader.display(getActivity(), rivHeadImg, userInfo.getApproveImage5(), R.mipmap.icon_default, R.mipmap.icon_default);
                // ApproveStatus.valueof turns the numeric approval code into a status whose hint2
                // text is shown.
                tvCertificationState.setText(ApproveStatus.valueof(userInfo.getApprove()).getHint2());
                // TextUtils.isEmpty treats null and "" alike, so either one shows the fixed
                // default label.
                tvInternetState.setText(TextUtils.isEmpty(userInfo.getFilingsflagName()) ? "互联网医院备案" : userInfo.getFilingsflagName());
                // Recomputes the tip from the stored values now that fresh user info has arrived.
                showInternetTip();
                break;
            case MainPresenter.REQUEST_LOAD_MSG_LIST:
                // Unread messages and waiting prescriptions go through showCount, so a zero hides
                // their badge. The patient count below is always shown, even as "0".
                showCount(tvMsgNotRead, String.valueOf(o));
                break;
            case MainPresenter.PATIENT_COUNT:
                tvPatientCount.setText(String.valueOf(o));
                break;
            case MainPresenter.PRESCRIBE_WAITING:
                showCount(tvNotReadNum, String.valueOf(o));
                break;
        }
    }

    /**
     * 已备案（2）不再提示；否则按用户的显示/隐藏选择
     */
    private void showInternetTip() {
        // Only the stored value 2 counts as filed. A 0, 1 or any other number leaves the tip up to
        // the user's choice.
        boolean filed = SPUtil.getInt(getActivity(), "internet_application", 0) == 2;
        boolean show = SPUtil.getBoolean(getActivity(), "internetShow", false);
        // Traced cases: filed hides both views. Not filed with show true shows the tip and hides
        // the show icon. Not filed with show false, the default, hides the tip and shows the icon
        // that reopens it.
        llInternetTip.setVisibility(!filed && show ? View.VISIBLE : View.GONE);
        ivInternetShow.setVisibility(!filed && !show ? View.VISIBLE : View.GONE);
    }

    private void showCount(TextView tv, String count) {
        tv.setText(count);
        // Hides the badge for "" or "0" and shows it for anything else; for example, "3" appears
        // as a visible badge.
        tv.setVisibility(TextUtils.isEmpty(count) || "0".equals(count) ? View.GONE : View.VISIBLE);
    }
}
