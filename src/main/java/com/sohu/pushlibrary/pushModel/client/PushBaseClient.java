/*
 * Base for push clients, holding a listener and a client id per instance and a tag set shared by
 * all instances through a static field; subclasses supply registration and the message callbacks.
 */
package com.sohu.pushlibrary.pushModel.client;

import android.content.Context;

import com.sohu.pushlibrary.LogUtil;
import com.sohu.pushlibrary.pushModel.protocol.RegisterPushListener;

import java.util.Set;

/**
 * 推送客户端基类
 */

public abstract class PushBaseClient {

    private static final String TAG = "PushBaseClient";

    /**
     * Static: setTags on any client replaces the tags that every client sees.
     */
    public static Set<String> tags;
    public RegisterPushListener listener;
    private String clientId;

    public RegisterPushListener getListener() {
        return listener;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getClientId() {
        return clientId;
    }

    public abstract void onPushNotification(Context context, String title, String content);

    public abstract void onPushMessage(Context context, String title, String content);

    public void setListener(RegisterPushListener _listener) {
        // Passing null installs a default listener that logs register and command results through
        // debugWithTag and ignores messages and connection events, so callers can invoke it
        // without null checks.
        if (_listener == null) {
            listener = new RegisterPushListener() {
                @Override
                public void onRegister(int type, String clientId) {
                    LogUtil.debugWithTag(TAG,
                            "PushManager onGetPushID : type" + type + ":clientid" + clientId);
                }

                @Override
                public void onCommandResult(int errorCode, String errorMeassage) {
                    LogUtil.debugWithTag(TAG, "PushManager: onFailed"
                            + "]errorCode:" + errorCode + "||errorMeassage:" + errorMeassage);
                }

                @Override
                public void onMessage(Context context, String message) {
                }

                @Override
                public void onConnected() {
                }

            };
        } else {
            listener = _listener;
        }
    }

    public void setTags(Set<String> tags) {
        // The set is stored as given, not copied, so later changes the caller makes to it show
        // through.
        PushBaseClient.tags = tags;
    }

    public abstract void register(Context context);

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void clearListener(Context context) {
        // Leaves listener null, unlike setListener(null), so code that uses the listener
        // afterwards must check for null.
        this.listener = null;
    }
}
