/*
 * Builds the intents for picking images or videos and for taking a photo into a new MediaStore
 * entry, and turns returned URIs into readable local file paths. getImageFromCamer returns the
 * entry's URI string, which the caller keeps until the activity result. getFilePathByFileUri then
 * resolves that URI or a picked one, copying the content into cache when no readable path exists.
 * The intent launchers cast the context to Activity inside a try, so a wrong context or a missing
 * app ends in a toast, not an exception.
 */
package com.sytarix.app.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;

import com.sytarix.httpcore.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册 / 相机取图的 Intent，以及把返回的 Uri 变成可上传的本地文件路径。
 */
public class PhotoUtil {

    /**
     * 返回结果里选中的 Uri：Intent 的 data，没有时取 ClipData 的第一项；都没有时为 null。
     */
    public static Uri getUri(Context context, Intent data) {
        // A single pick usually arrives in data. A multi-select may fill only ClipData, and only
        // its first item is returned here.
        if (data == null) {
            return null;
        }
        if (data.getData() != null) {
            return data.getData();
        }
        if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            return data.getClipData().getItemAt(0).getUri();
        }
        return null;
    }

    /**
     * Uri 对应的本地文件路径：file:// 直接取路径；content:// 先查 _data 列，查不到或读不了时
     * 把内容复制到缓存目录再返回该文件路径。失败时为 null。
     */
    public static String getFilePathByFileUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // The _data path is used only if the file can actually be read, because some providers
            // expose no path or one the app cannot open.
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String extension = null;
        try {
            // An unknown type leaves the extension null, which falls back to jpg below.
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        } catch (Exception e) {
            // 取不到类型时按 jpg 保存
        }
        // The external cache is preferred; it is null when shared storage is unavailable.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // nanoTime gives each copy a distinct name. Example: an image/png content URI is copied to
        // pick_<n>.png.
        File file = new File(dir, "pick_" + System.nanoTime() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partial copy so no truncated file path is returned.
            file.delete();
            return null;
        }
    }

    /**
     * 打开相册选图（可多选，结果在 ClipData 或 data 里）
     */
    public static void getImageFromPhoto(Context context, int requestCode) {
        pick(context, "image/*", requestCode);
    }

    /**
     * 打开相册选视频（可多选）
     */
    public static void getVideoFromPhoto(Context context, int requestCode) {
        pick(context, "video/*", requestCode);
    }

    private static void pick(Context context, String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // EXTRA_ALLOW_MULTIPLE lets the picker return several items through ClipData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            ToastUtils.showToast(context, "没有找到图片浏览程序");
        }
    }

    /**
     * 打开相机拍照。照片写入系统相册新建的一条记录，返回这条记录的 Uri 字符串；建不了时为 null，不打开相机。
     */
    public static String getImageFromCamer(Context context, int requestCode) {
        Uri uri = null;
        try {
            ContentValues values = new ContentValues();
            // Inserting a MediaStore row first gives the camera a content URI to write into, so no
            // FileProvider or storage path is needed.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here comes either from a failed insert or from the caught exception.
        if (uri == null) {
            ToastUtils.showToast(context, "无法创建照片文件");
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app read and write access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // No camera app was found, so the empty entry just inserted is removed and no blank
            // image stays in the gallery.
            context.getContentResolver().delete(uri, null, null);
            ToastUtils.showToast(context, "没有找到相机");
            return null;
        }
        // The caller keeps this string and deletes the entry on a cancelled result, as
        // PickImageUtils does.
        return uri.toString();
    }

    /**
     * 权限被拒后提示去系统设置里打开
     */
    public static void showGetPremissionDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("拍照需要相机和存储权限，请在设置中打开")
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens this app's details page in system settings, where permissions can be
                    // changed.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
