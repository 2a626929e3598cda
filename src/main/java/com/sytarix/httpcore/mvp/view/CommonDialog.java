/*
 * Inflates its layout in the constructor, so the views exist before show and any setter can be
 * chained on a new instance. Each setter changes one view and returns this. The two buttons read
 * the listener at click time, so it can be set after the click handlers are attached.
 */
package com.sytarix.httpcore.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sytarix.app.R;

/**
 * 通用输入框：提示文字、输入框（R.id.et_name）和取消/确定按钮。
 * 按钮只回调监听，不自动关闭，调用方校验输入后自行 dismiss()。
 */
public class CommonDialog extends Dialog {
    private final TextView tvTitle;
    private final EditText etName;
    private final Button negativeBn;
    private final Button positiveBn;
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
        // Inflating in the constructor rather than in onCreate is what lets the final view fields
        // be assigned here.
        setContentView(R.layout.dialog_common);
        tvTitle = findViewById(R.id.tv_title);
        etName = findViewById(R.id.et_name);
        negativeBn = findViewById(R.id.negative);
        positiveBn = findViewById(R.id.positive);
        positiveBn.setOnClickListener(v -> {
            // A click with no listener set does nothing, and the dialog stays open.
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        negativeBn.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
     * to the layout's title view rather than the window title.
     */
    public CommonDialog setTitle(String title) {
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

    public CommonDialog setSingle(boolean single) {
        // GONE removes the button from the layout as well as hiding it.
        negativeBn.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setShowEdit(boolean showEdit) {
        etName.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 输入类型，如 InputType.TYPE_CLASS_NUMBER
     */
    public CommonDialog setInputType(int inputType) {
        // Replaces the field's whole input type, including any flags set in the layout.
        etName.setInputType(inputType);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
