/*
 * Receives raw push payloads and turns notification-type ones into system notifications. onMessage
 * rebuilds a UMessage from the intent's body JSON and branches on its display type.
 * showNotification parses the custom field into a PushMsg and builds the notification from the
 * UMessage's own title and text. It attaches a click intent that opens the main screen with the
 * PushMsg fields, plus a dismiss intent from the push library. Errors are caught and logged or
 * printed, never rethrown.
 */
package com.sohu.mobile.push.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.core.utils.LogPrintUtils;
import com.google.gson.Gson;
import com.live.common.bean.push.PushMsg;
import com.sohu.mobile.R;
import com.sohu.mobile.main.MainActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * 自定义消息推送service
 */
public class SMCustomMessageService extends UmengMessageService {

    public static final String TAG = "MyCustomMessageService";


    public final void validateMsg(PushMsg msg) throws Exception {
        if (msg == null) {
            throw new Exception("自定义pushMsg消息为空");
        }

        if (msg.extra == null) {
            throw new Exception("获取到的GoingToNextPageParam is null");
        }

        if (TextUtils.isEmpty(msg.title)) {
            throw new Exception("标题为空");
        }

        if (TextUtils.isEmpty(msg.subTitle)) {
            throw new Exception("参数子标题为空");
        }
    }

    public final PushMsg parseMsg(String custom) {
        PushMsg msg = null;
        try {
            // A new Gson is made on each call. Malformed JSON is logged and gives null.
            msg = new Gson().fromJson(custom, PushMsg.class);
        } catch (Exception e) {
            LogPrintUtils.logError("解析push msg出错:" + custom + "\n" + e.getMessage());
        }
        return msg;
    }

    public PendingIntent createContentIntent(Context context, PushMsg pushMsg) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null message still opens the main screen marked as a push launch, just without type,
        // titles or url.
        if (null != pushMsg) {
            intent.putExtra("EXTRA_PUSH_MESSAGE_TYPE", pushMsg.type);
            intent.putExtra("EXTRA_PUSH_TITLE", pushMsg.title);
            intent.putExtra("EXTRA_SUB_TITLE", pushMsg.subTitle);
            intent.putExtra("EXTRA_PUSH_EXTRA_URL", pushMsg.extra != null ? pushMsg.extra.url : null);
        }
        intent.putExtra("EXTRA_IS_PUSH_INTENT", true);
        int flags;

        // FLAG_IMMUTABLE exists only from API 23. FLAG_CANCEL_CURRENT replaces any earlier
        // PendingIntent that matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_CANCEL_CURRENT;
        }

        // The current time cast to int gives each notification its own request code, so each tap
        // keeps its own extras. The cast can wrap to a negative number, which is still a valid
        // code.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                intent, flags);
    }

    public PendingIntent createDismissIntent(Context context, UMessage msg) {
        // The result is set as the notification's deleteIntent, so it fires when the user
        // dismisses the notification.
        return new UmengMessageHandler().getDismissPendingIntent(context, msg);
    }

    /**
     * 处理自定义的推送消息
     */
    public final void handleCustomMessage(UMessage uMessage){
        StringBuilder sb=new StringBuilder();
        sb.append("handleCustomMessage: ");
        sb.append(uMessage.getRaw().toString());
    }

    public final void showNotification(UMessage uMessage) {
        if(uMessage == null){
            return;
        }

        // May be null. The notification is still shown; only the click intent loses its extras.
        PushMsg msg = parseMsg(uMessage.custom);
        try {
            Notification.Builder builder = null;
            Notification notification = null;
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android 8 every notification needs a channel. The default channel is created
            // once, on first use, under the name the push agent reports.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channel = PushAgent.getInstance(this).getNotificationChannelName();
                String id = "upush_default";
                String name = channel;
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                if (nm.getNotificationChannel(id) == null) {
                    NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
                    nm.createNotificationChannel(notificationChannel);
                }
                builder = new Notification.Builder(this, id);
            } else {
                builder = new Notification.Builder(this);
            }

            // The visible text comes from the UMessage, not from the parsed PushMsg.
            builder.setContentTitle(uMessage.title)
                    .setContentText(uMessage.text)
                    .setTicker(uMessage.ticker)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true);

            notification = builder.getNotification();
            PendingIntent contentIntent = createContentIntent(this, msg);
            notification.deleteIntent = createDismissIntent(this, uMessage);
            notification.contentIntent = contentIntent;
            // Using time since boot as the id keeps each notification separate instead of
            // replacing the previous one.
            int id = (int) SystemClock.elapsedRealtime();
            nm.notify(id, notification);
            //如果消息在通知栏进行了展示，这个时候，就需要添加通知栏展示相关的统计。
            UTrack.getInstance(this).trackMsgArrival(uMessage);
        } catch (Exception e) {
            LogPrintUtils.logError(e.toString());
        }
    }

    public final boolean isValid(PushMsg msg){
        if(msg == null){
            LogPrintUtils.logError("空的push msg 对象");
            return false;
        }
        if (TextUtils.isEmpty(msg.title)) {
            LogPrintUtils.logError("push msg title 为空");
            return false;
        }
        if (TextUtils.isEmpty(msg.subTitle)) {
            LogPrintUtils.logError("push msg 子标题 为空");
            return false;
        }

        return true;
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            //通过body取得消息体
            String message = intent.getStringExtra("body");
            // A missing or malformed body throws here, and the catch below only prints it.
            UMessage msg = new UMessage(new JSONObject(message));

            // display_type picks the path. Any value other than notification or custom falls
            // through, and the message is dropped.
            if ("notification".equals(msg.display_type)) {
                showNotification(msg);
            } else if("custom".equals(msg.display_type)) {
                // 自定义消息的业务逻辑
                handleCustomMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
