// Stand-in for Tencent Bugly's CrashReport (a crash-reporting service that can't be reached here): remembers
// that reporting was set up; nothing is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String sAppId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        sAppId = appId;
    }
}
