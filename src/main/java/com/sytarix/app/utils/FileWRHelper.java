/*
 * Returns an app-private subdirectory, on external storage when available and internal storage
 * otherwise, creating it when missing.
 */
package com.sytarix.app.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用专属存储目录
 */
public class FileWRHelper {

    /**
     * 应用专属目录下的子目录（优先外部存储），不存在时创建
     */
    public static File getFileDir(String subDir) {
        Context context = Utils.getContext();
        // getExternalFilesDir returns null when shared storage is unavailable, hence the internal
        // fallback.
        File dir = context.getExternalFilesDir(subDir);
        if (dir == null) {
            dir = new File(context.getFilesDir(), subDir);
        }
        FileUtils.createOrExistsDir(dir);
        return dir;
    }
}
