/*
 * Checks and requests runtime permissions for one Activity and reports the outcome to a listener.
 * requestPermissions stores the listener and calls back at once if every permission is already
 * held. Otherwise it shows an optional rationale dialog and starts the system request. The host
 * forwards the result to handleRequestPermissionsResult, which separates denied from granted
 * permissions and calls the stored listener. Only the listener from the latest request is kept.
 */
package com.sytarix.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请（Context 须为 Activity，结果由宿主的 onRequestPermissionsResult 转交
 * handleRequestPermissionsResult）
 */
public class PermissionHelper {
    /**
     * Results carrying any other code are ignored, so the host can forward every permission result
     * here.
     */
    private static final int REQUEST_CODE = 0x6A;
    private final Context mContext;
    /**
     * Set by each requestPermissions call and still set after a result arrives.
     */
    private PermissionListener mListener;

    public PermissionHelper(Context context) {
        mContext = context;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array counts as all granted.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 已全部授权则直接回调；需要说明时先弹出 rationale 再申请
     */
    public void requestPermissions(String rationale, PermissionListener listener, String... permissions) {
        mListener = listener;
        if (hasPermissions(mContext, permissions)) {
            listener.doAfterGrand(permissions);
            return;
        }
        // Throws ClassCastException when the helper was built with a context that is not an
        // Activity.
        Activity activity = (Activity) mContext;
        boolean explain = false;
        for (String permission : permissions) {
            // The dialog appears if any one permission needs a rationale, which the system reports
            // after an earlier denial.
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (explain) {
            // Cancel reports every requested permission as denied without asking the system.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton("确定", (dialog, which) -> ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE))
                    .setNegativeButton("取消", (dialog, which) -> listener.doAfterDenied(permissions))
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing entry in grantResults, as when the request was interrupted, counts as
            // denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            // On full success the original array is passed back; on failure only the denied
            // permissions are.
            mListener.doAfterGrand(permissions);
        } else {
            mListener.doAfterDenied(denied.toArray(new String[0]));
        }
    }

    public interface PermissionListener {
        void doAfterGrand(String... permissions);

        void doAfterDenied(String... permissions);
    }
}
