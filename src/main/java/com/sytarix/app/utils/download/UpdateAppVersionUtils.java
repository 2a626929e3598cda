/*
 * Shows an update prompt built from an UpdateVersion. Accepting it enqueues the APK with the
 * system DownloadManager and remembers the returned id. A receiver registered for
 * ACTION_DOWNLOAD_COMPLETE compares each broadcast's id with that remembered id; on a match it
 * clears the id and opens the package installer on the downloaded file. mDownloadId of -1 means no
 * download is tracked, and only one is tracked at a time. The installer is launched only while
 * initReceiver's registration is active, so the completion must arrive between initReceiver and
 * removeReceiver.
 */
package com.sytarix.app.utils.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.sytarix.app.bean.UpdateVersion;
import com.sytarix.httpcore.utils.ToastUtils;

/**
 * 版本更新: asks, downloads the APK with DownloadManager and opens the installer when the download
 * completes. initReceiver/removeReceiver are paired with the screen's life.
 */
public class UpdateAppVersionUtils {
    private static final String APK_MIME = "application/vnd.android.package-archive";

    /**
     * Used for dialogs, toasts, system services and receiver registration, so the receiver is
     * bound to this Activity.
     */
    private final Activity mActivity;
    private BroadcastReceiver mReceiver;
    /**
     * -1 means nothing in flight. download refuses to start another while this is set.
     */
    private long mDownloadId = -1;

    public UpdateAppVersionUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * 注册广播，监听下载
     */
    public void initReceiver() {
        // Repeated calls register nothing more.
        if (mReceiver != null) return;
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // The broadcast arrives for every DownloadManager download, so only this
                // instance's id proceeds. Clearing the id first lets a new download start
                // afterwards.
                if (id != -1 && id == mDownloadId) {
                    mDownloadId = -1;
                    install(id);
                }
            }
        };
        // The completion broadcast comes from the system's download provider, not from this app.
        ContextCompat.registerReceiver(mActivity, mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED);
    }

    public void removeReceiver() {
        if (mReceiver != null) {
            // Reset so a later initReceiver can register again and a second removeReceiver does
            // nothing.
            mActivity.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public void updateVersion(final UpdateVersion version) {
        // The message falls back to a generic question when the description is null or empty.
        new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本")
                .setMessage(TextUtils.isEmpty(version.getVersiondesc()) ? "是否立即更新？" : version.getVersiondesc())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(version.getDownloadurl());
                    }
                })
                .show();
    }

    private void download(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(mActivity, "下载地址无效");
            return;
        }
        // A download already running is not started twice.
        if (mDownloadId != -1) {
            ToastUtils.showToast(mActivity, "正在下载中");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("版本更新");
        request.setMimeType(APK_MIME);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // App-specific external Downloads directory with the fixed name update.apk.
        request.setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // This id is what the completion broadcast carries and what the receiver compares against.
        mDownloadId = manager.enqueue(request);
        ToastUtils.showToast(mActivity, "开始下载新版本");
    }

    private void install(long id) {
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // getUriForDownloadedFile gives null when the download did not succeed; that is reported
        // as a failed download.
        Uri uri = manager.getUriForDownloadedFile(id);
        if (uri == null) {
            ToastUtils.showToast(mActivity, "下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME);
        // The read grant lets the installer open the download's content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
