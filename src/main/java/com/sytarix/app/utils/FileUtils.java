package com.sytarix.app.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 通知媒体库扫描，使图片出现在相册中
     */
    public static void notifySystemScanImage(File file) {
        if (file == null) {
            return;
        }
        MediaScannerConnection.scanFile(Utils.getContext(), new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * file:// 或媒体库 content:// Uri 对应的文件；查不到时为 null
     */
    public static File uri2File(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The _data column holds a filesystem path only when the provider exposes it. A null value
        // or no row falls through to return null.
        try (Cursor cursor = Utils.getContext().getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0));
            }
        }
        return null;
    }

    public static boolean createOrExistsDir(File dir) {
        // True when the directory already exists or was just created; an existing plain file with
        // that name gives false.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }
}
