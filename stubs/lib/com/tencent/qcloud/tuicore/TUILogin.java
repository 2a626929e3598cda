// Stand-in for TUIKit's TUICore (not served; its IM SDK needs native libraries and Tencent's servers):
// IM log-in succeeds locally for any non-empty user id and is remembered for the process; callbacks come
// on the main looper.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

public class TUILogin {

    private static Context sAppContext;
    private static String sLoginUser;

    public static boolean init(Context context, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        sAppContext = context.getApplicationContext();
        return true;
    }

    public static void unInit() {
        sLoginUser = null;
    }

    /** The application context; before init() it is taken from the running application, as the kit's initializer does. */
    public static Context getAppContext() {
        if (sAppContext == null) {
            try {
                sAppContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException ignored) {
                // stays null
            }
        }
        return sAppContext;
    }

    public static void login(final String userId, String userSig, final V2TIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(userId)) {
                if (callback != null) {
                    callback.onError(-1, "userID is empty");
                }
                return;
            }
            sLoginUser = userId;
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public static void logout(final V2TIMCallback callback) {
        sLoginUser = null;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }

    public static boolean isUserLogined() {
        return sLoginUser != null;
    }

    public static String getLoginUser() {
        return sLoginUser;
    }
}
