/*
 * Shows the signed-in user's name, avatar and certification state, and routes the rows of a
 * personal-center menu to other screens. The user data is requested again on every resume. The
 * presenter answers through result() with id 0, which fills the header and sets mApprove. mApprove
 * then gates most feature rows through checkUserPermission, and templates also need a doctor-type
 * genre code read from shared preferences. The row for checking the app version asks the
 * presenter, which answers with id 2. An update helper is created with its receiver registered in
 * initParams, and the receiver is removed in onDestroy. The consultation row gets its listener
 * directly in initParams and opens with no permission check.
 */
package com.sytarix.app.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.UpdateVersion;
import com.sytarix.app.bean.UserInfo;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.mvp.model.ApproveStatus;
import com.sytarix.app.mvp.model.GenreDesc;
import com.sytarix.app.ui.activity.AboutAppActivity;
import com.sytarix.app.ui.activity.CertificationInfoActivity;
import com.sytarix.app.ui.activity.ConsultationListActivity;
import com.sytarix.app.ui.activity.InvitePeerActivity;
import com.sytarix.app.ui.activity.NoticeEditActivity;
import com.sytarix.app.ui.activity.ServiceActivity;
import com.sytarix.app.ui.activity.TemplateManageActivity;
import com.sytarix.app.ui.activity.WalletActivity;
import com.sytarix.app.ui.presenter.MainPresenter;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.app.utils.download.UpdateAppVersionUtils;
import com.sytarix.httpcore.utils.AndroidUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

