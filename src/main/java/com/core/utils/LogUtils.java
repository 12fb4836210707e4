/*
 * Debug and info logging under one fixed tag, printed only when LogPrintUtils reports a debuggable
 * build; a null message prints as "null".
 */
package com.core.utils;

import android.util.Log;

/**
 * Log工具类: prints only in a debuggable build.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(String message) {
        if (LogPrintUtils.isDebuggable()) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void i(String message) {
        if (LogPrintUtils.isDebuggable()) {
            Log.i(TAG, String.valueOf(message));
        }
    }
}
