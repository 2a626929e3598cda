/*
 * Drives the account-cancellation screen. initParams reads the stored mobile number, wires three
 * buttons, asks the presenter for the current status and fills two notice texts with colored HTML
 * spans. The presenter answers through result(): code 6 carries a CancelPhoneBean that decides
 * whether the cancel or the no-cancel button is visible, and code 3 makes this screen call
 * cancelPhone. Starting a cancellation first goes through a verification-code dialog, whose
 * entered code the presenter checks.
 */
package com.sytarix.app.ui.activity.ui;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.sytarix.app.R;
import com.sytarix.app.bean.CancelPhoneBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.AboutAppActivity;
import com.sytarix.app.ui.dialog.VerificationCodeDialog;
import com.sytarix.app.ui.presenter.CancelPhonePresenter;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.utils.SPUtil;

public class CancelPhoneActivity extends BaseActivity<CancelPhonePresenter> implements View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();
    private TextView tvCancelPhone, tvNoCancel,tvTip1,tvTip2,tvTip3;
    private String mPhone;

    @Override
    public void initParams() {
        setTitle("注销账号");


        // Defaults to an empty string when no number is stored; the same value is used for sending
        // and for checking the code.
        mPhone = SPUtil.getString(this, "user_mobile", "");

        findViewById(R.id.tv_go_explain).setOnClickListener(this);
        tvCancelPhone = (TextView) findViewById(R.id.tv_cancel_phone);
        tvCancelPhone.setOnClickListener(this);
        tvNoCancel = (TextView) findViewById(R.id.tv_no_cancel);
        tvNoCancel.setOnClickListener(this);

        // Until the code-6 result arrives, both buttons keep whatever visibility the layout gives
        // them.
        mPresenter.loadCancelPhone();

        //注销须知
        tvTip1 = (TextView) findViewById(R.id.tv_tip_1);
        tvTip2 = (TextView) findViewById(R.id.tv_tip_2);
        tvTip3 = (TextView) findViewById(R.id.tv_tip_3);

        // fromHtml turns the font tags into colored spans inside the TextView.
        tvTip1.setText(Html.fromHtml("注销为<font color=\"#ab8b73\">不可恢复操作</font>，申请注销后您的账号无法登录且不可找回。"));
        tvTip2.setText(Html.fromHtml("注销账号后，除法律法规要求必须保存的账号信息外，您的用户信息将被删除，账号下相关数据<font color=\"#ab8b73\">无法找回</font>。"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_phone;
    }

    @Override
    protected CancelPhonePresenter createPresenter() {
        return new CancelPhonePresenter(this);
    }


    /**
     * The dialog's get-code button asks the presenter to send a code to mPhone. Confirming passes
     * the typed code with mPhone to checkVerifyCode. The negative button does nothing.
     */
    private void closeConsultDialog() {
        VerificationCodeDialog verificationCodeDialog = new VerificationCodeDialog(this);
        verificationCodeDialog.setOnClickBottomListener(new VerificationCodeDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String codd) {

                mPresenter.checkVerifyCode(mPhone, codd);
            }

            @Override
            public void getCodeClick() {
                mPresenter.getVerifyCode(mPhone);
            }

            @Override
            public void onNegtiveClick() {

            }
        });
        verificationCodeDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id across the three views registered in initParams.
        int i = v.getId();
        if (i == R.id.tv_cancel_phone) {
            closeConsultDialog();
        } else if (i == R.id.tv_no_cancel) {
            mPresenter.noCancelPhone();
        } else if (i == R.id.tv_go_explain) {
            //注销说明
            Intent intent = new Intent(this, AboutAppActivity.class);
            intent.putExtra("url_flag", 4);
            startActivity(intent);

        }


    }

    @Override
    public void result(int requestCode, Object obj) {
        super.result(requestCode, obj);
        // Code 3 makes this screen call cancelPhone right away, with no further prompt.
        if (requestCode == 3) {

            //注销账号
            mPresenter.cancelPhone();

        }

        if (requestCode == 6) {
            // Only a non-null bean with fstatusflag 0 shows the no-cancel button and hides the
            // cancel one; a null object or any other flag shows cancel instead.
            if (obj != null && ((CancelPhoneBean) obj).fstatusflag == 0) {
                tvNoCancel.setVisibility(View.VISIBLE);
                tvCancelPhone.setVisibility(View.GONE);
            } else {
                tvNoCancel.setVisibility(View.GONE);
                tvCancelPhone.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 已申请账户注销的弹窗
     */
    private void showTipDialog() {
        // Single-button notice whose button handlers do nothing.
        try {
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setShowEdit(false);
            commonDialog.setSingle(true);
            commonDialog.setTitle("已申请账户注销操作,等待核实...");
            commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onNegtiveClick() {

                }

                @Override
                public void onPositiveClick() {

                }
            });
            commonDialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
