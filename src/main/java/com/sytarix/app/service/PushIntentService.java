/*
 * Turns each Umeng push message into a local notification whose tap is routed to
 * NoticeCancelBroadcastReceiver. onMessage parses the JSON body into a UMessage, posts it through
 * showNotification and reports a click to UTrack. Any exception from parsing or posting is caught
 * and dropped. showNotification creates a channel on Android O and later, builds the notification
 * from the message title and text, and attaches a one-shot broadcast that carries the notification
 * id and the custom payload.
 */
package com.sytarix.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.sytarix.app.R;
import com.sytarix.app.receiver.NoticeCancelBroadcastReceiver;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class PushIntentService extends UmengMessageService {
    private final static String TAG = "TAG_PUSH";

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            // The id passed here is 0, so the channel id is "0" and each new push replaces the
            // notification currently shown under that id.
            showNotification(context, msg, intent, 0);
            //点击消息行为上报
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage())) {

            }
        }
    }

    public void showNotification(Context context, UMessage mMessage, Intent intent, int id) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建channel
            NotificationChannel channel = new NotificationChannel(String.valueOf(id), "通知", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(ContextCompat.getColor(context, R.color.yellow_9d));
            channel.setShowBadge(true);
            channel.setDescription("和药铺");
            mNotificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder pushNotificationBuilder = new NotificationCompat.Builder(context, String.valueOf(id));
        pushNotificationBuilder.setContentTitle(mMessage.title)
                .setContentText(mMessage.text)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon))
                .setOnlyAlertOnce(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon)
                .setColor(ContextCompat.getColor(context, R.color.yellow_9d));
        //向mRemind里面传入修改过的Intent
        Intent mIntent = new Intent(context, NoticeCancelBroadcastReceiver.class);
        mIntent.setAction("notice_cancel");
        mIntent.putExtra("id", id);
        mIntent.putExtra("msg_custom", mMessage.custom);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent with this message's
        // id and payload, and FLAG_ONE_SHOT lets the broadcast fire only once.
        PendingIntent mRemind = PendingIntent.getBroadcast(context, 0, mIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        pushNotificationBuilder.setContentIntent(mRemind);
        // Auto-cancel removes the notification when tapped, and the receiver also cancels it by
        // id.
        pushNotificationBuilder.setAutoCancel(true);
        mNotificationManager.notify(id, pushNotificationBuilder.build());
    }
}
