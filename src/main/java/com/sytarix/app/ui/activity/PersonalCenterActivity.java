/*
 * Shows the signed-in user's profile screen and sends each tap to another screen, guarded by
 * approval and role checks. Every resume asks the presenter for user info. result then stores the
 * UserInfo, caches its approval level in mApprove and fills the name, avatar and certification
 * labels. The same result method handles the update-check reply (type 2) started from the version
 * row. The update utility registers a receiver in initParams and removes it in onDestroy.
 */
package com.sytarix.app.ui.activity;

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
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.mvp.model.ApproveStatus;
import com.sytarix.app.mvp.model.GenreDesc;
import com.sytarix.app.ui.presenter.MainPresenter;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.app.utils.download.UpdateAppVersionUtils;
import com.sytarix.httpcore.utils.AndroidUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity<MainPresenter> {


    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.riv_headImg)
    RoundedImageView rivHeadImg;
    @BindView(R.id.tv_name)
    TextView        tvName;
    @BindView(R.id.tv_certification_state)
    TextView        tvCertificationState;
    @BindView(R.id.tv_auth)
    TextView        tvAuth;
    @BindView(R.id.tv_app_version)
    TextView        tvAppVersion;

    /**
     * Created in initParams. onDestroy calls it without a null check, so initParams must have run
     * first.
     */
    private UpdateAppVersionUtils      mUpdateAppVersionUtils;
    /**
     * Null until the first type 0 result, so taps on the name do nothing before then.
     */
    private UserInfo                   mUserInfo;
    /**
     * Copied from UserInfo.getApprove in result. It stays 0 until then, and checkUserPermission
     * treats 0 as not yet submitted, so the certification dialog shows.
     */
    private int                        mApprove;//认定等级

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        mUpdateAppVersionUtils = new UpdateAppVersionUtils(this);
        mUpdateAppVersionUtils.initReceiver();//注册广播，监听下载
        //app版本号
        tvAppVersion.setText("v"+"5.6.1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, not only at creation, so the certification state shown
        // refreshes after returning from another screen.
        mPresenter.getUserInfo();

    }
    @OnClick({R.id.iv_close, R.id.rl_personal, R.id.rl_invite_peer,
            R.id.riv_headImg, R.id.tv_name, R.id.rl_service, R.id.tv_auth,
            R.id.rl_notice, R.id.rl_safe_setting, R.id.rl_wallet,
            R.id.rl_version_upgrade,R.id.rl_template,R.id.rl_about,R.id.rl_Privacy_Policy,
            R.id.rl_User_Agreement,R.id.rl_application_internet})
    public void onClickEvent(View view) {
        // Only the ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // No break: rl_personal falls through into the avatar case, so both open the
            // certification screen.
            case R.id.rl_personal:
                //资料认证
            case R.id.riv_headImg:
                toAuth();
                break;
            // Opens the editor only once user info has loaded. An earlier tap does nothing.
            case R.id.tv_name:
                //编辑资料
                if (mUserInfo != null) startActivity(UserInfoActivity.newIntent(this, mUserInfo));
                break;

            // Both checks must pass. The approval check runs first, so an unapproved user gets its
            // dialog or toast and never the role message.
            case R.id.rl_template:
                //模板管理
                if (!checkUserPermission()) return;
                if (!checkGenrePermission()) return;
                startActivity(new Intent(this, TemplateManageActivity.class));
                break;

            // AboutAppActivity is opened from three rows, told apart only by the url_flag extra: 0
            // for about, 1 for user agreement, 2 for privacy policy.
            case R.id.rl_Privacy_Policy:
                //隐私协议
                Intent Policy = new Intent(this, AboutAppActivity.class);
                Policy.putExtra("url_flag",2);
                startActivity(Policy);
                break;
                case R.id.rl_User_Agreement:
                //用户协议
                Intent User_Agreement = new Intent(this, AboutAppActivity.class);
                User_Agreement.putExtra("url_flag",1);
                startActivity(User_Agreement);
                break;


            case R.id.rl_about:
                //关于我们
                Intent about = new Intent(this, AboutAppActivity.class);
                about.putExtra("url_flag",0);
                startActivity(about);
                break;
            case R.id.rl_invite_peer:
                if (!checkUserPermission()) return;
                startActivity(new Intent(this, InvitePeerActivity.class));
                break;
            case R.id.rl_notice:
                if (!checkUserPermission()) return;
                startActivity(new Intent(this, NoticeEditActivity.class));
                break;
            case R.id.rl_wallet:
                if (!checkUserPermission()) return;
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case R.id.rl_safe_setting:
                startActivity(new Intent(this, SafeSettingActivity.class));
                break;
            case R.id.rl_service:
                startActivity(new Intent(this, ServiceActivity.class));
                break;
            // Only starts the request. The answer is handled in result as type 2.
            case R.id.rl_version_upgrade:
                mPresenter.getAppVersionUpgrade();
                break;

            case R.id.tv_auth:
                toAuth();
                break;
            // Picks the screen from the stored internet_application int. 0, also the default when
            // unset, opens the application screen; any other value opens the registration-info
            // screen.
            case R.id.rl_application_internet:
                Class dest;
                if (SPUtil.getInt(this,"internet_application",0)==0){
                    dest=ApplicationInternetDoctorActivity.class;
                }else {
                    dest=DoctorInternetRegisterInforActivity.class;
                }
                startActivity(new Intent(this, dest));
                break;


        }
    }


    @Override
    public void result(int type, Object o) {
        // Base-class handling runs first for every type.
        super.result(type, o);
        if (type == 0) {
            mUserInfo = (UserInfo)o;
            // The assignment inside the call stores the approval level in mApprove and maps it to
            // an ApproveStatus in one step.
            ApproveStatus valueof = ApproveStatus.valueof(mApprove = mUserInfo.getApprove());
            tvCertificationState.setText(valueof.getHint2());
            // The auth entry is hidden while certification is passed or in progress, and shown for
            // every other status.
            tvAuth.setVisibility(valueof == ApproveStatus.PASSED_CERTIFIED || valueof == ApproveStatus.IN_CERTIFIED ? View.GONE:View.VISIBLE);
            // icon_default is passed for both fallback image arguments.
            ImageLoader.display(this, rivHeadImg, mUserInfo.getApproveImage5(), R.mipmap.icon_default, R.mipmap.icon_default);
            tvName.setText(mUserInfo.getUsername());
        }
        if (type == 2) {//监听更新回调
            UpdateVersion updateVersion = (UpdateVersion)o;
            // Offers the update only when the installed version code is strictly lower. For
            // example, installed 55 against server 56 starts the update, while 56 against 56 shows
            // the already-latest toast.
            if (AndroidUtil.getVersionCode(this) < updateVersion.getVersioncode()) {
                mUpdateAppVersionUtils.updateVersion(updateVersion);
            } else {
                ToastUtils.showToast(this, "当前已是最新版本！");
            }
        }
    }

    /**
     * @return 检查权限
     * 审核状态：0=待提交审核 1=待审核 2=已拒绝 3=已通过
     */
    private boolean checkUserPermission() {
        // 0 and 4 show the certification dialog, 1 shows an under-review toast, 2 shows the
        // dialog, and 3 allows. Any other value returns false with no message.
        switch (mApprove){
            case 0://待提交审核
            case 4:
                showCertificationDialog();
                return false;
            case 1:

                ToastUtils.showToast(this,"资料正在审核中，还不能使用此功能");
                return false;
            case 2:


                showCertificationDialog();
                return false;
            case 3:


                return true;
        }
        return false;
    }
    /**
     * Reads the stored genrecode. An empty or missing code gives the non-doctor toast. Doctor and
     * assistant doctor pass, sharer gets the same toast, and any other code is refused with no
     * message.
     */
    private boolean checkGenrePermission() {
        String genrecode = SPUtil.getString(this, "genrecode", "");
        if(TextUtils.isEmpty(genrecode)){
            ToastUtils.showToast(this,"非医师不可操作！");
            return false;
        } else {
            GenreDesc valueof = GenreDesc.valueof(genrecode);
            if(valueof == GenreDesc.USER_TYPE_DOCTOR){
                return true;
            } else if(valueof == GenreDesc.USER_TYPE_ASSISTANT_DOCTOR){
                return true;
            } else if(valueof == GenreDesc.USER_TYPE_SHARER){
                ToastUtils.showToast(this,"非医师不可操作！");
            }
        }
        return false;
    }
    //弹框
    private void showCertificationDialog() {
        // Both buttons dismiss the dialog, and only the positive one navigates.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("提示");
        alertDialog.setMessage("您还未认证医生信息还不能使用此功能");
        // Empty handler: cancel just closes the dialog.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The qualified this is needed because a plain this here would be the listener.
                startActivity(new Intent(PersonalCenterActivity.this, CertificationInfoActivity.class));
            }
        });
        alertDialog.show();
    }

    //资料认证
    private void toAuth() {
        startActivity(new Intent(this, CertificationInfoActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with initReceiver in initParams. Without it the download receiver stays registered
        // after the screen is gone.
        mUpdateAppVersionUtils.removeReceiver();
    }
}
