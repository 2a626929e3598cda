/*
 * init registers the device with the push agent, then sets its alias to the stored pk_subscriber
 * value, or to an empty string if none is stored, under the alias type ALIAS_TYPE.
 */
package com.sytarix.app.helper;

import android.content.Context;

import com.sytarix.httpcore.utils.SPUtil;
import com.umeng.message.PushAgent;

/**
 * 友盟推送：注册设备，别名为医生的 pk_subscriber（退出登录时 PushUtils.removeAlias 删除）
 */
public class PushHelper {

    public static final String ALIAS_TYPE = "pk_subscriber";

    public static void init(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.register();
        pushAgent.setAlias(SPUtil.getString(context, "pk_subscriber", ""), ALIAS_TYPE);
    }
}
