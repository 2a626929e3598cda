/*
 * Reports whether the app currently holds the external-storage write permission, checked against
 * the context from Utils.
 */
package com.sytarix.app.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 应用级状态
 */
public class AppUtil {

    public static boolean isWritePermissionHasOpen() {
        return ContextCompat.checkSelfPermission(Utils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
