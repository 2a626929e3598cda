/*
 * Turns the extras of a launch Intent into an OfflineMessageBean and then opens what it points to.
 * parseOfflineMessage yields null unless a usable bean with a sender was found. redirect takes
 * that bean and starts either a call or a chat.
 */
package com.sytarix.app.im.thirdpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.im.bean.OfflineMessageBean;
import com.sytarix.app.im.utils.TUIUtils;

/**
 * 离线推送点开应用时，从启动 Intent 的 "ext"（{"entity":{action, chatType, sender, nickname, content}}）中取出要打开的会话或通话
 */
public class OfflineMessageDispatcher {

    /**
     * Returns null for a null intent, missing extras, an empty "ext", unparsable JSON, a missing
     * "entity" (the resulting exception is caught), or an empty sender.
     */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        String ext = bundle == null ? null : bundle.getString("ext");
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            JSONObject entity = JSONObject.parseObject(ext).getJSONObject("entity");
            OfflineMessageBean bean = entity.toJavaObject(OfflineMessageBean.class);
            return TextUtils.isEmpty(bean.sender) ? null : bean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * bean must be non-null, so pass only a non-null result of parseOfflineMessage. Any action
     * other than the call constant opens a chat.
     */
    public static void redirect(OfflineMessageBean bean) {
        if (bean.action == OfflineMessageBean.REDIRECT_ACTION_CALL) {
            TUIUtils.startCall(bean.sender, bean.content);
        } else {
            TUIUtils.startChat(bean.sender, bean.nickname, bean.chatType);
        }
    }
}
