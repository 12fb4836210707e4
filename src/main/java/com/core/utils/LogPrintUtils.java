/*
 * Builds log lines prefixed with the calling method, file and line, and does so only when
 * AppUtils.isDebug() is true. Each public method captures the current stack and stores the
 * caller's location in three shared static fields. It then formats the message from those fields,
 * so saveCallerInfo must run before formatMessage. Only logError and logWtf pass the result to
 * android.util.Log, with the caller's file name as the tag.
 */
package com.core.utils;

import android.util.Log;

/**
 * @desc Log工具类
 */
public class LogPrintUtils {
    public static String fileName;
    public static String methodName;
    public static int lineNumber;

    private LogPrintUtils() {
    }

    private static String formatMessage(String message) {
        return new StringBuffer().append(methodName).append("(").append(fileName).append(":").append(lineNumber)
                .append(")").append(message).toString();
    }

    public static void logDebug(String message) {
        if (!isDebuggable()) {
            return;
        }
        StackTraceElement[] stack = (new Throwable()).getStackTrace();
        saveCallerInfo(stack);
        formatMessage(message);
    }

    public static void logError(String message) {
        if (!isDebuggable()) {
            return;
        }
        StackTraceElement[] stack = (new Throwable()).getStackTrace();
        saveCallerInfo(stack);
        Log.e(fileName, formatMessage(message));
    }

    private static void saveCallerInfo(StackTraceElement[] element) {
        // Index 0 is the log method that created the Throwable, so index 1 is its caller. Calling
        // this from a deeper helper would record the wrong frame.
        fileName = element[1].getFileName();
        methodName = element[1].getMethodName();
        lineNumber = element[1].getLineNumber();
    }

    public static void logInfo(String message) {
        if (!isDebuggable()) {
            return;
        }
        StackTraceElement[] stack = (new Throwable()).getStackTrace();
        saveCallerInfo(stack);
        formatMessage(message);
    }

    public static boolean isDebuggable() {
        return AppUtils.isDebug();
    }

    public static void logWarn(String message) {
        if (!isDebuggable()) {
            return;
        }
        StackTraceElement[] stack = (new Throwable()).getStackTrace();
        saveCallerInfo(stack);
        formatMessage(message);
    }

    public static void logVerbose(String message) {
        if (!isDebuggable()) {
            return;
        }
        StackTraceElement[] stack = (new Throwable()).getStackTrace();
        saveCallerInfo(stack);
        formatMessage(message);
    }

    public static void logWtf(String message) {
        if (!isDebuggable()) {
            return;
        }
        StackTraceElement[] stack = (new Throwable()).getStackTrace();
        saveCallerInfo(stack);
        Log.wtf(fileName, formatMessage(message));
    }

}
