/*
 * Holds SDK-wide setup: init switches logging and stores the application Context weakly, so that
 * getAppContext can return it later. getAppContext returns null if init never received a context
 * or the reference was cleared.
 */
package com.sohu.login.open;

import android.content.Context;

import com.sohu.login.SHMLoginContacts;

import java.lang.ref.WeakReference;

public class SHMLoginConfigure {

    private static WeakReference<Context> appContext;

    /**
     * 登录SDK初始化
     */
    public static void init(Context context, boolean openLog) {
        SHMLoginContacts.setEnabled(openLog);
        if (context != null) {
            Context c = context.getApplicationContext();
            appContext = new WeakReference<>(c);
        }
    }

    /**
     * 应用全局Context
     */
    public static Context getAppContext() {
        if (appContext == null || appContext.get() == null) return null;
        return appContext.get();
    }


}
