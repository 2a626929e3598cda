// Stand-in for TUIKit's TUICore (not served): opens screens by the simple activity names the app passes,
// looked up among the activities the app's manifest declares (the app's own and the stand-in chat screen); a name
// with no such activity (the kit's group chat, not here) is logged and ignored. Of the kit's services only the
// calling one is here: "TUICallingService" "startCall" opens the calling screen.
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.liteav.trtccalling.ui.TUICallingActivity;

import java.util.Map;

public class TUICore {

    private static final String TAG = "TUICore";

    public static void startActivity(String activityName, Bundle param) {
        startActivity(null, activityName, param, -1);
    }

    public static void startActivity(Object starter, String activityName, Bundle param, int requestCode) {
        Context context = starter instanceof Activity ? (Activity) starter : TUILogin.getAppContext();
        String className = findActivity(context, activityName);
        if (className == null) {
            Log.w(TAG, "no activity named " + activityName);
            return;
        }
        Intent intent = new Intent().setClassName(context, className);
        if (param != null) {
            intent.putExtras(param);
        }
        if (starter instanceof Activity) {
            ((Activity) starter).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static String findActivity(Context context, String simpleName) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                if (info.name.endsWith("." + simpleName)) {
                    return info.name;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // not found
        }
        return null;
    }

    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        if ("TUICallingService".equals(serviceName) && "startCall".equals(method)) {
            TUICallingActivity.startCall(param);
            return null;
        }
        Log.w(TAG, "service " + serviceName + " is not available here");
        return null;
    }
}
