/*
 * Handles a tapped push notification. It cancels the notification by the id carried in the intent,
 * and if a custom JSON payload is present, parses it with fastjson and opens either the
 * message-detail screen or the IM main screen.
 */
package com.sytarix.app.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sytarix.app.bean.PushCustomMsg;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.MsgDetailActivity;

/**
 * 通知清除广播接收者
 */
public class NoticeCancelBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Receives the tap (content intent) that PushIntentService attaches to each push notification.
        if (intent.getAction().equals("notice_cancel")) {
            // An id of -1 means the extra was missing, and such intents are ignored entirely.
            int id = intent.getIntExtra("id", -1);
            if (id != -1) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(id);//消失
                String customMsg = intent.getStringExtra("msg_custom");
                // Without a payload, the notification is still dismissed but nothing is opened.
                if (TextUtils.isEmpty(customMsg)) return;
                PushCustomMsg message = JSON.parseObject(customMsg, PushCustomMsg.class);
                // Type 0 opens the detail screen for the notice's type; any other type opens the
                // IM screen.
                if (message.getType() == 0) {
                    //通知类型
                    Intent intent1 = MsgDetailActivity.newIntent(context, message.getPk_noticetype(), message.getNtypename());
                    // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a
                    // receiver's non-Activity context.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(context, IMMainActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                }
            }
        }
    }
}
