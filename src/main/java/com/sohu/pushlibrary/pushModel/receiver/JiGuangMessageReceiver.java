/*
 * Receives JPush callbacks and passes them to the listener of the client held by PushManager.
 * Registration IDs are saved through PushRegisterUtils and reported as CLIENT_TYPE_SIX. Custom
 * messages pass their extra field on, and opened notifications become an ActionRoute navigation
 * built from the notification's JSON extras. Each callback looks the client up at call time, so
 * events that arrive before a client exists are logged and dropped. Failed tag operations schedule
 * delayed retries through JiGuangPushClient, capped at MAX_RETRY_COUNT.
 */
package com.sohu.pushlibrary.pushModel.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.sohu.action_core.Actions;
import com.sohu.pushlibrary.LogUtil;
import com.sohu.pushlibrary.pushModel.client.JiGuangPushClient;
import com.sohu.pushlibrary.pushModel.client.PushBaseClient;
import com.sohu.pushlibrary.pushModel.manager.PushManager;
import com.sohu.pushlibrary.pushModel.utils.PushConstant;
import com.sohu.pushlibrary.pushModel.utils.PushRegisterUtils;

import org.json.JSONObject;

public class JiGuangMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "JiGuangMessageReceiver";
    /**
     * Counts retries for this receiver object only and is never reset, so once it reaches three,
     * later failures schedule nothing.
     */
    private int retryCount;
    private final static int MAX_RETRY_COUNT = 3;

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);

        LogUtil.debugWithTag(TAG, "onCommandResult cmdMessage: "+ cmdMessage.toString());
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);

        LogUtil.debugWithTag(TAG, "onConnected b : " +b);

        // The shared connected flag means only the first onConnected reports the ID, whatever b
        // is; later connections are only logged.
        if (!PushManager.getInstance().connected) {
            // The flag is set before the ID is read, so if the ID is empty now, no later
            // connection tries again and only onRegister can report it.
            PushManager.getInstance().connected = true;
            String rid = JPushInterface.getRegistrationID(PushManager.application);
            LogUtil.debugWithTag(TAG, "registrationId:" + rid);
            if (!TextUtils.isEmpty(rid)) {
                PushRegisterUtils.saveRegistrationId(rid);
                PushBaseClient client = PushManager.getInstance().getPushClient();
                if (null != client && null != client.getListener()) {
                    client.getListener().onRegister(PushConstant.PushClientType.CLIENT_TYPE_SIX, rid);

                }
            }

        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtil.debugWithTag(TAG, "onMessage ");

        if(null != customMessage) {

            // Only the extra field reaches the listener; no other field of the message is passed
            // on.
            String content = customMessage.extra;
            PushBaseClient client = PushManager.getInstance().getPushClient();
            if(null != client && null != client.getListener()) {

                client.getListener().onMessage(context, content);
            } else {
                LogUtil.debugWithTag(TAG, "JiGunangReceiver PushBaseClient is null");
            }
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtil.debugWithTag(TAG, "onNotifyMessageArrived ");
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtil.debugWithTag(TAG, "onNotifyMessageOpened ");
        if(null == notificationMessage) {
            LogUtil.debugWithTag(TAG, "onNotifyMessageOpened return , for the input is null");
            return; // 为空则返回
        }
        String extra = notificationMessage.notificationExtras;
        LogUtil.debugWithTag(TAG,
                "notificationMessage.notificationExtras: " + notificationMessage.notificationExtras);

        if(TextUtils.isEmpty(extra)) {
            // 内容为空，则返回
            LogUtil.debugWithTag(TAG, "onNotifyMessageOpened extra is null, so return ");
            return;
        }

        String msgId = notificationMessage.msgId;
        String thirdActionTitle = notificationMessage.notificationTitle;

        try {
            // The constructor and the getString calls throw when extra is not JSON or lacks
            // action, id or type; the catch then drops the click with no navigation.
            JSONObject mJsonObject = new JSONObject(extra);
            String action = mJsonObject.getString("action");
            if (!TextUtils.isEmpty(action)) {
                if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(thirdActionTitle)) {
                    //拼接三方标题到push协议
                    Uri uri = Uri.parse(action).buildUpon().appendQueryParameter("title", thirdActionTitle).build();
                    action = uri.toString();
                }
            } else {
                LogUtil.debugWithTag(TAG, "Notification is clicked ,but the action is null,so return");
                return;
            }

            // The Intent only carries extras; the route receives its bundle, and the flags are not
            // part of that bundle.
            Intent mIntent = new Intent();
            mIntent.putExtra("msg_id", msgId);
            mIntent.putExtra("rom_type", (byte) 0);
            mIntent.putExtra("jiguang_channel_action", action);
            mIntent.putExtra("jiguang_channel_id", mJsonObject.getString("id"));
            mIntent.putExtra("jiguang_channel_type", mJsonObject.getString("type"));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // An empty route is only logged; navigation is still attempted with it.
            if(TextUtils.isEmpty(PushManager.actionRoutePath)) {
                LogUtil.debugWithTag(TAG, "onNotifyMessageOpened: actionRoutePath is null");
            }
            // 跳转到对应的界面
            Actions.build(PushManager.actionRoutePath).withContext(context)
                  .withBundleParams(mIntent.getExtras()).navigationWithoutResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        LogUtil.debugWithTag(TAG, "onRegister s : " + s);
        PushBaseClient client = PushManager.getInstance().getPushClient();
        // With no client, the ID is neither saved nor reported, even when it is non-empty.
        if(null != client && !TextUtils.isEmpty(s)) {
            PushRegisterUtils.saveRegistrationId(s);
            if (null != client.getListener()) {
                client.getListener().onRegister(PushConstant.PushClientType.CLIENT_TYPE_SIX, s);
            }
        } else {
            LogUtil.debugWithTag(TAG, "JiGunangReceiver register id ,but the id is null");
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        LogUtil.debugWithTag(TAG, "onTagOperatorResult:" + jPushMessage.getErrorCode());

        // Any non-zero code counts as failure. For example, with the counter at 2, a failure
        // raises it to 3 and retries once more; every failure after that is ignored.
        if (jPushMessage.getErrorCode() != 0) {
            if (retryCount < MAX_RETRY_COUNT) {
                retryCount++;
                JiGuangPushClient.setTagsDelayed();
            }
        }
    }
}
