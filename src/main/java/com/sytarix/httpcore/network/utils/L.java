/*
 * Logs errors under the OkHttp tag only when the debug flag is set, and it starts false.
 */
package com.sytarix.httpcore.network.utils;

import android.util.Log;

public class L {
    private static boolean debug = false;

    public static void e(String error) {
        if (debug) {
            Log.e("OkHttp", error);
        }
    }
}
