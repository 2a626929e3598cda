package com.sytarix.httpcore.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * Logs go through only while isDebug is true; set it false for a release build, since responses
 * carry the login token.
 */
public class LogUtils {
    public static boolean isDebug = true;
    private static final String TAG = "LogUtils";

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * Pretty-prints a JSON text; anything else is logged as it is.
     */
    public static void json(String tag, String json) {
        if (!isDebug) {
            return;
        }
        String text;
        try {
            text = JSON.toJSONString(JSON.parse(json), true);
        } catch (Exception e) {
            text = json;
        }
        Log.d(tag, String.valueOf(text));
    }
}
