/*
 * Runs a two-step phone-number change: the user first proves ownership of the stored number with
 * an SMS code, then enters a new number, requests a code for it and submits both. Clicks go
 * through onClickEvent to input checks and then to the presenter. The presenter's replies come
 * back through result as codes 1 to 4, which start the countdown, switch from the old-number panel
 * to the new-number panel, or save the new number and close. One countdown timer serves both code
 * buttons, and mNewCode decides which button it drives.
 */
package com.sytarix.app.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.ModifyPhonePresenter;
import com.sytarix.app.utils.Validator;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 描述：更换手机号
 */
public class ModifyPhoneActivity extends BaseActivity<ModifyPhonePresenter> {
    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.tv_mobile)
    TextView tvPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_new_code)
    TextView tvNewCode;
    @BindView(R.id.et_new_mobile)
    EditText etNewMobile;
    @BindView(R.id.et_new_code)
    EditText etNewCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_old_wrap)
    LinearLayout llOldWrap;
    @BindView(R.id.ll_new_wrap)
    LinearLayout llNewWrap;

    /**
     * Chooses which code button the shared countdown updates; it turns true once result gets code
     * 2 and is never set back to false.
     */
    private boolean mNewCode = false;
    /**
     * One 60-second countdown ticking once per second, built with this activity so the timer can
     * reach its views.
     */
    private final TimeCount mTimerCount = new TimeCount(this,60000, 1000) ;    //倒计时

    /**
     * 倒计时计数器
     */
    private static class TimeCount extends CountDownTimer {
        private final WeakReference<ModifyPhoneActivity> mRef;

        public TimeCount(ModifyPhoneActivity ref, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mRef = new WeakReference<>(ref);
        }

        @Override
        public void onTick(long l) {
            ModifyPhoneActivity ref = mRef.get();
            if (ref != null) {
                if (ref.mNewCode) {
                    ref.tvNewCode.setEnabled(false);
                    ref.tvNewCode.setText(l / 1000 + "秒");
                } else {
                    ref.tvCode.setEnabled(false);
                    ref.tvCode.setText(l / 1000 + "秒");
                }
            }
        }

        @Override
        public void onFinish() {
            ModifyPhoneActivity ref = mRef.get();
            if (ref != null) {
                if (ref.mNewCode) {
                    ref.tvNewCode.setEnabled(true);
                    ref.tvNewCode.setText("重新发送");
                } else {
                    ref.tvCode.setEnabled(true);
                    ref.tvCode.setText("重新发送");
                }
            }
        }
    }


    @Override
    protected ModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        initView();
    }

    private void initView() {
        setTitle("更换手机号");
        // Shows the number saved under "user_mobile", or an empty string when none is saved; code
        // 4 in result writes the same key, so the next visit shows the new number.
        tvPhone.setText(SPUtil.getString(ModifyPhoneActivity.this, "user_mobile", ""));
    }


    @OnClick({R.id.btn_next, R.id.btn_confirm, R.id.tv_code, R.id.tv_new_code})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_next://点击下一步
                confirmOldPhone();
                break;
            case R.id.btn_confirm: // 确认手机号
                confirmNewPhone();
                break;
            case R.id.tv_code://获取旧手机号验证码
                // Requests a code for the displayed old number exactly as shown; the false flag
                // separates it from the new-number request below, which passes true.
                mPresenter.getVerifyCode(tvPhone.getText().toString(), false);
                break;
            case R.id.tv_new_code://获取新手机号验证码
                // The new number must be non-empty and pass Validator.isMobile after trimming
                // before a code is requested; each failure shows its own toast and stops.
                if (TextUtils.isEmpty(etNewMobile.getText().toString().trim())) {
                    ToastUtils.showToast(ModifyPhoneActivity.this, "请输入手机号");
                    return;
                }
                if (!Validator.isMobile(etNewMobile.getText().toString().trim())) {
                    ToastUtils.showToast(ModifyPhoneActivity.this, "请输入正确的手机号");
                    return;
                }
                mPresenter.getVerifyCode(etNewMobile.getText().toString().trim(), true);
                break;
        }
    }

    // 验证旧手机号
    private void confirmOldPhone() {
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastUtils.showToast(ModifyPhoneActivity.this, "请输入手机验证码");
            return;
        }
        // Only the code is checked here, since the old number is the stored one shown by initView
        // rather than user input.
        mPresenter.checkVerifyCode(tvPhone.getText().toString(), etCode.getText().toString().trim());
    }

    // 确认手机号
    private void confirmNewPhone() {
        // The same number checks as for requesting a new code run again, because the number field
        // stays editable after a code was sent; the first failing check shows a toast and stops.
        if (TextUtils.isEmpty(etNewMobile.getText().toString().trim())) {
            ToastUtils.showToast(ModifyPhoneActivity.this, "请输入手机号");
            return;
        }
        if (!Validator.isMobile(etNewMobile.getText().toString().trim())) {
            ToastUtils.showToast(ModifyPhoneActivity.this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etNewCode.getText().toString().trim())) {
            ToastUtils.showToast(ModifyPhoneActivity.this, "请输入手机验证码");
            return;
        }
        mPresenter.editPhone(etNewMobile.getText().toString().trim(), etNewCode.getText().toString().trim());
    }

    @Override
    public void result(int code, Object result) {
        super.result(code, result);
        // Code 1 starts the countdown while mNewCode is still false, so it runs on the old-number
        // button.
        if (code == 1) {
            mTimerCount.start();
        }
        if (code == 2) {
            // Set before starting so every tick from here on goes to the new-number button.
            mNewCode = true;
            if (mTimerCount != null) {
                mTimerCount.start();
            }
        }
        if (code == 3) {
            // Cancelling stops the old-number countdown before its panel is hidden; onFinish does
            // not run, and the timer is free for the new number.
            if (mTimerCount != null) {
                mTimerCount.cancel();
            }
            llOldWrap.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
            llNewWrap.setVisibility(View.VISIBLE);
        }
        if (code == 4) {
            // Saves the trimmed new number as the stored mobile before closing.
            SPUtil.putString(ModifyPhoneActivity.this, "user_mobile", etNewMobile.getText().toString().trim());
            ToastUtil.toastLongMessage("更新成功");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks once the activity is destroyed; the weak reference alone would still let
        // ticks reach the views of a destroyed activity that has not yet been collected.
        if (mTimerCount != null) {
            mTimerCount.cancel();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }
}
