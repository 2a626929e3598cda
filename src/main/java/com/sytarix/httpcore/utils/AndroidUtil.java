/*
 * Static helpers the app calls from activities and contexts: network state, soft keyboard, package
 * version, web-address checking and clipboard copy. Each looks up the needed system service or
 * package data on the given context and treats a missing service or package record as nothing to
 * do or a default value, rather than throwing.
 */
package com.sytarix.httpcore.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class AndroidUtil {

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null manager or no active network both count as unavailable.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only a network that isConnected reports true; one still connecting gives false.
        return info != null && info.isConnected();
    }

    /**
     * 隐藏软键盘
     */
    public static void setHideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view the window's decor view supplies the token, so hiding works even
        // when nothing has focus.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        if (imm != null) {
            // The flag 0 requests hiding with no extra conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让EditText获取焦点并弹出软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Focus is made possible and requested before asking the input method, which shows a
        // keyboard only for a view that can hold focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a soft request that the system may decline.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 版本号; 0 when the package can't be read
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Reads the versionCode field, which newer platforms deprecate in favour of a long version
        // code.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本名; "" when unknown, since it travels as a header value
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Both a missing package record and a null versionName give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        // Flag 0 asks for the basic package record; any failure, such as the package not being
        // found, makes callers use their defaults.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether the text as a whole looks like a web address, with or without a scheme.
     */
    public static boolean isHttpUrl(String text) {
        return !TextUtils.isEmpty(text) && Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip label "text" is only a description; the clipboard receives the text itself.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            // The confirmation toast shows only when a clipboard service exists, so no success is
            // reported when nothing was copied.
            ToastUtils.showToast(context, "复制成功");
        }
    }
}
