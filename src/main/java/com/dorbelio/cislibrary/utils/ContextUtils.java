/*
 * Holds the application context behind a weak reference so static helpers can reach it. init must
 * run with a non-null context before getContext returns anything but null.
 */
package com.dorbelio.cislibrary.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * @File: ContextUtils
 * @Description: context工具类
 */

public class ContextUtils {
  private static WeakReference<Context> appContext;

  /**
   * @param context 通过此接口传入上下文
   */
  public static void init(Context context) {
    if (null != context) {
      Context temp = context.getApplicationContext();
      // The application context is stored rather than the caller's. A null argument leaves any
      // earlier reference in place.
      appContext = new WeakReference<>(temp);
    } else {
      LogUtils.error("ContextUtils  init()  -->  mContext == null");
    }
  }

  /**
   * @return 返回 context
   */
  public static Context getContext() {
    if (null == appContext || null == appContext.get()) {
      LogUtils.error("ContextUtils  getContext()  -->  (weakReference == null || weakReference.get() == null)");
      return null;
    }
    return appContext.get();
  }
}
