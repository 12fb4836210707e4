/*
 * Registers with JPush. register initializes the SDK with wake-ups turned off and saves the
 * registration ID if one is available. It then schedules the shared tag set to be sent five
 * seconds later and tells the listener it is connected.
 */
package com.sohu.pushlibrary.pushModel.client;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.sohu.pushlibrary.LogUtil;
import com.sohu.pushlibrary.pushModel.manager.PushManager;
import com.sohu.pushlibrary.pushModel.utils.PushRegisterUtils;

/**
 * 极光推送客户端
 */

public class JiGuangPushClient extends PushBaseClient {

    private static final String TAG2 = "JiGuangPushClient";

    public static void setTagsDelayed() {
        if (null != tags && tags.size() > 0) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one; the tags are read again when the delayed task runs.
            new Handler().postDelayed(() -> setTags(), 5 * 1000);
        }
    }

    private static void setTags() {
        int sequence = 0;
        JPushInterface.setTags(PushManager.application, sequence, tags);
    }


    @Override
    public void onPushNotification(Context context, String title, String content) {

    }

    @Override
    public void onPushMessage(Context context, String title, String content) {

    }

    @Override
    public String getClientId() {
        // Returns the stored registration ID rather than the clientId field set through
        // setClientId.
        return PushRegisterUtils.getRegistrationId();
    }

    @Override
    public void register(Context context) {
        initJPush();
        setTagsDelayed();
        // onConnected fires synchronously right after init, whether or not a registration ID was
        // obtained; after clearListener nothing is called.
        if (null != listener) {
            listener.onConnected();
        }
    }

    @Override
    public void clearListener(Context context) {
        super.clearListener(context);
    }

    public void initJPush() {

        JPushInterface.setDebugMode(PushManager.debugMode);
        JCoreInterface.setWakeEnable(PushManager.application, false);
        JCollectionAuth.enableAutoWakeup(PushManager.application, false);
        JPushInterface.init(PushManager.application);
        JPushInterface.resumePush(PushManager.application);
        //registrationId
        String registrationId = JPushInterface.getRegistrationID(PushManager.application);
        LogUtil.debugWithTag(TAG2, "registrationId:" + registrationId);
        // An empty ID is not saved, so the saver is not called for it.
        if (!TextUtils.isEmpty(registrationId)) {
            PushRegisterUtils.saveRegistrationId(registrationId);
        }
    }
}
