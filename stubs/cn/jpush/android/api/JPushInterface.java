// Stand-in for the JPush client SDK: keeps a local registration id, tags and push state, and delivers its callbacks to the app's JPushMessageReceiver; nothing reaches a push server.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    /** Shared with JCollectionAuth, which writes KEY_AUTH. */
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_AUTH = "auth";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "stopped";
    private static final String KEY_TAGS = "tags";
    /** Error code of a tag operation made before registration or while push is stopped. */
    private static final int ERROR_NOT_REGISTERED = 1;

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * The registration id is made on the first init after consent and kept across starts; each
     * init then reports it and the connection to the receiver, unless push is stopped.
     */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.getBoolean(KEY_AUTH, true)) {
            log("init skipped: collection consent withdrawn");
            return;
        }
        if (prefs.getString(KEY_REGISTRATION_ID, "").isEmpty()) {
            prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (!prefs.getBoolean(KEY_STOPPED, false)) {
            connect(context);
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_STOPPED, false)) {
            prefs.edit().putBoolean(KEY_STOPPED, false).apply();
            if (!getRegistrationID(context).isEmpty()) {
                connect(context);
            }
        }
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /**
     * Replaces the stored tags and reports the result to the receiver; it fails with
     * ERROR_NOT_REGISTERED before registration or while push is stopped.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        int errorCode = ERROR_NOT_REGISTERED;
        if (!getRegistrationID(context).isEmpty() && !isPushStopped(context)) {
            prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
            errorCode = 0;
        }
        log("setTags sequence " + sequence + " " + tags + " -> " + errorCode);
        deliver(context, event(JPushMessageReceiver.EVENT_TAGS)
                .putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, errorCode));
    }

    /** The open is only logged: there is no push server to report it to. */
    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
        log("notification opened: " + msgId + " via channel " + romType);
    }

    private static void connect(Context context) {
        String registrationId = getRegistrationID(context);
        log("registered: " + registrationId);
        deliver(context, event(JPushMessageReceiver.EVENT_REGISTER)
                .putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, registrationId));
        deliver(context, event(JPushMessageReceiver.EVENT_CONNECTED)
                .putExtra(JPushMessageReceiver.EXTRA_CONNECTED, true));
    }

    private static Intent event(String name) {
        return new Intent(JPushMessageReceiver.ACTION).putExtra(JPushMessageReceiver.EXTRA_EVENT, name);
    }

    /** Reaches the receivers that this app declares for JPushMessageReceiver.ACTION. */
    private static void deliver(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
