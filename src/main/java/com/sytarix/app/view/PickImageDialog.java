/*
 * Bottom dialog offering camera, album or cancel, which hands the choice to an OnPickImageListener
 * and then closes. The listener is read when a button is tapped, so it may be set before or after
 * show.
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

public class PickImageDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;


    public PickImageDialog(@NonNull Activity context) {
        super(context, R.style.BottomDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so its size comes from the layout params passed to
        // setContentView: full width and content height.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pick_image_layout, null);

        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Edits the window's own attributes: x at the left edge, y at the display height, full
        // width and content height. onWindowAttributesChanged then hands these values back to the
        // dialog.
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        wmlp.x = 0;//设置x坐标
        wmlp.y = mContext.getWindowManager().getDefaultDisplay().getHeight();//设置y坐标
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wmlp);

        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 通过相机选择
            case R.id.btn_camera:
                // Without a listener, the camera and album buttons do nothing and the dialog stays
                // open; only cancel always closes it.
                if (mListener != null) {
                    mListener.onOpenCamera();
                    dismiss();
                }
                break;
            // 通过相册选择
            case R.id.btn_album:
                if (mListener != null) {
                    mListener.onOpenAlbum();
                    dismiss();
                }
                break;
            // 取消
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnPickImageListener(OnPickImageListener listener) {
        mListener = listener;
    }


    /**
     * One of these runs for each camera or album tap, just before the dialog is dismissed.
     */
    public interface OnPickImageListener {

        void onOpenCamera();

        void onOpenAlbum();

    }

    private OnPickImageListener mListener;


}
