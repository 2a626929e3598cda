package com.sytarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytarix.app.R;

/**
 * 等待对话框
 */
public class DialogMaker {

    /**
     * Builds and shows a spinner with the message; the caller keeps the dialog to dismiss it.
     * The tag only marks the caller's request and is not read here.
     */
    public static Dialog showCommenWaitDialog(Context context, String message, boolean cancelable, Object tag) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tvMessage = new TextView(context);
        tvMessage.setPadding(padding, 0, 0, 0);
        tvMessage.setText(message);
        layout.addView(tvMessage);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
