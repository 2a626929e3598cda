/*
 * Static shortcuts to the application-wide Context from LocalApplication.getInstance(), and to
 * color resources resolved through it, for code that has no Activity at hand.
 */
package com.sytarix.app.utils;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.sytarix.app.application.LocalApplication;

/**
 * 取应用 Context 与资源
 */
public class Utils {

    public static Context getContext() {
        return LocalApplication.getInstance();
    }

    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }
}
