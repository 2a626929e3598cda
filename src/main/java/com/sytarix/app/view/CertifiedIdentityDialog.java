/*
 * Bottom dialog with three role buttons that reports the chosen role as a code string to an
 * OnPickRoleListener and closes after any button tap. The layout is inflated in onCreate at full
 * width. The listener is read only when a button is clicked, so it can be set at any time before
 * then.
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

public class CertifiedIdentityDialog extends Dialog implements View.OnClickListener {

    private Activity mContext;

    public CertifiedIdentityDialog(@NonNull Activity context) {
        super(context, R.style.BottomDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_certified_identity_layout, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        // The vertical offset is set to the full display height, which pushes the window toward
        // the bottom of the screen.
        params.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
        findViewById(R.id.btn_doctor).setOnClickListener(this);
        findViewById(R.id.btn_proxy_doctor).setOnClickListener(this);
        findViewById(R.id.btn_sharer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each button maps to a fixed code: btn_doctor gives "1", btn_proxy_doctor gives "2",
            // btn_sharer gives "3".
            case R.id.btn_doctor:
                if (mListener != null) {
                    mListener.pickRole("1");
                }
                break;
            case R.id.btn_proxy_doctor:
                if (mListener != null) {
                    mListener.pickRole("2");
                }
                break;
            case R.id.btn_sharer:
                if (mListener != null) {
                    mListener.pickRole("3");
                }
                break;
        }

        // Runs for every click, whether or not a listener is set, so the dialog always closes
        // after a tap.
        this.dismiss();

    }


    private OnPickRoleListener mListener;

    public void setOnPickRoleListener(OnPickRoleListener listener) {
        mListener = listener;
    }

    /**
     * Called at most once per tap, before the dialog is dismissed, with one of the three code
     * strings.
     */
    public interface OnPickRoleListener {
        void pickRole(String role);
    }
}
