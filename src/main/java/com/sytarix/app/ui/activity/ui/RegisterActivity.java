/*
 * Collects a mobile number and SMS code, checks them locally, and hands them to a LoginPresenter
 * to request a code or to register. Clicks arrive in onClickEvent, which validates input before
 * calling the presenter. The presenter answers through result: code 3 parses the reply and opens
 * SetPasswordActivity, code 4 shows the message and closes, and code 1 starts a 60-second
 * countdown on the code label. The countdown is a static TimeCount that holds the activity only
 * weakly, and onDestroy cancels it.
 */
package com.sytarix.app.ui.activity.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.RegisterInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.AboutAppActivity;
import com.sytarix.app.ui.activity.SetPasswordActivity;
import com.sytarix.app.ui.presenter.LoginPresenter;
import com.sytarix.app.utils.Validator;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class RegisterActivity extends BaseActivity<LoginPresenter> {

    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.iv_finish_register)
    ImageView ivFinishRegister;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    private int mKeyHeight = 0;
    private float mScale = 0.618f;
    /**
     * Runs 60000 ms in total with a tick every 1000 ms; it is built once per activity and started
     * only from result.
     */
    private final TimeCount mTimerCount = new TimeCount(this, 60000, 1000);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
    }

    /**
     * One handler serves every bound click; an id with no case here, such as logo, falls through
     * with no effect.
     */
    @OnClick({R.id.tv_code, R.id.btn_login, R.id.iv_finish_register, R.id.logo, R.id.tv_Privacy_Policy, R.id.tv_User_Agreement})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // A code request needs only a non-empty, valid mobile number; each failed check
                // shows a toast and returns before the presenter is called.
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                if (!Validator.isMobile(etMobile.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                    return;
                }
                // The countdown does not start here; it starts only when result later receives
                // code 1.
                mPresenter.getVerifyCode(etMobile.getText().toString().trim());
                break;
            case R.id.btn_login:
                register();
                break;
            case R.id.iv_finish_register:
                this.finish();
                break;
            case R.id.tv_Privacy_Policy:
                Intent privacyPolicy = new Intent(this, AboutAppActivity.class);
                // AboutAppActivity gets url_flag 2 for the privacy policy, and the user agreement
                // case below passes 1.
                privacyPolicy.putExtra("url_flag", 2);
                startActivity(privacyPolicy);
                break;
            case R.id.tv_User_Agreement:
                Intent userAgreement = new Intent(this, AboutAppActivity.class);
                userAgreement.putExtra("url_flag", 1);
                startActivity(userAgreement);
                break;
        }
    }

    /**
     * Checks run in order: number present, number valid, code present, agreement ticked; the first
     * failure shows its toast and returns, so only input that passes all four reaches
     * mPresenter.register.
     */
    private void register() {
        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (!Validator.isMobile(etMobile.getText().toString().trim())) {
                ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机验证码");
            return;
        }
        if (!cbAgreement.isChecked()) {
            ToastUtils.showToast(this, "请仔细阅读协议和隐私政策并同意");
            return;
        }
        mPresenter.register(etMobile.getText().toString().trim(),
                etCode.getText().toString().trim());
    }

    @Override
    public void result(int code, Object object) {
        // Each code below is tested with its own if rather than else-if, and super.result runs
        // first for every code.
        super.result(code, object);
        if (code == 3) {//注册
            ToastUtils.showToast(this, "注册成功");
            // object.toString() is parsed as JSON into RegisterInfo, and its phones, pk_subscriber
            // and unixtimestamp are forwarded under the same extra names; this screen is not
            // finished here.
            RegisterInfo registerInfo = JsonUtil.toBean(object.toString(), RegisterInfo.class);
            Intent setPasswordIntent = new Intent(this, SetPasswordActivity.class);
            setPasswordIntent.putExtra("phones", registerInfo.phones);
            setPasswordIntent.putExtra("pk_subscriber", registerInfo.pk_subscriber);
            setPasswordIntent.putExtra("unixtimestamp", registerInfo.unixtimestamp);
            startActivity(setPasswordIntent);
        }
        if (code == 4) {
            // Shows the presenter's message text, then closes the screen.
            ToastUtils.showToast(this, object.toString());
            finish();
        }
        if (code == 1) {
            mTimerCount.start();//开始计算倒计时
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish callbacks once the activity is destroyed.
        if (mTimerCount != null) mTimerCount.cancel();
    }

    /**
     * Being static, it holds no implicit reference to the activity; each callback reaches it only
     * through the weak reference and skips its work once that has been cleared.
     */
    private static class TimeCount extends CountDownTimer {

        private final WeakReference<RegisterActivity> mRef;

        public TimeCount(RegisterActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长和计时的时间间隔
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {// 计时完毕时触发

            RegisterActivity activity = mRef.get();
            if (activity != null) {
                // Re-enables the label so a new code can be requested.
                activity.tvCode.setEnabled(true);
                activity.tvCode.setText("重新发送");
                //设置可点击
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            RegisterActivity activity = mRef.get();
            if (activity != null) {
                // Disabled for the whole count so repeated taps cannot send more requests; seconds
                // come from integer division, so 42700 ms left shows 42.
                activity.tvCode.setEnabled(false);
                activity.tvCode.setText((millisUntilFinished / 1000) + "秒");
                //设置不可点击
            }
        }
    }

}