public class PersonalCenterFragment extends BaseFragment<MainPresenter> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.riv_headImg)
    RoundedImageView rivHeadImg;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_certification_state)
    TextView tvCertificationState;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    private final String TAG = getClass().getSimpleName();

    private UserInfo mUserInfo;

    /**
     * Stays 0 until the first user-info result arrives. A gated row tapped before that therefore
     * shows the certification dialog.
     */
    private int mApprove;

    private UpdateAppVersionUtils mUpdateAppVersionUtils = null;
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    public void initParams() {
        super.initParams();
        // The helper's receiver is registered here and unregistered in onDestroy, so the two must
        // stay paired over the fragment's lifetime.
        mUpdateAppVersionUtils=new UpdateAppVersionUtils(getActivity());

        mUpdateAppVersionUtils.initReceiver();
        tvAppVersion.setText("v5.6.1");
        // 问诊单管理（管理模式的入口）
        mView.findViewById(R.id.rl_consultation).setOnClickListener(v -> startActivity(new Intent(getActivity(), ConsultationListActivity.class)));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Asking again on every resume means the certification state is current when the user
        // returns from the certification screen.
        mPresenter.getUserInfo();
    }

    @OnClick({R.id.tv_auth, R.id.riv_headImg, R.id.rl_wallet, R.id.rl_template, R.id.rl_personal, R.id.rl_about, R.id.rl_Privacy_Policy,
            R.id.rl_User_Agreement, R.id.rl_version_upgrade, R.id.iv_close, R.id.rl_service, R.id.rl_notice, R.id.rl_invite_peer})
    public void onClickEvent(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_close: // 关闭页面
                getActivity().finish();
                break;

            case R.id.riv_headImg:  // 个人信息
            case R.id.rl_personal:
                toAuth();
                break;

            case R.id.tv_auth:
                toAuth();
                break;
            case R.id.rl_template:  // 模板
                // The && stops after the first failed check, so a user who is not yet allowed sees
                // only one message, not a second one about the genre.
                if (checkUserPermission() && checkGenrePermission()) {
                    intent = new Intent(getActivity(), TemplateManageActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.rl_wallet:    // 钱包
                if (checkUserPermission()) {
                    intent = new Intent(getActivity(), WalletActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.rl_about: // 关于
                intent = new Intent(getActivity(), AboutAppActivity.class);
                // About, privacy policy and user agreement all open the same activity with
                // url_flag 0, 2 or 1. The flag is the only difference between them.
                intent.putExtra("url_flag", 0);
                startActivity(intent);
                break;

            case R.id.rl_Privacy_Policy:    // 隐私政策
                intent = new Intent(getActivity(), AboutAppActivity.class);
                intent.putExtra("url_flag", 2);
                startActivity(intent);
                break;

            case R.id.rl_User_Agreement:    // 服务协议
                intent = new Intent(getActivity(), AboutAppActivity.class);
                intent.putExtra("url_flag", 1);
                startActivity(intent);
                break;

            case R.id.rl_version_upgrade:    // 更新版本
                // The answer arrives in result() with id 2.
                mPresenter.getAppVersionUpgrade();
                break;

            case R.id.rl_service:   // 服务
                intent = new Intent(getActivity(), ServiceActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_notice:    // 通知
                if (checkUserPermission()) {
                    intent = new Intent(getActivity(), NoticeEditActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.rl_invite_peer: // 邀请同行
                if (checkUserPermission()) {
                    intent = new Intent(getActivity(), InvitePeerActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void result(int id, Object o) {
        super.result(id, o);

        if (id == 0) {  // 个人信息
            mUserInfo = (UserInfo) o;

            // Stored in a field so that checkUserPermission can use the latest status when later
            // rows are tapped.
            mApprove = mUserInfo.getApprove();
            ApproveStatus approveStatus = ApproveStatus.valueof(mApprove);
            tvCertificationState.setText(approveStatus.getHint2()); // 认证状态

            // The authenticate button is hidden while certification is passed or in progress, and
            // shown in every other state.
            tvAuth.setVisibility((approveStatus == ApproveStatus.PASSED_CERTIFIED | approveStatus == ApproveStatus.IN_CERTIFIED) ?
                    View.GONE : View.VISIBLE);

            // 头像
            ImageLoader.display(getActivity(), rivHeadImg, mUserInfo.getApproveImage5(), R.mipmap.icon_default, R.mipmap.icon_default);

            // 昵称 姓名
            tvName.setText(mUserInfo.getUsername());

        }

        if (id == 2) {// 更新版本
            // An update is offered only when the server's version code is strictly greater than
            // the installed one. An equal code shows the "already latest" toast.
            UpdateVersion updateVersion = (UpdateVersion) o;
            // 当前版本低于需要更新版本,则提示更新
            if (AndroidUtil.getVersionCode(getActivity()) < updateVersion.getVersioncode())
                // 更新APP版本
                mUpdateAppVersionUtils.updateVersion(updateVersion);
            else {
                ToastUtils.showToast(getActivity(), "当前已是最新版本！");
            }
        }

    }

    /**
     * 跳转认证页面
     */
    private void toAuth() {
        Intent intent = new Intent(getActivity(), CertificationInfoActivity.class);
        startActivity(intent);
    }

    /**
     * 用户权限 未通过认证不能使用此功能！
     */
    private boolean checkUserPermission() {
        // Only status 3 returns true. Statuses 0, 4 and 2 open the certification dialog, status 1
        // shows a toast saying the data is under review, and any other value falls through to
        // false with no message.
        if (mApprove == 0 || mApprove == 4) {
            // 未认证
            showCertificationDialog();
            return false;
        } else if (mApprove == 1) {
            ToastUtils.showToast(getActivity(), "资料正在审核中，还不能使用此功能");
            return false;
        } else if (mApprove == 2) {
            showCertificationDialog();
            return false;
        } else if (mApprove == 3) {
            return true;
        }

        return false;
    }

    private boolean checkGenrePermission() {
        String genrecode = SPUtil.getString(getActivity(), "genrecode", "");
        // A missing genre code is handled like a non-doctor, with the same toast.
        if (TextUtils.isEmpty(genrecode)) {
            ToastUtils.showToast(getActivity(), "非医师不可操作！");
            return false;
        } else {
            GenreDesc genreDesc = GenreDesc.valueof(genrecode);
            if (genreDesc == GenreDesc.USER_TYPE_DOCTOR) {
                return true;
            } else if (genreDesc == GenreDesc.USER_TYPE_ASSISTANT_DOCTOR) {
                return true;
            } else if (genreDesc == GenreDesc.USER_TYPE_SHARER) {
                ToastUtils.showToast(getActivity(), "非医师不可操作！");
                return false;
            }
        }
        // Genre values other than the three checked above are refused with no message.
        return false;
    }


    /**
     * 提示医生未进行认证
     */
    private void showCertificationDialog() {
        // The negative button's handler is empty. Tapping it only closes the dialog, while the
        // positive button opens the certification screen.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setTitle("提示");
        dialog.setMessage("您还未认证医生信息还不能使用此功能");
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {// 取消
                    }
                });

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "去认证", new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转认证页面
                        startActivity(new Intent(getActivity(), CertificationInfoActivity.class));
                    }
                });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initParams registered through the same helper.
        mUpdateAppVersionUtils.removeReceiver();
    }
}
