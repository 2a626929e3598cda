/*
 * Bottom dialog with image, video and cancel buttons that hands the choice to its own
 * OnCaseFileListener, inflating the same dialog_case_file layout and button ids as CaseFileDialog.
 * Its nested listener interface is a separate type from CaseFileDialog.OnCaseFileListener, so an
 * implementation of one cannot be passed to the other.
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

public class CreateConsultationDialog extends Dialog implements View.OnClickListener {

    private Activity mContext;

    public CreateConsultationDialog(@NonNull Activity context) {
        super(context, R.style.BottomDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_case_file, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        // The vertical offset is set to the full display height, which pushes the window toward
        // the bottom of the screen.
        params.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
        findViewById(R.id.btn_img).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            // Image and video close the dialog only when a listener is set; otherwise the tap does
            // nothing.
            case R.id.btn_img:
                if (mListener != null) {
                    mListener.onOpenImg();
                    dismiss();
                }
                break;
            case R.id.btn_video:
                if (mListener != null) {
                    mListener.onOpenVideo();
                    dismiss();
                }
                break;
        }
    }

    private OnCaseFileListener mListener;

    public void setOnCaseFileListener(OnCaseFileListener listener) {
        mListener = listener;
    }

    /**
     * Exactly one method runs per tap on the matching button, and only when a listener has been
     * set.
     */
    public interface OnCaseFileListener {
        void onOpenImg();

        void onOpenVideo();
    }
}
