/*
 * Runs tasks on the main thread, either after a delay or as soon as possible.
 */
package com.sytarix.app.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行
 */
public class HandlerUtils {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the task runs synchronously before this method returns. From any
        // other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
