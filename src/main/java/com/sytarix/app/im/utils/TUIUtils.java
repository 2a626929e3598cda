/*
 * Static facade over TUILogin and TUICore: initialisation, login, logout and the app context go to
 * TUILogin, while opening pages and calling requests go through TUICore by component or service
 * name. Callers pass plain ids and strings, and the methods build the Bundle or map that is handed
 * to TUICore.
 */
package com.sytarix.app.im.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.HashMap;
import java.util.Map;

public class TUIUtils {

    public static final String TAG = "TUIUtils";

    public static void init(Context context, int sdkAppID, @Nullable V2TIMSDKConfig sdkConfigs, @Nullable V2TIMSDKListener listener) {
        TUILogin.init(context, sdkAppID, sdkConfigs, listener);
    }


    public static void unInit() {
        TUILogin.unInit();
    }


    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }


    public static void login(String userID, String userSig, final V2TIMCallback callback) {

        // Wraps the caller's callback so that a null callback is allowed; success and the error
        // code with its description are forwarded unchanged.
        TUILogin.login(userID, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

        });
    }


    public static void logout(V2TIMCallback callback) {
        // Unlike login, the callback is passed straight through without a null check here.
        TUILogin.logout(callback);
    }

    public static void startActivity(String component, Bundle param) {
        TUICore.startActivity(component, param);
    }


    /**
     * Packs chatId, chatName and chatType into a Bundle and picks the chat page by type: V2TIM_C2C
     * opens TUIC2CChatActivity, V2TIM_GROUP opens TUIGroupChatActivity, and any other type opens
     * nothing.
     */
    public static void startChat(String chatId, String chatName, int chatType) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putInt("chatType", chatType);
        if (chatType == V2TIMConversation.V2TIM_C2C) {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        } else if (chatType == V2TIMConversation.V2TIM_GROUP) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        }
    }

    /**
     * Sends chatId as sender and callData as call_model_data to the startCall method of
     * TUICallingService; callData is passed on as an opaque string.
     */
    public static void startCall(String chatId, String callData){
        Map<String, Object> param = new HashMap<>();
        param.put("sender", chatId);
        param.put("call_model_data", callData);
        TUICore.callService("TUICallingService", "startCall", param);
    }
}
