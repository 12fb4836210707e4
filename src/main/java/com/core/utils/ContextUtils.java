/*
 * Holds one app-wide Context set by init. A null argument logs an error and keeps the old value,
 * and getContext returns null until init succeeds.
 */
package com.core.utils;

import android.content.Context;

/**
 * 上下文工具类
 */
public class ContextUtils {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void init(Context context) {
        if (context == null) {
            LogPrintUtils.logError("ContextUtils  init()  -->  mContext == null");
        } else {
            ContextUtils.context = context;
        }
    }

}
