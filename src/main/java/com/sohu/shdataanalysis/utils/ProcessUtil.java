/*
 * Finds the name of the current process, trying three sources in turn and caching the first
 * non-empty answer in a static field. getProcessName first asks Application.getProcessName on API
 * 28 and up, then calls ActivityThread.currentProcessName through reflection, then matches this
 * pid against the ActivityManager list of running processes.
 */
package com.sohu.shdataanalysis.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtil {
    private static String processName;

    /**
     * 得到当前进程名称方法一
     */
    @SuppressLint("PrivateApi")
    @Nullable
    public static String getProcessName(@NonNull Context context) {
        // The cache is trusted only when non-empty, so if all three sources give null or an empty
        // name, the next call tries them again.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        //1)通过Application的API获取当前进程名
        processName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        //2)通过反射ActivityThread获取当前进程名
        processName = getCurrentProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        //3)通过ActivityManager获取当前进程名
        processName = getProcessNameFromActivityManager(context);
        // Whatever the last source returns, null included, is stored and returned.
        return processName;
    }


    /**
     * 得到当前进程名称方法二
     */
    public static String getProcessNameFromActivityManager(@NonNull Context context) {
        // A null context gives null, as does finding no running process with this pid.
        if (context == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The class is loaded without running its static initializer and the static method is invoked
     * with a null receiver; any Throwable is printed and yields null, as does a non-String result.
     */
    @SuppressLint("PrivateApi")
    public static String getCurrentProcessName() {
        String processName = null;
        // ActivityThread
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread",
                    false, Application.class.getClassLoader());
            Method m = activityThread.getDeclaredMethod("currentProcessName");
            m.setAccessible(true);
            //执行方法currentProcessName()
            Object result = m.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;

    }

    public static String getProcessNameFromApplication() {
        // Application.getProcessName exists only from API 28, so older versions get null here and
        // fall through to the next source.
        if (Build.VERSION.SDK_INT >= 28) {
            // API 28 及以上提供了getProcessName方法
            return Application.getProcessName();
        }
        return null;
    }
}
