/*
 * Confirmation dialog whose layout is set in the constructor, so the chainable setters work before
 * show(), e.g. new CommonDialog(ctx).setTitle(text).setSingle(true).show(). The listener is
 * optional and read at click time; both buttons dismiss whether or not one is set.
 */
package com.sytarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sytarix.app.R;

/**
 * 通用确认框：提示文字、可选的输入框（R.id.et_name）和取消/确定按钮。
 * 点击任一按钮先回调监听，再关闭对话框。
 */
public class CommonDialog extends Dialog {
    private final TextView tvTitle;
    private final Button negativeBn;
    private final Button positiveBn;
    /**
     * Null until setOnClickBottomListener. It is checked on each click, so it may be set after
     * construction.
     */
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
        // Content is set here, so findViewById(R.id.et_name) works before show() too.
        setContentView(R.layout.dialog_common);
        tvTitle = findViewById(R.id.tv_title);
        negativeBn = findViewById(R.id.negative);
        positiveBn = findViewById(R.id.positive);
        positiveBn.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
            // Runs even without a listener, so every positive click closes the dialog.
            dismiss();
        });
        negativeBn.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
            // Same as the positive button: the callback first if a listener is set, then dismissal
            // either way.
            dismiss();
        });
    }

    /**
     * 提示文字（可含换行）
     */
    public CommonDialog setTitle(String title) {
        // This overloads Dialog.setTitle for String only. It sets the tv_title text in the body,
        // not the window title, and a non-String CharSequence argument would go to Dialog's own
        // setTitle instead.
        tvTitle.setText(title);
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        negativeBn.setText(negtive);
        return this;
    }

    public CommonDialog setPositive(String positive) {
        positiveBn.setText(positive);
        return this;
    }

    /**
     * true 时只显示确定按钮
     */
    public CommonDialog setSingle(boolean single) {
        negativeBn.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * false 时隐藏输入框（默认显示）
     */
    public CommonDialog setShowEdit(boolean showEdit) {
        // dialog_common must contain et_name; otherwise findViewById returns null and this throws.
        findViewById(R.id.et_name).setVisibility(showEdit ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * 点击确定按钮
         */
        void onPositiveClick();

        /**
         * 点击取消按钮
         */
        void onNegtiveClick();
    }
}
