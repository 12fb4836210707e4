package com.sohu.mobile;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.live.common.init.InitManager;
import com.live.common.util.BuildConfigUtils;
import com.sohu.mobile.init.impl.ActionsInitOption;
import com.sohu.mobile.init.impl.ActiveEntranceManagerInitOption;
import com.sohu.mobile.init.impl.AndroidPDialogCompatInitOption;
import com.sohu.mobile.init.impl.AppUtilsInitOption;
import com.sohu.mobile.init.impl.BuglyInitOption;
import com.sohu.mobile.init.impl.CISManagerInitOption;
import com.sohu.mobile.init.impl.ConfigInitOption;
import com.sohu.mobile.init.impl.ContextUtilsInitOption;
import com.sohu.mobile.init.impl.DBControllerInitOption;
import com.sohu.mobile.init.impl.DataStoreInitOption;
import com.sohu.mobile.init.impl.DynamicPageModuleInitOption;
import com.sohu.mobile.init.impl.EnvUtilsInitOption;
import com.sohu.mobile.init.impl.FlutterInitOption;
import com.sohu.mobile.init.impl.JiGuangCompatOption;
import com.sohu.mobile.init.impl.MMKVInitOption;
import com.sohu.mobile.init.impl.MMKVMigrateDataStoreInitOption;
import com.sohu.mobile.init.impl.MSHPlayerManagerInitOption;
import com.sohu.mobile.init.impl.MobadsInitOption;
import com.sohu.mobile.init.impl.NetWorkInitOption;
import com.sohu.mobile.init.impl.OAIDInitOption;
import com.sohu.mobile.init.impl.PRDownloadInitOption;
import com.sohu.mobile.init.impl.ReportDeviceInfoInitOption;
import com.sohu.mobile.init.impl.RxJavaInitOption;
import com.sohu.mobile.init.impl.SHEventConfigureInitOption;
import com.sohu.mobile.init.impl.SHMLoginConfigureInitOption;
import com.sohu.mobile.init.impl.SUVInitOption;
import com.sohu.mobile.init.impl.SharePreferenceUtilInitOption;
import com.sohu.mobile.init.impl.SohuVideoInitOption;
import com.sohu.mobile.init.impl.UIManagerInitOption;
import com.sohu.mobile.init.impl.UmengInitOption;
import com.sohu.mobile.init.impl.UmengPreInitOption;
import com.sohu.sohulive.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.lang.ref.WeakReference;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The app's Application: registers the init options of com.sohu.mobile.init.impl, runs those of
 * app creation, and keeps the last resumed activity for the callers that need one.
 */
@HiltAndroidApp
public class MyApplication extends Hilt_MyApplication {

    public static MyApplication instance;

    public static WeakReference<Activity> mLastActivity = new WeakReference<>(null);

    private static boolean optionsRegistered;

    @Override
    public void onCreate() {
        try {
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // The bus is installed once a process; an Application made again in the same process
            // (as tests do) keeps the one it has.
        }
        super.onCreate();
        instance = this;
        try {
            // the app's version, read by the options below and by every request
            BuildConfigUtils.flavor = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
        }
        registerActivityLifecycleCallbacks(new LastActivityCallbacks());
        // InitManager keeps the options for the process; an Application made again in the same
        // process (as tests do) runs the ones it has.
        if (!optionsRegistered) {
            registerInitOptions();
            optionsRegistered = true;
        }
        InitManager.INSTANCE.init(InitManager.TIMING_APP_CREATE, this, null, null);
    }

    /**
     * App creation runs what the app needs before any screen; the options that need the privacy
     * consent run at FIRST_PAGE, which the main screen and the consent dialogs start once agreed.
     */
    private void registerInitOptions() {
        InitManager initManager = InitManager.INSTANCE;
        String appCreate = InitManager.TIMING_APP_CREATE;
        initManager.registerOption(appCreate, false, new ContextUtilsInitOption());
        initManager.registerOption(appCreate, false, new EnvUtilsInitOption());
        initManager.registerOption(appCreate, false, new AppUtilsInitOption());
        initManager.registerOption(appCreate, false, new MMKVInitOption());
        initManager.registerOption(appCreate, false, new DataStoreInitOption());
        initManager.registerOption(appCreate, false, new MMKVMigrateDataStoreInitOption());
        initManager.registerOption(appCreate, false, new SUVInitOption());
        initManager.registerOption(appCreate, false, new SharePreferenceUtilInitOption());
        initManager.registerOption(appCreate, false, new ActionsInitOption());
        initManager.registerOption(appCreate, false, new UIManagerInitOption());
        initManager.registerOption(appCreate, false, new RxJavaInitOption());
        initManager.registerOption(appCreate, false, new AndroidPDialogCompatInitOption());
        initManager.registerOption(appCreate, false, new NetWorkInitOption());
        initManager.registerOption(appCreate, false, new DBControllerInitOption());
        initManager.registerOption(appCreate, false, new UmengPreInitOption());
        initManager.registerOption(appCreate, false, new FlutterInitOption());
        initManager.registerOption(appCreate, false, new DynamicPageModuleInitOption());
        initManager.registerOption(appCreate, false, new MSHPlayerManagerInitOption());
        initManager.registerOption(appCreate, false, new SHEventConfigureInitOption());
        initManager.registerOption(appCreate, true, new MobadsInitOption());
        initManager.registerOption(appCreate, true, new CISManagerInitOption());
        initManager.registerOption(appCreate, true, new SHMLoginConfigureInitOption());
        initManager.registerOption(appCreate, true, new SohuVideoInitOption());
        initManager.registerOption(appCreate, true, new ActiveEntranceManagerInitOption());
        initManager.registerOption(appCreate, true, new ConfigInitOption(ProcessLifecycleOwner.get()));

        String firstPage = InitManager.TIMING_FIRST_PAGE;
        // Bugly reports with the device id; OAID, after it, turns it off where OAID is unsupported.
        initManager.registerOption(firstPage, false, new BuglyInitOption());
        initManager.registerOption(firstPage, false, new OAIDInitOption());
        initManager.registerOption(firstPage, false, new PRDownloadInitOption());
        initManager.registerOption(firstPage, false, new UmengInitOption());
        initManager.registerOption(firstPage, false, new ReportDeviceInfoInitOption());
        initManager.registerOption(firstPage, false, new JiGuangCompatOption());
    }

    private static class LastActivityCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            mLastActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
