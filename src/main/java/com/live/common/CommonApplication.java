/*
 * Base Application for the library. On creation it stores itself as a process-wide singleton,
 * records the start uptime, asks initApplicationLifeCycle for a list of ApplicationLifeCycle
 * listeners and initialises AppUtils. Each overridden lifecycle and register/unregister method
 * first runs the framework behaviour, then forwards the same call to every listener in list order.
 * A null or empty list turns forwarding off. Here initApplicationLifeCycle returns null, so a
 * subclass has to override it to get any forwarding.
 */
package com.live.common;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;

import androidx.multidex.MultiDexApplication;

import com.core.utils.AppUtils;
import com.core.utils.Utils;
import com.sohu.shdataanalysis.utils.ProcessUtil;

import java.util.List;

/**
 * @Description library层Application，初始化library内容
 */

public class CommonApplication extends MultiDexApplication {

    public boolean isMainActivityExist = false;
    public static int VERSION_2 = 10025;

    /**
     * Set in onCreate and null until then, so getContext and getInstance are only usable after
     * onCreate has run.
     */
    private static CommonApplication instance;

    private List<ApplicationLifeCycle> applicationLifeCycles;


    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static CommonApplication getInstance() {
        return instance;
    }

    /**
     * Method returns true if the process is in main, otherwise false.
     */
    public boolean isMainProcess() {
        // A null process name counts as not the main process, and so does any process whose name
        // differs from the package name, such as one with a ":suffix".
        final String processName = ProcessUtil.getProcessName(this);
        if (null != processName && getPackageName().equals(processName)) {
            return true;
        }
        return false;
    }

    public List<ApplicationLifeCycle> getApplicationLifeCycles() {
        return applicationLifeCycles;
    }

    /**
     * 暴露接口供应用意启动时候开启接口
     */
    public List<ApplicationLifeCycle> initApplicationLifeCycle() {
        return null;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Listeners are called one after another with no catch, so an exception from one stops the
        // rest from getting this change.
        if (null != applicationLifeCycles && !applicationLifeCycles.isEmpty()) {
            for (ApplicationLifeCycle applicationLifeCycle : applicationLifeCycles) {
                applicationLifeCycle.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onCreate() {
        // super.onCreate runs before the list is stored below, so register or unregister calls
        // made before that reach only the framework and are not forwarded.
        super.onCreate();
        instance = this;
        // Milliseconds since boot, not counting deep sleep, taken at the start of onCreate.
        Utils.appStartUptime = SystemClock.uptimeMillis();
        applicationLifeCycles = initApplicationLifeCycle();

        AppUtils.init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (null != applicationLifeCycles && !applicationLifeCycles.isEmpty()) {
            for (ApplicationLifeCycle applicationLifeCycle : applicationLifeCycles) {
                applicationLifeCycle.onLowMemory();
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (null != applicationLifeCycles && !applicationLifeCycles.isEmpty()) {
            for (ApplicationLifeCycle applicationLifeCycle : applicationLifeCycles) {
                applicationLifeCycle.onTerminate();
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // The trim level is passed to every listener unchanged.
        super.onTrimMemory(level);
        if (null != applicationLifeCycles && !applicationLifeCycles.isEmpty()) {
            for (ApplicationLifeCycle applicationLifeCycle : applicationLifeCycles) {
                applicationLifeCycle.onTrimMemory(level);
            }
        }
    }

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Listeners get the same callback object, so unregistering through this class is what
        // reaches them too.
        super.registerActivityLifecycleCallbacks(callback);
        if (null != applicationLifeCycles && !applicationLifeCycles.isEmpty()) {
            for (ApplicationLifeCycle applicationLifeCycle : applicationLifeCycles) {
                applicationLifeCycle.registerActivityLifecycleCallbacks(callback);
            }
        }
    }

    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        super.registerComponentCallbacks(callback);
        if (null != applicationLifeCycles && !applicationLifeCycles.isEmpty()) {
            for (ApplicationLifeCycle applicationLifeCycle : applicationLifeCycles) {
                applicationLifeCycle.registerComponentCallbacks(callback);
            }
        }
    }

    @Override
    public void registerOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback) {
        super.registerOnProvideAssistDataListener(callback);
        if (null != applicationLifeCycles && !applicationLifeCycles.isEmpty()) {
            for (ApplicationLifeCycle applicationLifeCycle : applicationLifeCycles) {
                applicationLifeCycle.registerOnProvideAssistDataListener(callback);
            }
        }
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        super.unregisterActivityLifecycleCallbacks(callback);
        if (null != applicationLifeCycles && !applicationLifeCycles.isEmpty()) {
            for (ApplicationLifeCycle applicationLifeCycle : applicationLifeCycles) {
                applicationLifeCycle.unregisterActivityLifecycleCallbacks(callback);
            }
        }
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        super.unregisterComponentCallbacks(callback);
        if (null != applicationLifeCycles && !applicationLifeCycles.isEmpty()) {
            for (ApplicationLifeCycle applicationLifeCycle : applicationLifeCycles) {
                applicationLifeCycle.unregisterComponentCallbacks(callback);
            }
        }
    }

    @Override
    public void unregisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback) {
        super.unregisterOnProvideAssistDataListener(callback);
        if (null != applicationLifeCycles && !applicationLifeCycles.isEmpty()) {
            for (ApplicationLifeCycle applicationLifeCycle : applicationLifeCycles) {
                applicationLifeCycle.unregisterOnProvideAssistDataListener(callback);
            }
        }
    }
}
