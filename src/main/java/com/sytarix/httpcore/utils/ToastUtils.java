/*
 * Shows short or long toasts placed by gravity, with one variant enlarging the message text. Every
 * call builds and shows a new Toast, so earlier toasts are not reused or cancelled.
 */
package com.sytarix.httpcore.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * @describe ：自定义吐司
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        showToastCenter(context, msg);
    }

    /**
     * msg is a string resource id resolved through the context; an id that does not exist makes
     * getString throw Resources.NotFoundException.
     */
    public static void showToast(Context context, int msg) {
        showToastCenter(context, context.getResources().getString(msg));
    }

    public static void showToastCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // CENTER_HORIZONTAL centers only across the width, unlike the CENTER gravity the other two
        // methods use.
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    public static void showToastCenterLong(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastTextBig(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        if (null == toast) {
            return;
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Relies on the default toast view being a LinearLayout whose first child is the message
        // TextView; with no view, the toast is shown at the default text size.
        LinearLayout toastView = (LinearLayout) toast.getView();
        if (null == toastView) {
            toast.show();
            return;
        }
        TextView messageTextView = (TextView) toastView.getChildAt(0);
        // The float overload of setTextSize uses scaled pixels, so 25 follows the user's font-size
        // setting.
        messageTextView.setTextSize(25);
        toast.show();
    }
}
