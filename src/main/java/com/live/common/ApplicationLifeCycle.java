/*
 * Listener contract that CommonApplication forwards its callbacks to. init takes the Application;
 * each other method mirrors an Application callback or register/unregister call with the same
 * arguments, and is invoked after the framework has handled it.
 */
package com.live.common;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * Application生命周期对外暴露接口
 */
public interface ApplicationLifeCycle {
    public void init(Application application);

    public void onConfigurationChanged(Configuration newConfig);

    public void onLowMemory();

    public void onTerminate();

    public void onTrimMemory(int level);

    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);

    public void registerComponentCallbacks(ComponentCallbacks callback);

    public void registerOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback);

    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);

    public void unregisterComponentCallbacks(ComponentCallbacks callback);

    public void unregisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback);


}
