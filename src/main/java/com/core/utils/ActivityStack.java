/*
 * Tracks the app's Activities in a static, public LinkedList in insertion order, so the last entry
 * counts as the top. push and remove keep the list free of duplicates, while findActivity and
 * getTopActivity read from it. moveAppToBack uses the top entry to check foreground state before
 * sending the task back, and finishAll finishes every entry and then ends the process.
 * isTopActivity asks ActivityManager instead of the list.
 */
package com.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 维护Activity 的List
 */
public class ActivityStack {

    private static ActivityStack instance;
    public static LinkedList<Activity> activities = new LinkedList<>();

    /**
     * Lazily creates the single instance with double-checked locking. The list is static, so it
     * exists even if this is never called.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * Returns {@code true} if app is in foreground.
     * Returns {@code false} if app is in background.
     */
    private static boolean isAppInForeground(Context context) {
        ActivityManager mActivityManager;
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no ActivityManager the app counts as background. Otherwise it is foreground only if
        // a running process named after this package has IMPORTANCE_FOREGROUND.
        if (mActivityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName()) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
            }
        }

        return false;
    }

    public static boolean isTopActivity(Context context, String activityName) {
        // Compares against the fully qualified class name of the top activity of the most recent
        // task, not the simple name that findActivity uses. A null context or an empty name gives
        // false.
        if (context == null || TextUtils.isEmpty(activityName)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            String topActivityName = runningTaskInfo.get(0).topActivity.getClassName();
            return activityName.equals(topActivityName);
        }
        return false;
    }

    public void push(Activity activity) {
        // An Activity already in the list is not added again and keeps its old position.
        if (!activities.contains(activity)) {
            activities.add(activity);
            for (int i = 0; i < activities.size(); i++) {
                String s = activities.get(i).getClass().toString() + "";
            }
        }
    }

    /** 结束所有页面 */
    public void finishAll() {
        // Each tracked Activity is finished and then the process is killed. The list is not
        // cleared, and control does not return to the caller.
        for (Activity activity : activities) {
            activity.finish();
        }
        for (int i = 0; i < activities.size(); i++) {
            String s = activities.get(i).getClass().toString() + "";
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public Activity findActivity(String activityName) {
        for (Activity activity : activities) {
            // Matches by simple class name and returns the earliest pushed match, or null if there
            // is none.
            if(TextUtils.equals(activity.getClass().getSimpleName(), activityName)){
                return activity;
            }
        }
        return null;
    }


    /** 获取堆栈中最上一层的activity */
    public Activity getTopActivity() {
        Activity activity = null;
        // Null when nothing has been pushed.
        if (activities != null && activities.size() > 0) {
            activity = activities.getLast();
        }
        return activity;
    }

    public void moveAppToBack(){
        // 应用是否在前台
        Activity topActivity  = getTopActivity();
        boolean isInForeground  = false;
        // The top activity also serves as the Context for the foreground check; with an empty list
        // nothing happens.
        if (topActivity  != null) {
            isInForeground = isAppInForeground(topActivity );
        }
        if (isInForeground) {
            try {
                // Passing true moves the task back even if this Activity is not the task root. Any
                // exception is ignored.
                topActivity .moveTaskToBack(true);
            } catch (Exception e) {

            }

        }
    }

    /**
     * 移除activity
     */
    public void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
            for (int i = 0; i < activities.size(); i++) {
                String s = activities.get(i).getClass().toString() + "";
            }
        }
    }

}
