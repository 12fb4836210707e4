/*
 * Writes log lines tagged with the calling file and prefixed with its method and line number,
 * switchable with setEnabled. Each public method checks the flag, takes a stack trace, and has
 * recordCaller copy the caller's location into static fields. It then formats the message from
 * those fields, so recording must come before formatting.
 */
package com.sohu.shdataanalysis.utils;

import android.util.Log;

public class LogPrintUtils {
    /**
     * These fields are shared by all callers and threads, and each log call overwrites them before
     * formatMessage reads them.
     */
    private static String fileName;
    private static String methodName;
    private static int lineNumber;
    private static boolean enabled = true;

    private LogPrintUtils() {
    }

    private static String formatMessage(String message) {
        return methodName + "(" + fileName + ":" + lineNumber + ")" + message;
    }

    public static void logDebug(String message) {
        if (!isEnabled()) {
            return;
        }
        // The trace is created inside the log method, so index 0 is that method and index 1 is
        // whoever called it.
        StackTraceElement[] elements = new Throwable().getStackTrace();
        recordCaller(elements);
        formatMessage(message);
    }

    public static void logError(String message) {
        if (!isEnabled()) {
            return;
        }
        StackTraceElement[] elements = new Throwable().getStackTrace();
        recordCaller(elements);
        // fileName doubles as the log tag; for example, an error raised from UploadEventTask.java
        // is tagged with that file name.
        Log.e(fileName, formatMessage(message));
    }

    private static void recordCaller(StackTraceElement[] elements) {
        fileName = elements[1].getFileName();
        methodName = elements[1].getMethodName();
        lineNumber = elements[1].getLineNumber();
    }

    public static void logVerbose(String message) {
        if (!isEnabled()) {
            return;
        }
        StackTraceElement[] elements = new Throwable().getStackTrace();
        recordCaller(elements);
        formatMessage(message);
    }

    private static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        LogPrintUtils.enabled = enabled;
    }

    public static void logInfo(String message) {
        if (!isEnabled()) {
            return;
        }
        StackTraceElement[] elements = new Throwable().getStackTrace();
        recordCaller(elements);
        formatMessage(message);
    }

    public static void logWarning(String message) {
        if (!isEnabled()) {
            return;
        }
        StackTraceElement[] elements = new Throwable().getStackTrace();
        recordCaller(elements);
        formatMessage(message);
    }

    public static void logWtf(String message) {
        if (!isEnabled()) {
            return;
        }
        StackTraceElement[] elements = new Throwable().getStackTrace();
        recordCaller(elements);
        Log.wtf(fileName, formatMessage(message));
    }
}
