/*
 * Deletes the push alias stored under the "pk_subscriber" preference, with PushHelper's alias
 * type, from Umeng's PushAgent so that alias stops receiving pushes.
 */
package com.sytarix.app.utils;

import android.content.Context;

import com.sytarix.app.helper.PushHelper;
import com.sytarix.httpcore.utils.SPUtil;
import com.umeng.message.PushAgent;

public class PushUtils {

    /**
     * 退出登录后不再接收该医生的推送
     */
    public static void removeAlias(Context context) {
        PushAgent.getInstance(context).deleteAlias(SPUtil.getString(context, "pk_subscriber", ""), PushHelper.ALIAS_TYPE);
    }
}
