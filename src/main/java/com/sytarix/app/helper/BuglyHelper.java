/*
 * Starts crash reporting with the application instance; LocalApplication.getInstance() stays null
 * until LocalApplication.onCreate has run, so initBugly must be called after that.
 */
package com.sytarix.app.helper;

import com.sytarix.app.application.LocalApplication;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 崩溃上报，登录后（已同意隐私政策）才初始化
 */
public class BuglyHelper {

    private static final String APP_ID = "YOUR_BUGLY_APP_ID";

    public static void initBugly() {
        CrashReport.initCrashReport(LocalApplication.getInstance(), APP_ID, false);
    }
}
