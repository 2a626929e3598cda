/*
 * Shows the security settings menu with rows for changing the password, changing the phone number
 * and cancelling the phone. Tapping a row opens the matching activity. initParams finds the rows
 * by hand, and the activity itself is their shared click listener, choosing the target screen by
 * view id.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.ui.CancelPhoneActivity;
import com.sytarix.app.ui.presenter.SafeSettingPresenter;

public class SafeSettingActivity extends BaseActivity<SafeSettingPresenter> implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();

    private RelativeLayout mModifyPassword;
    private RelativeLayout mModifyPhone;
    private RelativeLayout mCancelPhone;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_setting;
    }

    @Override
    public void initParams() {
        setTitle("安全设置");

        // The lookup needs the layout from getLayoutId to be set already. Otherwise findViewById
        // returns null and the next line throws.
        mModifyPassword = (RelativeLayout) findViewById(R.id.rl_modify_password);
        mModifyPassword.setOnClickListener(this);

        mModifyPhone = (RelativeLayout) findViewById(R.id.rl_modify_phone);
        mModifyPhone.setOnClickListener(this);

        mCancelPhone = (RelativeLayout) findViewById(R.id.rl_cancel_phone);
        mCancelPhone.setOnClickListener(this);


    }

    @Override
    protected SafeSettingPresenter createPresenter() {
        return new SafeSettingPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through to default and does nothing.
        switch (v.getId()){
            case R.id.rl_cancel_phone:
                startActivity(new Intent(this, CancelPhoneActivity.class));
                break;
            case R.id.rl_modify_password:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.rl_modify_phone:
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
