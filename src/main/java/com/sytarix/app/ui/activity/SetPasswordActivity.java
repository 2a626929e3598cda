/*
 * Lets a user set a new password after arriving with a phone number, a subscriber key and a
 * timestamp in the launching Intent, or skip straight to login. The phone is only displayed. On
 * confirm, the entered passwords are checked locally, then the subscriber key, timestamp and
 * trimmed new password go to ModifyPasswordPresenter. The presenter answers through result, and a
 * tag of 3 opens PasswordLoginActivity as the only screen in a new task.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.ModifyPasswordPresenter;
import com.sytarix.app.utils.Validator;
import com.sytarix.httpcore.utils.ToastUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * 设置密码
 */
public class SetPasswordActivity extends BaseActivity<ModifyPasswordPresenter> {


    /**
     * Shows the phone taken from the Intent; editPwd validates this displayed text, not the extra
     * directly.
     */
    @BindView(R.id.tv_mobile)
    TextView etMobile;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * The three values below are read from Intent extras in initParams and stay null when an extra
     * is absent.
     */
    private String mPhone;
    private String mPkSubscriber;
    private String mUnixtimestamp;
    private final String TAG = getClass().getSimpleName();


    @Override
    protected ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initParams() {
        super.initParams();
        // Extras are read before initView so the phone text is ready to display; these key names
        // must match what the launching screen puts in.
        mPhone = getIntent().getStringExtra("phones");
        mUnixtimestamp = getIntent().getStringExtra("unixtimestamp");
        mPkSubscriber = getIntent().getStringExtra("pk_subscriber");
        initView();
    }


    private void initView() {
        setTitle("设置密码");
        setRightText("跳过");
        etMobile.setText(mPhone);
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Skipping gives up the password step: CLEAR_TASK together with NEW_TASK leaves
        // LoginActivity alone on the back stack.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick({R.id.btn_confirm})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                editPwd();
                break;
            default:
                break;
        }

    }

    private void editPwd() {
        // Each check stops at the first failure with one toast. A missing phones extra leaves the
        // TextView empty, so it fails here.
        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (!Validator.isMobile(etMobile.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入正确的手机号");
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
        // Both fields are compared after trimming, so "abc " and "abc" count as equal, and the
        // trimmed value is what gets sent.
        if (!etNewPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())) {
            ToastUtils.showToast(this, "确认密码和新密码不一致");
            return;
        }
        // The phone is validated above but not sent; only the subscriber key, timestamp and
        // password reach the presenter.
        mPresenter.setpwding(mPkSubscriber, mUnixtimestamp, etNewPassword.getText().toString().trim());
    }

    @Override
    public void result(int tag, Object data) {
        super.result(tag, data);
        // Only tag 3 is acted on; every result first passes through the base class.
        if (tag == 3) {
            ToastUtil.toastLongMessage("设置成功");
            Intent intent = new Intent(this, PasswordLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 256:
                // An empty grantResults, as when the request is cancelled, shows no tip; only a
                // refused first permission does.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.toastLongMessage(getString(R.string.permission_tip));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
