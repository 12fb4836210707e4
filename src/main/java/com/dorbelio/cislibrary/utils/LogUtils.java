/*
 * Wraps android.util.Log so each message is tagged with the calling file and prefixed with the
 * caller's method, file and line. Each level method returns at once unless enabled is true.
 * Otherwise it takes a fresh stack trace, stores the caller's details in shared static fields
 * through captureCaller, and formats them with buildMessage, so those two calls must run in that
 * order.
 */
package com.dorbelio.cislibrary.utils;

import android.util.Log;

/**
 * @File: LogUtils
 */

public class LogUtils {

  private static String fileName; // 错误的类名

  private static String methodName; // 错误的方法名称

  private static int lineNumber; // 错误的行号

  // 总开关，是否打印log信息
  public static boolean enabled = false;

  private LogUtils() {

  }

  /**
   * 截取调用者的信息
   */
  private static void captureCaller(final StackTraceElement[] parameters) {
    // Index 0 is the level method that created the Throwable, so index 1 is its caller; calling
    // captureCaller from any deeper frame would shift that index.
    fileName = parameters[1].getFileName();
    methodName = parameters[1].getMethodName();
    lineNumber = parameters[1].getLineNumber();
  }

  /**
   * 构建日志信息
   */
  private static String buildMessage(final String message) {
    String logMessage = new StringBuffer().append(methodName).append("(").append(fileName).append(":")
        .append(lineNumber).append(")").append(message).toString();
    return logMessage;
  }

  private static boolean isEnabled() {
    return enabled;
  }

  public static void debug(final String message) {
    if (!isEnabled()) {
      return;
    }
    StackTraceElement[] stackElements = new Throwable().getStackTrace();
    captureCaller(stackElements);
    // The built message is passed to android.util.Log with the file name as tag.
    Log.d(fileName, buildMessage(message));
  }

  public static void info(final String message) {
    if (!isEnabled()) {
      return;
    }
    StackTraceElement[] stackElements = new Throwable().getStackTrace();
    captureCaller(stackElements);
    Log.i(fileName, buildMessage(message));
  }

  public static void error(final String message) {
    if (!isEnabled()) {
      return;
    }
    StackTraceElement[] stackElements = new Throwable().getStackTrace();
    captureCaller(stackElements);
    String logMessage = buildMessage(message);
    Log.e(fileName, logMessage);
  }

  public static void warn(final String message) {
    if (!isEnabled()) {
      return;
    }
    StackTraceElement[] stackElements = new Throwable().getStackTrace();
    captureCaller(stackElements);
    Log.w(fileName, buildMessage(message));
  }

  public static void verbose(final String message) {
    if (!isEnabled()) {
      return;
    }
    StackTraceElement[] stackElements = new Throwable().getStackTrace();
    captureCaller(stackElements);
    Log.v(fileName, buildMessage(message));
  }

  public static void wtf(final String message) {
    if (!isEnabled()) {
      return;
    }
    StackTraceElement[] stackElements = new Throwable().getStackTrace();
    captureCaller(stackElements);
    String logMessage = buildMessage(message);
    Log.wtf(fileName, logMessage);
  }
}
