/*
 * Tracks whether the app is in the foreground through one registered activity lifecycle callback,
 * and notifies listeners when that state flips. A resume marks foreground at once, but a pause
 * only schedules a check 500 ms later, and that check reports background only if no activity
 * resumed in between. Because of this, switching between activities does not produce a background
 * event.
 */
package com.sohu.shdataanalysis.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackgroundSwitchCallback implements Application.ActivityLifecycleCallbacks {

    private static final long delayMillis = 500;
    private static final String TAG = BackgroundSwitchCallback.class.getName();
    /**
     * Created once by getInstance, which also registers it with the application; later calls
     * return the same object and ignore their argument.
     */
    private static BackgroundSwitchCallback instance;
    /**
     * Starts false, so the first resumed activity counts as a switch to foreground and notifies
     * listeners.
     */
    private boolean inForeground = false;
    private boolean paused = true;//全局Activity暂停了 true，未暂停了 false

    /**
     * Bound to the looper of the thread that first calls getInstance, so the delayed check runs on
     * that thread.
     */
    private Handler handler = new Handler();
    /**
     * Copy-on-write lets listeners be added or removed while a notification loop iterates, without
     * a ConcurrentModificationException.
     */
    private List<Listener> listeners = new CopyOnWriteArrayList<>();//List的线程安全版
    //延迟执行的后台检查任务，Activity恢复时会被移除
    private Runnable backgroundCheck;


    private BackgroundSwitchCallback() {
    }

    //获取单例
    public static BackgroundSwitchCallback getInstance(Application application) {
        if (instance == null) {
            instance = new BackgroundSwitchCallback();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public boolean isBackground() {
        return !inForeground;
    }

    public boolean isForeground() {
        return inForeground;
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;//全局Activity暂停了

        // Cancels any earlier pending check so that only the latest pause's timer runs.
        if (backgroundCheck != null) {
            handler.removeCallbacks(backgroundCheck);
        }

        // Example: activity A pauses at 0 ms and B resumes at 100 ms; the resume clears paused and
        // removes this check, so no background event fires. If nothing resumes by 500 ms, the
        // check finds inForeground and paused both true and reports background once.
        handler.postDelayed(
                backgroundCheck = new Runnable() {
                    @Override
                    public void run() {
                        // This short delay helps in dealing with Activities starting/resuming across each other.
                        if (inForeground && paused) {
                            inForeground = false;
                            Log.e(TAG, "went background");
                            for (Listener l : listeners) {
                                // Each listener's exception is caught and logged so the remaining
                                // listeners are still notified.
                                try {
                                    l.onWentBackground();
                                } catch (Exception exception) {
                                    Log.e(TAG, "Listener threw exception!: " + exception);
                                }
                            }
                        } else {
                            Log.e(TAG, "still foreground");
                        }
                    }
                }, delayMillis);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasInBackground = !inForeground;
        inForeground = true;

        if (backgroundCheck != null) {
            handler.removeCallbacks(backgroundCheck);
        }

        if (wasInBackground) {
            Log.e(TAG, "went foreground");
            for (Listener l : listeners) {
                try {
                    l.onWentForeground();
                } catch (Exception exception) {
                    Log.e(TAG, "Listener threw exception!: " + exception);
                }
            }
        } else {
            Log.e(TAG, "still foreground");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public interface Listener {
        void onWentBackground();
        void onWentForeground();
    }
}
