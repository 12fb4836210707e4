/*
 * Builds log lines tagged with the calling method, file and line. Each public log method first
 * checks isDebugEnabled. It then records the caller's stack frame into three shared static fields
 * through getMethodMessage, and formatMessage reads those fields back to prefix the message.
 * isDebugEnabled returns false, so every log method returns at its first check.
 */
package tv.danmaku.ijk.media.video.utils;

import android.util.Log;

/**
 * 打印错误位置
 */
public class LogPrintUtils {

    private LogPrintUtils() {
    }

    /**
     * These fields are shared by all threads. They hold the frame recorded by the most recent
     * getMethodMessage call.
     */
    public static String fileName;
    public static String methodName;
    public static int lineNumber;

    /**
     * Produces method(file:line)message with no separator before the message, e.g.
     * play(Player.java:42)start failed. getMethodMessage must run first, or the fields hold a
     * stale or null location.
     */
    private static String formatMessage(String message) {
        StringBuffer resultSb = new StringBuffer()
                .append(methodName)
                .append("(")
                .append(fileName)
                .append(":")
                .append(lineNumber)
                .append(")")
                .append(message);
        return resultSb.toString();
    }

	
	public static void logTrace(String message){
		if (!isDebugEnabled()) {
			return;
		}
		// The Throwable is created inside this method, so element 0 of its trace is this method
		// and element 1 is its caller.
		getMethodMessage(new Throwable().getStackTrace());
		formatMessage(message);
	}
	
    public static void logDebug(String message) {
        if (!isDebugEnabled()) {
            return;
        }
        getMethodMessage(new Throwable().getStackTrace());
        formatMessage(message);
    }

    public static void logInfo(String message) {
        if (!isDebugEnabled()) {
            return;
        }
        getMethodMessage(new Throwable().getStackTrace());
        formatMessage(message);
    }

    public static void logError(String message) {
        if (!isDebugEnabled()) {
            return;
        }
        getMethodMessage(new Throwable().getStackTrace());
        // The source file name serves as the log tag, so each calling file gets its own tag.
        Log.e(fileName, formatMessage(message));
    }

    public static void logWarn(String message) {
        if (!isDebugEnabled()) {
            return;
        }
        getMethodMessage(new Throwable().getStackTrace());
        formatMessage(message);
    }

    public static void logFatal(String message) {
        if (!isDebugEnabled()) {
            return;
        }
        getMethodMessage(new Throwable().getStackTrace());
        // Log.wtf reports a condition that should never happen. Depending on system settings, it
        // may end the process.
        Log.wtf(fileName, formatMessage(message));
    }

    private static void getMethodMessage(StackTraceElement[] sts) {
        // Index 1 is the frame that called the public log method. Calling getMethodMessage from
        // any other depth would record the wrong frame.
        fileName = sts[1].getFileName();
        methodName = sts[1].getMethodName();
        lineNumber = sts[1].getLineNumber();
    }

    /**
     * A constant false turns off every log method in this class.
     */
    public static boolean isDebugEnabled() {
        return false;
    }

}
