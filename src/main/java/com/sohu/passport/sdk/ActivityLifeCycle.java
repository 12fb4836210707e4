/*
 * Tracks started activities in a list to notice when the app comes to the foreground, and logs
 * every lifecycle callback under one tag. onActivityStarted adds and onActivityStopped removes, so
 * the list holds the activities currently between start and stop.
 */
package com.sohu.passport.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifeCycle implements Application.ActivityLifecycleCallbacks {
    private static final String APP_STOP_TIME_KEY = "app_stop_time";
    private static final String TAG = "ActivityLifeCycle";
    private List<Activity> activities = new ArrayList();
    private long stopTime = 0;

    private void addActivity(Activity activity) {
        // An empty list means no activity was started, so the report fires once per return to the
        // foreground rather than per screen: starting A then B reports once, and after both stop
        // the next start reports again. The application context is passed to the background task
        // so it does not keep the activity itself.
        if (this.activities.size() == 0) {
            PassportEventInfo.reportOneKeyLoginClickAsync(activity.getApplicationContext());
        }
        this.activities.add(activity);
    }

    private void removeActivity(Activity activity) {
        this.activities.remove(activity);
        this.activities.size();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d(TAG, activity.getClass().getSimpleName() + ": onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, activity.getClass().getSimpleName() + ": onActivityDestroyed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(TAG, activity.getClass().getSimpleName() + ": onActivityPaused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(TAG, activity.getClass().getSimpleName() + ": onActivityResumed");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d(TAG, activity.getClass().getSimpleName() + ": onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        addActivity(activity);
        Log.d(TAG, activity.getClass().getSimpleName() + ": onActivityStarted");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        removeActivity(activity);
        Log.d(TAG, activity.getClass().getSimpleName() + ": onActivityStopped");
    }
}
