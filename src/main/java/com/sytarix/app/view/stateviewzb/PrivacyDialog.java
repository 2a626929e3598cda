/*
 * Builds the dialog text as one SpannableStringBuilder in which the two link phrases carry
 * ClickableSpans, each opening AboutAppActivity with its own url_flag extra. LinkMovementMethod on
 * the TextView is what lets those spans react to taps. The listener is read at click time, so it
 * can be set at any point before the user chooses.
 */
package com.sytarix.app.view.stateviewzb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sytarix.app.R;
import com.sytarix.app.ui.activity.AboutAppActivity;

/**
 * 首次启动的用户协议与隐私政策提示。《用户协议》《隐私政策》可点开查看（AboutAppActivity url_flag 1 / 2）；
 * 不能点外部或返回键关闭，只能选“同意”或“不同意”，两者都先回调再关闭。
 */
public class PrivacyDialog extends Dialog {
    /**
     * The hosting Activity, used as the Context that starts the link screens.
     */
    private final Activity mContext;
    private OnClickBottomListener mListener;

    public PrivacyDialog(@NonNull Activity context) {
        super(context, R.style.CustomDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Set in onCreate, so the dialog cannot be dismissed by back or by an outside tap from its
        // first showing.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        SpannableStringBuilder content = new SpannableStringBuilder("感谢您的信任！我们非常重视您的个人信息和隐私保护。请您在使用前仔细阅读");
        appendLink(content, "《用户协议》", 1);
        content.append("和");
        appendLink(content, "《隐私政策》", 2);
        content.append("，了解我们如何收集、使用、存储您的个人信息及您享有的权利。点击“同意”即表示您已阅读并同意上述内容。");
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        // Without a movement method the spans would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.positive).setOnClickListener(v -> {
            // With no listener set, the dialog still closes.
            if (mListener != null) {
                mListener.onPositiveClick();
            }
            dismiss();
        });
        findViewById(R.id.negative).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onNegtiveClick();
            }
            dismiss();
        });
    }

    private void appendLink(SpannableStringBuilder builder, String text, int urlFlag) {
        // The span covers exactly the appended phrase, from the old length to the new one.
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the following "和", out of the
        // link.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, AboutAppActivity.class);
                // urlFlag is captured for each call, so each link keeps its own value, 1 or 2.
                intent.putExtra("url_flag", urlFlag);
                mContext.startActivity(intent);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setOnClickBottomListener(OnClickBottomListener listener) {
        mListener = listener;
    }

    public interface OnClickBottomListener {
        /**
         * 同意
         */
        void onPositiveClick();

        /**
         * 不同意
         */
        void onNegtiveClick();
    }
}
