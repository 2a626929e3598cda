/*
 * Lets the user change the password using an SMS code sent to the mobile number stored under
 * "user_mobile". Tapping tv_code validates the number and asks the presenter for a code. Only when
 * the presenter reports REQUEST_CODE does the 60-second countdown start and lock that label.
 * btn_confirm runs editPwd's checks and sends the change, and a REQUEST_EDIT_PWD result closes the
 * screen.
 */
package com.sytarix.app.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.ModifyPasswordPresenter;
import com.sytarix.app.utils.Validator;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 修改密码: SMS code to the stored mobile, then the new password twice.
 */
public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordPresenter> implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();

    private TextView tvMobile;
    private EditText etCode;
    private TextView tvCode;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private Button btnConfirm;
    /**
     * One timer for the activity's whole life: 60000 ms in total, ticking every 1000 ms. It is
     * cancelled in onDestroy.
     */
    private final TimeCount mTimerCount = new TimeCount(this, 60000, 1000);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("修改密码");
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        etCode = (EditText) findViewById(R.id.et_code);
        tvCode = (TextView) findViewById(R.id.tv_code);
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        tvCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // The number shown comes from stored preferences with an empty default. checkMobile then
        // rejects an empty value with a toast.
        tvMobile.setText(SPUtil.getString(this, "user_mobile", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code: //获取短信验证码
                if (checkMobile()) {
                    mPresenter.getVerifyCode(tvMobile.getText().toString().trim());
                }
                break;
            case R.id.btn_confirm:
                editPwd();
                break;
            default:
                break;
        }
    }

    private boolean checkMobile() {
        if (TextUtils.isEmpty(tvMobile.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return false;
        }
        // Format is checked only after emptiness, so an empty number gets the first toast, not the
        // second.
        if (!Validator.isMobile(tvMobile.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * The checks run in this order: number, code, new password, confirmation, then a match of the
     * two. Both passwords are compared and sent trimmed, so " abc " and "abc" match and "abc" is
     * sent.
     */
    private void editPwd() {
        if (!checkMobile()) {
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机验证码");
            return;
        }
        if (TextUtils.isEmpty(etNewPassword.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(etConfirmPassword.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入确认密码");
            return;
        }
        if (!etNewPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())) {
            ToastUtils.showToast(this, "确认密码和新密码不一致");
            return;
        }
        mPresenter.editPwd(tvMobile.getText().toString().trim(), etCode.getText().toString().trim(),
                etNewPassword.getText().toString().trim());
    }

    @Override
    public void result(int tag, Object data) {
        super.result(tag, data);
        // The countdown starts only once the code request reports back, not on the tap.
        if (tag == ModifyPasswordPresenter.REQUEST_CODE) {
            mTimerCount.start();
        }
        if (tag == ModifyPasswordPresenter.REQUEST_EDIT_PWD) {
            ToastUtils.showToast(this, "修改成功");
            finish();
        }
    }

    /**
     * 防止内存泄露
     */
    private static class TimeCount extends CountDownTimer {

        private final WeakReference<ModifyPasswordActivity> mRef;

        public TimeCount(ModifyPasswordActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ModifyPasswordActivity activity = mRef.get();
            // If the activity has been collected, ticks and the finish do nothing.
            if (activity != null) {
                activity.tvCode.setEnabled(false);
                activity.tvCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            ModifyPasswordActivity activity = mRef.get();
            if (activity != null) {
                // Re-enables the label with "重新发送" so another code can be requested.
                activity.tvCode.setEnabled(true);
                activity.tvCode.setText("重新发送");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks from touching the destroyed views.
        mTimerCount.cancel();
    }
}
