/*
 * Asks the user to enter a verification code for the phone number stored in preferences under
 * user_mobile. Tapping the code label asks the listener to send a code and starts a 60-second
 * countdown that disables the label until it ends. The confirm button needs a non-empty trimmed
 * code, hands it to the listener, stops the countdown and closes. Cancel notifies the listener,
 * stops the countdown and closes.
 */
package com.sytarix.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sytarix.app.R;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

public class VerificationCodeDialog extends Dialog {
    private Button negtiveBn, positiveBn;
    private TextView tvPhone, tvCode;
    private EditText etCode;

    /**
     * Runs 60 000 ms in 1000 ms steps, and the same timer is restarted on each code request.
     */
    private final TimeCount mTimerCount = new TimeCount(VerificationCodeDialog.this, 1000 * 60, 1000);

    /**
     * 获取验证码，设置计时器
     */
    private static class TimeCount extends CountDownTimer {

        /**
         * Held explicitly because the nested class is static and has no implicit outer reference;
         * it is used to reach the dialog's code label.
         */
        VerificationCodeDialog mVerificationCodeDialog;

        public TimeCount(VerificationCodeDialog verificationCodeDialog, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mVerificationCodeDialog = verificationCodeDialog;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling the label blocks a new request while the countdown runs; with 42 500 ms
            // left the label reads 42秒, since integer division drops the remainder.
            mVerificationCodeDialog.tvCode.setEnabled(false);
            mVerificationCodeDialog.tvCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {

            // Re-enables the label with the resend text once the 60 seconds pass.
            mVerificationCodeDialog.tvCode.setEnabled(true);
            mVerificationCodeDialog.tvCode.setText("重新发送");

        }
    }

    public VerificationCodeDialog(Context context) {
        super(context, R.style.CustomDialog);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_verification_code_dialog);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                // A blank or whitespace-only entry shows a toast and keeps the dialog open without
                // calling the listener.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(getContext(), "请输入验证码");
                    return;
                }
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick(code);
                }
                if (mTimerCount != null) {
                    // Cancelling stops further ticks from writing to the label after the dialog is
                    // gone.
                    mTimerCount.cancel();
                }
                dismiss();

            }
        });

        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
                if (mTimerCount != null) {
                    mTimerCount.cancel();
                }
                dismiss();

            }
        });
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.getCodeClick();
                }
                if (mTimerCount != null) {
                    // The first tick disables the label, so further taps are ignored until
                    // onFinish.
                    mTimerCount.start();
                }
            }
        });
    }

    private void refreshView() {
        // Falls back to an empty string when no number is stored.
        tvPhone.setText(SPUtil.getString(getContext(), "user_mobile",""));

    }

    @Override
    public void show() {
        // Refreshing after super.show() re-reads the stored number on every show, not only the
        // first one, which runs onCreate.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        tvPhone = findViewById(R.id.tv_mobile);
        tvCode = findViewById(R.id.tv_code);
        etCode = findViewById(R.id.et_code);
    }


    public OnClickBottomListener onClickBottomListener;

    public VerificationCodeDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * positive按钮被点击了
         */
        void onPositiveClick(String code);

        /**
         * negtive按钮被点击了
         */
        void onNegtiveClick();

        void getCodeClick();
    }
}
