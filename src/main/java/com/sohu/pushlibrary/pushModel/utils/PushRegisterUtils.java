package com.sohu.pushlibrary.pushModel.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process names for the main-process check, and the registration id that the receivers save.
 */
public class PushRegisterUtils {

    /**
     * volatile, so an id saved on one thread is seen by readers on another.
     */
    private static volatile String registrationId;

    /**
     * Name of the running process with this pid, or null when it is not found.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service and a null process list both end in null.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    public static String getMainProcessName(Context context) {
        // The process name from the manifest, or the package name when the manifest sets none.
        return context.getApplicationInfo().processName;
    }

    public static void saveRegistrationId(String id) {
        registrationId = id;
    }

    /**
     * Null until an id has been saved.
     */
    public static String getRegistrationId() {
        return registrationId;
    }
}
