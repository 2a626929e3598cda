/*
 * A three-button dialog that offers to end, continue or refund a video consultation. onCreate sets
 * the layout, blocks dismissal by outside taps, finds the buttons and attaches a handler to each.
 * Each handler calls the matching method of the optional OnClickBottomListener and then dismisses
 * the dialog.
 */
package com.sytarix.app.ui.activity.outpatient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sytarix.app.R;

public class VideoConsultationDialog extends Dialog {
    /**
     * Read at click time, so it can be set before or after show; when it is null, a click only
     * dismisses.
     */
    public OnClickBottomListener onClickBottomListener;
    private Button mEndBtn, mContinueBtn, mRefundBtn;

    public VideoConsultationDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    //自定义dialog的接口，用于监听dialog按钮的点击事件
    public interface OnClickBottomListener {
        //继续
        void onContinueClick();

        //退款
        void onRefundClick();

        //结束
        void onEndClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, because findViewById searches this layout;
        // initEvent then needs the buttons that initView found.
        setContentView(R.layout.video_consultation_dialog);
        // The back key can still cancel the dialog, and that path calls no listener method.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initEvent() {
        //结束
        mEndBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog as showing.
                if (onClickBottomListener != null) onClickBottomListener.onEndClick();
                dismiss();
            }
        });
        //继续
        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) onClickBottomListener.onContinueClick();
                dismiss();
            }
        });

        mRefundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) onClickBottomListener.onRefundClick();
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Only delegates to Dialog.show(); the first call triggers onCreate.
        super.show();
    }

    private void initView() {
        mEndBtn = (Button) this.findViewById(R.id.btn_end);
        mContinueBtn = (Button) this.findViewById(R.id.btn_continue);
        mRefundBtn = (Button) this.findViewById(R.id.btn_refund);
    }

    /**
     * Returns this so it can be chained with show().
     */
    public VideoConsultationDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
