/*
 * Keeps one process-wide push entry point that turns on JPush data collection, stores app-wide
 * settings in static fields, and creates a JiGuangPushClient only in the main process or when
 * either process name is unknown. init must run first: it stores the Application that stopPush and
 * JiGuangMessageReceiver read, and it is where the client gets built. Until a client exists,
 * setAlias and deleteAlias do nothing and getRegistrationId returns null. A repeated init builds
 * nothing new but resumes push if JPush reports it stopped. JiGuangMessageReceiver reads the
 * client, the connected flag and the static actionRoutePath from here.
 */
package com.sohu.pushlibrary.pushModel.manager;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.sohu.pushlibrary.pushModel.client.JiGuangPushClient;
import com.sohu.pushlibrary.pushModel.client.PushBaseClient;
import com.sohu.pushlibrary.pushModel.protocol.RegisterPushListener;
import com.sohu.pushlibrary.pushModel.utils.PushRegisterUtils;

import java.util.Set;

public class PushManager {
    private final static String TAG = "PushManager";
    private  PushBaseClient client;
    private static PushManager instance = null;
    /**
     * Set by the first init that gets a non-null app and null before that; stopPush and the
     * receiver read it.
     */
    public static Application application;
    /**
     * Set by the first init with a non-null app and never cleared here, so every later init only
     * resumes push.
     */
    private boolean initialized;
    public static boolean debugMode;
    /**
     * Route opened when a notification is clicked; initWithoutRoute leaves it null.
     */
    public static String actionRoutePath;
    public int pushState = 0;
    /**
     * Flipped to true by the receiver's first onConnected, so the registration ID is reported from
     * there only once per process.
     */
    public boolean connected = false;


    private PushManager() {
    }

    /**
     * Creation happens under the class lock, so concurrent first callers still share one instance.
     */
    public static PushManager getInstance() {
        synchronized (PushManager.class) {
            if (instance == null) {
                instance = new PushManager();
            }
        }
        return instance;
    }

    /**
     * Returns without doing anything if app is null, so no client is
     * created and no state is stored. An empty actionRoutePath means no route is used.
     */
    public void init(Application app, String actionRoutePath, Set<String> tags,
                     boolean debugMode, RegisterPushListener listener) {
        if(null == app) {
            return ;
        }

        // 开启极光推送
        JCollectionAuth.setAuth(app, true);

        // Collection auth has already been granted above, so a repeat call re-enables it too, then
        // resumes a stopped push without creating a second client.
        if (initialized) {
            if (JPushInterface.isPushStopped(PushManager.application)) {
                JPushInterface.resumePush(PushManager.application);
            }
            return;
        }
        initialized = true;

        // These are static fields assigned through this, so the values are shared by every caller.
        this.debugMode = debugMode;
        this.application = app;
        this.actionRoutePath = actionRoutePath;

        // 判断是不是主进程，如果不是则不启动服务
        String currentProcessName = PushRegisterUtils.getProcessName(PushManager.application, Process.myPid());
        String mainProcessName = PushRegisterUtils.getMainProcessName(PushManager.application);
        // The private constructor makes getInstance the same object as this.
        PushManager.getInstance().initIfNeeded(currentProcessName, mainProcessName, PushManager.application, listener, tags);
    }

    /**
     * 支持ActionRoute路由的版本
     */
    public void initWithRoute(Application app, String actionRoutePath, boolean debugMode,
                              RegisterPushListener listener) {
       this.init(app, actionRoutePath, null, debugMode, listener);
    }


    public void initWithoutRoute(Application app, boolean debugMode, RegisterPushListener listener) {
        this.init(app, null, null, debugMode, listener);

    }

    /**
     * Passes the static application, which is null until init has succeeded.
     */
    public void stopPush() {
        JPushInterface.stopPush(application);
    }

    /**
     * Forwards key and sequence to the client's onPushMessage; does nothing before a client is
     * created.
     */
    public void setAlias(Context context, String key, String sequence) {
        if (null != client) {
            client.onPushMessage(context, key, sequence);
        }
    }

    /**
     * Forwards key and sequence to the client's onPushNotification; does nothing before a client
     * is created.
     */
    public void deleteAlias(Context context, String key, String sequence) {
        if (null != client) {
            client.onPushNotification(context, key, sequence);
        }
    }

    public PushBaseClient getPushClient() {
        return client;
    }

    public void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /**
     * Returns null until createJiGuangClient has run.
     */
    public String getRegistrationId() {
        if (null != client) {
            return client.getClientId();
        }
        return null;
    }

    /**
     * Replaces any earlier client; listener and tags are set on the new client before register is
     * called.
     */
    public void createJiGuangClient(Context context, RegisterPushListener listener, Set<String> tags) {
        client = new JiGuangPushClient();
        client.setListener(listener);
        client.setTags(tags);
        client.register(context);
    }

    public void initIfNeeded(String currentProcessName, String mainProcessName, Context context,
                      RegisterPushListener listener, Set<String> tags) {

        // An empty name counts as the main process. For example, current "app:remote" against main
        // "app" creates no client, while "app" against "app" does.
        if(TextUtils.isEmpty(currentProcessName) || TextUtils.isEmpty(mainProcessName)
           || currentProcessName.equals(mainProcessName)) {
            createJiGuangClient(context, listener, tags);
        }
    }

    /**
     * Lets callers grant or revoke collection auth outside init; a later first-time or repeat init
     * sets it back to true.
     */
    public void setAuthEnabled(Application application, boolean enabled) {
            JCollectionAuth.setAuth(application, enabled);
    }
}
