/*
 * Runs phone-number login with an SMS code. initParams sets up the underlined links and the
 * keyboard listener, and shows the privacy dialog until the "privacy_dialog" flag has been saved.
 * Clicks go through onClickEvent, which checks the input and hands code requests and logins to
 * LoginPresenter. The presenter answers through result with url 0 for a login and 1 for a sent
 * code. A login stores user fields, starts the push, crash and IM helpers, logs into IM, opens the
 * next screen and finishes, while a sent code starts the 60-second TimeCount that locks the resend
 * view.
 */
package com.sytarix.app.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.sytarix.app.im.utils.DemoLog;
import com.sytarix.app.im.utils.TUIUtils;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.ui.RegisterActivity;
import com.sytarix.app.ui.presenter.LoginPresenter;
import com.sytarix.app.utils.Validator;
import com.sytarix.app.view.stateviewzb.PrivacyDialog;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;

import java.lang.ref.WeakReference;

/**
 * 登录入口
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {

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
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Tag for the IM login error log in result.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Minimum change in the scroll view's bottom edge that counts as the keyboard opening or
     * closing. At 0, any shrink or growth counts, and nothing shown here changes it.
     */
    private int mKeyHeight = 0;            //初始键盘高度 为0
    /**
     * Scale of the logo while the keyboard is open. zoomIn goes from 1.0 to this value and zoomOut
     * comes back from it, so both must read the same field.
     */
    private float mScale = 0.618F;
    /**
     * Counts 60000 ms in 1000 ms ticks. It is built once per activity, so each call to start in
     * result restarts the same countdown.
     */
    private final TimeCount mTimerCount = new TimeCount(this, 60000, 1000);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    /**
     * initView and initListener run after super.initParams. The privacy dialog appears whenever
     * the stored flag is missing or false, because false is the default.
     */
    @Override
    public void initParams() {
        super.initParams();
        initView();
        initListener();
        if (!SPUtil.getBoolean(this, "privacy_dialog", false)) {
            showPrivacyDialog();
        }
    }

    /**
     * Accepting stores the flag, so the dialog is not shown on later launches. Declining closes
     * this screen, so the user cannot log in without accepting.
     */
    private void showPrivacyDialog() {
        PrivacyDialog mDialog = new PrivacyDialog(this);
        mDialog.setOnClickBottomListener(new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                SPUtil.putBoolean(LoginActivity.this, "privacy_dialog", true);
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        });
        mDialog.show();
    }

    private void initView() {
        // setFlags replaces the paint's whole flag set, leaving only the underline flag.
        tvPwdLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
    }

    /**
     * Reached through the debounced listeners that LoginActivity_ViewBinding attaches, and the
     * view id chooses the branch. The password-login screen receives the typed phone number in the
     * "phone" extra.
     */
    @OnClick({R.id.tv_pwd_login, R.id.tv_code, R.id.btn_login, R.id.tv_Privacy_Policy, R.id.tv_User_Agreement, R.id.tv_register})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_pwd_login:  //密码登陆
                Intent intent1 = new Intent(this, PasswordLoginActivity.class);
                intent1.putExtra("phone", etMobile.getText().toString().trim());
                startActivity(intent1);
                break;
            case R.id.tv_code: //获取短信验证码
                // Runs the same two phone checks as login, in the same order: empty first, then
                // the format check with Validator.isMobile.
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                if (!Validator.isMobile(etMobile.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                    return;
                }
                // The countdown does not start here. It starts only when the presenter reports url
                // 1 to result.
                mPresenter.getVerifyCode(etMobile.getText().toString().trim());
                break;
            case R.id.btn_login:  //登录或者注册
                login();
                break;
            case R.id.tv_register://注册
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_User_Agreement:   //用户协议
                Intent intents = new Intent(this, AboutAppActivity.class);
                // The two links open the same activity and differ only in url_flag, which is 1 for
                // the user agreement and 2 for the privacy policy.
                intents.putExtra("url_flag", 1);
                startActivity(intents);
                break;
            case R.id.tv_Privacy_Policy:   //隐私政策
                Intent intentt = new Intent(this, AboutAppActivity.class);
                intentt.putExtra("url_flag", 2);
                startActivity(intentt);
                break;
            default:
                break;
        }
    }


    /**
     * Each check shows a toast and stops at the first failure. The agreement checkbox is checked
     * last, so phone and code errors are reported before a missing consent.
     */
    private void login() {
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
        mPresenter.login(etMobile.getText().toString().trim(), etCode.getText().toString().trim());
    }

    /**
     * url 0 is the SMS login answer and url 1 is the sent-code answer. Any other value does
     * nothing here beyond the superclass call.
     */
    @Override
    public void result(int url, Object object) {
        super.result(url, object);

        //短信登录的接口数据
        if (url == 0) {
            // A failed cast or a null info lands in the catch. The stack trace is printed and the
            // screen stays open without navigating.
            try {
                UserInfo info = (UserInfo) object;
                // These values are saved before the helpers start, so code that reads them from
                // SPUtil later finds them.
                SPUtil.putString(this, "pk_subscriber", info.getPk_subscriber());
                SPUtil.putString(this, "genrecode", info.getGenrecode());
                SPUtil.putString(this, "user_mobile", info.getCellphone());  //手机号

                //初始化友盟
                initUmeng();
                //初始化bugly
                BuglyHelper.initBugly();
                //初始化腾讯IM
                TUITKHelper.initTUIKIT();
                TUITKHelper.init();
                //生成腾讯云IM的凭证并登录
                String userSig = GenerateTestUserSig.genTestUserSig(info.getPk_subscriber());
                // The IM login is asynchronous and may call back off the main thread, so each
                // toast is posted with runOnUiThread. The navigation below does not wait for this
                // callback.
                TUIUtils.login(info.getPk_subscriber(), userSig, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(LocalApplication.getInstance(), getString(R.string.failed_login_tip));
                            }
                        });
                        DemoLog.i(TAG, "imLogin errorCode = " + code + ", errorInfo = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(LocalApplication.getInstance(), getString(R.string.login_suc_tip));
                            }
                        });
                    }
                });
                // Shown as soon as the server login succeeds, whatever the IM login outcome.
                ToastUtils.showToast(LocalApplication.getInstance(), "登录成功！");

                // approve 0 sends the user to certification, and any other value goes to
                // IMMainActivity.
                if (info.getApprove() == 0) { //0是未认证
                    startActivity(new Intent(this, CertificationInfoActivity.class));
                } else {
                    startActivity(new Intent(this, IMMainActivity.class));
                }
                // Reset to false on every successful login.
                SPUtil.putBoolean(LocalApplication.getInstance(), "pk_subscriber_toast", false);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //发送验证码的接口数据
        if (url == 1) {
            // While the timer runs, onTick keeps tvCode disabled, so another code cannot be
            // requested until onFinish.
            mTimerCount.start();
        }
    }

    private void initUmeng() {
        //初始化友盟
        PushHelper.init(getApplicationContext());
    }

    private void initListener() {
        // Returning true consumes every touch, so the user cannot scroll this view. Its content
        // moves only through the animations below.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // A bottom edge that moves up by more than mKeyHeight is read as the keyboard opening.
        // Zero bottoms, as on the first layout, are skipped. Example: oldBottom 1800, bottom 1000
        // and content bottom 1300 give distance 300, so the form and the logo both rise 300 px.
        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //判断软键盘的显示与隐藏
                if (bottom != 0 && oldBottom != 0 && oldBottom - bottom > mKeyHeight) {
                    //上移距离
                    int distance = content.getBottom() - bottom;
                    // If the form already fits above the new bottom, distance is 0 or less and
                    // nothing moves.
                    if (distance > 0) {
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(content, "translationY", 0.0f, -distance);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                        zoomIn(logo, distance);
                    }
                } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > mKeyHeight) {
                    if (content.getBottom() - oldBottom > 0) {
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(content, "translationY", content.getTranslationY(), 0);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                        zoomOut(logo);
                    }
                }
            }
        });
    }

    /**
     * The pivot is bottom-center, so the logo shrinks toward its bottom edge. The move and both
     * scales run together for 300 ms, the same duration as the form's slide.
     */
    public void zoomIn(final View view, float dist) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, mScale);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, mScale);
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -dist);
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    /**
     * Starts from the logo's current translationY, so an interrupted zoomIn still returns cleanly
     * to the original place and size.
     */
    public void zoomOut(final View view) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", mScale, 1.0f);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", mScale, 1.0f);
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }


    /**
     * 防止内存泄露
     */
    private static class TimeCount extends CountDownTimer {

        /**
         * Held weakly so a running timer does not keep a destroyed activity alive. Ticks that
         * arrive after the activity is collected are ignored.
         */
        private final WeakReference<LoginActivity> mRef;

        public TimeCount(LoginActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mRef = new WeakReference<>(activity);
        }

        /**
         * Shows whole seconds left by integer division. For example, 45500 ms shows "45秒". It
         * disables the view again on every tick.
         */
        @Override
        public void onTick(long millisUntilFinished) {

            LoginActivity activity = mRef.get();
            if (activity != null) {
                activity.tvCode.setEnabled(false);
                activity.tvCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        /**
         * Re-enables the view and shows the resend text, so the user can request a new code.
         */
        @Override
        public void onFinish() {
            LoginActivity activity = mRef.get();
            if (activity != null) {
                activity.tvCode.setEnabled(true);
                activity.tvCode.setText("重新发送");
            }
        }
    }

    /**
     * Cancelling stops further ticks and onFinish from touching tvCode after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerCount != null) {
            mTimerCount.cancel();
        }
    }
}
