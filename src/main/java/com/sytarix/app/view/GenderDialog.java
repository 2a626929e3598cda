/*
 * Bottom dialog with male, female and cancel buttons, inflated in onCreate and stretched to full
 * width through its window attributes. A male or female click calls the optional listener. Every
 * click, cancel included, dismisses.
 */
package com.sytarix.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sytarix.app.R;

/**
 * 底部选择性别：男、女或取消，任何点击都会关闭对话框。
 */
public class GenderDialog extends Dialog implements View.OnClickListener {

    /**
     * Needed as an Activity for inflation and for the display height read in onCreate.
     */
    private Activity mContext;
    private OnPickGenderListener mListener;

    public GenderDialog(@NonNull Activity context) {
        super(context, R.style.BottomDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_gender, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window's own attributes object is changed in place, so the new size and offset are
        // already in it when the window is added. onWindowAttributesChanged forwards them to the
        // window manager if the window is already showing.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
        findViewById(R.id.btn_male).setOnClickListener(this);
        findViewById(R.id.btn_female).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks still dismiss. Cancel matches neither branch and only
        // dismisses.
        if (mListener != null) {
            if (v.getId() == R.id.btn_male) {
                mListener.onPickMale();
            } else if (v.getId() == R.id.btn_female) {
                mListener.onPickFemale();
            }
        }
        dismiss();
    }

    /**
     * May be set before or after show(), since it is read on each click.
     */
    public void setOnPickGenderListener(OnPickGenderListener listener) {
        mListener = listener;
    }

    public interface OnPickGenderListener {
        void onPickMale();

        void onPickFemale();
    }
}
