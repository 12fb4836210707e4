/*
 * Gates logging on the static PushManager.debugMode flag, checked on every call. The tagless
 * methods forward to their tag variants with the default tag, and only the error paths reach
 * Log.e, while the others stop after null-normalizing the message.
 */
package com.sohu.pushlibrary;

import android.annotation.SuppressLint;
import android.util.Log;

import com.sohu.pushlibrary.pushModel.manager.PushManager;

/**
 * 日志工具，仅在调试模式下输出；只有 error 级别真正写入 Log
 */
@SuppressLint("LogDetector")
public class LogUtil {
    /**
     * Default tag used by the tagless methods; the tag parameters of the other methods shadow it.
     */
    private static String tag = "LogUtil";

    public static void debug(String msg) {
        debugWithTag(tag, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        if (!PushManager.debugMode) {
            return;
        }
        msg = nonNullText(msg);
    }

    public static void error(String msg) {
        errorWithTag(tag, msg);
    }

    /**
     * Logs the throwable's full stack trace under the default tag.
     */
    public static void errorThrowable(Throwable e) {
        errorWithStack(tag, e);
    }

    public static void errorWithTag(String tag, String msg) {
        if (!PushManager.debugMode) {
            return;
        }
        msg = nonNullText(msg);
        Log.e(tag, msg);
    }

    public static void info(String msg) {
        infoWithTag(tag, msg);
    }

    public static void infoWithTag(String tag, String msg) {
        if (!PushManager.debugMode) {
            return;
        }
        msg = nonNullText(msg);
    }

    public static void errorWithStack(String tag, Throwable tr) {
        if (!PushManager.debugMode) {
            return;
        }
        // Turns the throwable and its cause chain into one string, so the whole trace goes out in
        // a single Log.e call; a null throwable yields an empty string.
        String msg = Log.getStackTraceString(tr);
        msg = nonNullText(msg);
        Log.e(tag, msg);
    }

    public static void warn(String msg) {
        warnWithTag(tag, msg);
    }

    public static void warnWithTag(String tag, String msg) {
        if (!PushManager.debugMode) {
            return;
        }
        msg = nonNullText(msg);
    }

    public static void verbose(String msg) {
        verboseWithTag(tag, msg);
    }

    public static void verboseWithTag(String tag, String msg) {
        if (!PushManager.debugMode) {
            return;
        }
        msg = nonNullText(msg);
    }

    /**
     * Replaces null with the text "null", since Log.e rejects a null message.
     */
    private static String nonNullText(String nullTxt) {
        if (nullTxt == null) {
            nullTxt = "null";
        }
        return nullTxt;
    }
}
