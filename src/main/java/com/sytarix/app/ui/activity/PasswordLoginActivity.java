/*
 * Lets a doctor sign in with a mobile number and a password. A click on the login button checks
 * the inputs locally and passes them to LoginPresenter.pwdLogin, and the presenter's answer comes
 * back through result. On success the user's ids are saved to shared preferences, push, Bugly and
 * the IM kit are set up, and the app restarts its task on the certification screen or on the IM
 * main screen.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.bean.UserInfo;
import com.sytarix.app.helper.BuglyHelper;
import com.sytarix.app.helper.PushHelper;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.im.signature.GenerateTestUserSig;
import com.sytarix.app.im.signature.TUITKHelper;
import com.sytarix.app.im.utils.TUIUtils;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.LoginPresenter;
import com.sytarix.app.utils.Validator;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

/**
 * 密码登录
 */
public class PasswordLoginActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("密码登录");
        // A caller may pass a number entered earlier as the "phone" extra; if the extra is missing
        // or empty, the field stays blank.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            etMobile.setText(phone);
        }
    }

    @OnClick({R.id.btn_login})
    void onClickEvent(View view) {
        String phone = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (!Validator.isMobile(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }
        if (!cbAgreement.isChecked()) {
            ToastUtils.showToast(this, "请仔细阅读协议和隐私政策并同意");
            return;
        }
        mPresenter.pwdLogin(phone, etPassword.getText().toString().trim());
    }

    @Override
    public void result(int url, Object object) {
        super.result(url, object);
        // Results for any other request code are left to the base-class call above.
        if (url != LoginPresenter.REQUEST_PWD_LOGIN) {
            return;
        }
        // 与短信登录相同：保存医生信息，初始化推送、bugly、IM 后进入认证页或主页
        UserInfo info = (UserInfo) object;
        SPUtil.putString(this, "pk_subscriber", info.getPk_subscriber());
        SPUtil.putString(this, "genrecode", info.getGenrecode());
        SPUtil.putString(this, "user_mobile", info.getCellphone());
        PushHelper.init(getApplicationContext());
        BuglyHelper.initBugly();
        TUITKHelper.initTUIKIT();
        TUITKHelper.init();
        // The IM login starts with the subscriber pk as the user id and a null last argument, and
        // this method goes on without waiting for its outcome.
        TUIUtils.login(info.getPk_subscriber(), GenerateTestUserSig.genTestUserSig(info.getPk_subscriber()), null);
        ToastUtils.showToast(LocalApplication.getInstance(), "登录成功！");
        // An approve value of 0 opens CertificationInfoActivity and any other value opens
        // IMMainActivity; the flags clear the whole task, so Back cannot return to this login
        // screen.
        Intent intent = new Intent(this, info.getApprove() == 0 ? CertificationInfoActivity.class : IMMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
