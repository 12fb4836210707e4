/*
 * Starts and stops the analytics SDK for one app process. Builder gathers settings, writes them
 * into shared static configuration (CommonConfigureManager, SHEVTimer, NetUrlConstants,
 * LogPrintUtils), then calls init. init runs only in the process whose name equals the package
 * name, and only once until destroy clears the flag. It opens the database, installs the crash
 * handler and starts the timers; afterwards Builder stamps a new session id and sends an open
 * event. The static flags timerEnabled and deviceInfoEnabled are read by init and Builder.start,
 * so they must be set before those run.
 */
package com.sohu.shdataanalysis.pub;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.shdataanalysis.SHTimerManager;
import com.sohu.shdataanalysis.bean.CommonConfigure;
import com.sohu.shdataanalysis.bean.DeviceInfoConfigure;
import com.sohu.shdataanalysis.bean.UserInfoBean;
import com.sohu.shdataanalysis.constant.SHConstant;
import com.sohu.shdataanalysis.crash.CrashHandler;
import com.sohu.shdataanalysis.db.DBManager;
import com.sohu.shdataanalysis.db.buffer.SHEVTimer;
import com.sohu.shdataanalysis.manager.DeviceInfoConfigureManager;
import com.sohu.shdataanalysis.net.NetUrlConstants;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.utils.LogPrintUtils;
import com.sohu.shdataanalysis.utils.ProcessUtil;
import com.sohu.shdataanalysis.utils.SharedPreferUtils;

import java.util.HashMap;

/**
 * 数据分析入口
 */
public class SHEventConfigure {
    /**
     * Read by init to decide whether the SHEVTimer is started; Builder.startWithDeviceInfo copies
     * its own timerEnabled here just before calling init, so changing it after init has no effect
     * until the next init.
     */
    public static boolean timerEnabled;
    /**
     * Default used by Builder.start; Builder.deviceInfoEnabled and setDeviceInfoEnabled both write
     * it at once.
     */
    public static boolean deviceInfoEnabled;
    /**
     * 上下文 ， 因为防止反复初始化 ， 所以该类只在主进程初始化时赋值
     */
    private static Context application;
    private static SHTimerManager timerManager;
    private static SHEVTimer evTimer;
    /**
     * Set true only at the end of a successful main-process init and cleared by destroy; while
     * true, any further init call just logs and returns.
     */
    private static volatile boolean initialized;  // 防止多次初始化

    /**
     * 初始化
     */
    public static void init(Context context, boolean deviceInfoEnabled) {
        initIfMainProcess(context, deviceInfoEnabled);
    }

    public static void destroy() {
        // Clearing the flag lets a later init run the whole start-up again; the stored context and
        // timer fields are not cleared here.
        initialized = false;
        SHConstant.debugEnabled = true;

        // Either timer may be null: evTimer is only created when timerEnabled was true during
        // init, and both stay null if init never ran in the main process.
        if (evTimer != null) {
            evTimer.stop();
        }
        if (timerManager != null)
            timerManager.stop();
        DBManager.close();
        LogPrintUtils.logInfo("SHEventConfigure --> onDestroy()");
    }

    /**
     * 获取上下文
     * @return context
     */
    public static Context getApplication() {
        // Before a main-process init, or in any other process, this logs an error and still
        // returns null, so callers must handle null.
        if (application == null) {
            LogPrintUtils.logError("请先在application中实例化SHEventConfigure");
        }
        return application;
    }

    public static boolean isDeviceInfoEnabled() {
        return deviceInfoEnabled;
    }

    /**
     *  防止多进程下 application 重复初始化 产生异常 、 且初始化全局上下文只在主进程中赋值
     */
    private static void initIfMainProcess(Context context,boolean deviceInfoEnabled) {
        // Checks run in order (already initialized, null context, then process), and each failing
        // check only logs, leaving all state untouched.
        if (initialized) {
            LogPrintUtils.logError("SHEventConfigure 已经初始化init(),请勿重复操作!!!!!!");
            return;
        }

        if (context == null) {
            LogPrintUtils.logError("SHEventConfigure初始化失败，application==null!");
            return;
        }

        String processName = ProcessUtil.getProcessName(context);
        // The main process is the one whose name equals the package name; a null name is treated
        // as not main, so other processes never open the database or start timers.
        if (processName != null && context.getPackageName().equals(processName)) {
            LogPrintUtils.logError("SHEventConfigure 初始化进程为:" + processName + ", 在主进程中,开始初始化...");
            application = context;
            SHConstant.debugEnabled = false;
            DBManager.init(application);
            if (deviceInfoEnabled)
                DeviceInfoConfigureManager.init(application);
            CommonConfigureManager.init(application);
            CrashHandler.getInstance().install();

            // The upload timer manager always starts here; evTimer below only starts when
            // timerEnabled was set, normally by Builder just before init.
            timerManager = SHTimerManager.getInstance(application);
            if (timerManager != null)
                timerManager.start();

            if (timerEnabled) {
                evTimer = SHEVTimer.getInstance(application);
                if (evTimer != null)
                    evTimer.start();
            }
            // Set only after every step above has returned, so an exception part-way leaves the
            // flag false and a later init runs all steps again.
            initialized = true;
            LogPrintUtils.logInfo("SHEventConfigure run " + " on thread-->" + Thread.currentThread().getName());
        } else {
            LogPrintUtils.logError("SHEventConfigure 初始化进程为:" + processName + ",不在主进程中!");
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     *  开启设备信息上传
     */
    public static void setDeviceInfoEnabled(boolean deviceInfoEnabled) {
        // Turning it off only clears the flag; turning it on initializes the device info manager
        // with the stored context, which is null before a main-process init.
        SHEventConfigure.deviceInfoEnabled = deviceInfoEnabled;
        if (deviceInfoEnabled)
            DeviceInfoConfigureManager.init(application);
    }

    /**
     * Sets the session id that every event reports; its callers pass a new id on each start. The
     * distribution channel is set through CommonConfigureManager.setChannel.
     */
    public static void setChannel(String channel) {
        CommonConfigure.sessionId = channel;
    }

    public static class Builder {
        private final Context application;
        private String appVersion = "1.0.1";
        private boolean netDebug = false; // 是否测试环境
        private boolean logEnabled = false; // 日志开启
        private String sdkVersion = "1.0.0";
        private String spmA;
        private String productId = ""; // 产品线
        private String userId = ""; // 用户id
        private String sourceId = "";
        private String platformId = ""; // 平台id
        private String extraId = ""; // 子渠道
        /**
         * Applied at start through SHEVTimer.setPeriod; the default is 3 * 1000 = 3000 ms.
         */
        private long flushIntervalMs = 3 * 1000; // 数据默认上传间隔
        private boolean timerEnabled = false;

        public Builder(Context application) {
            // A null argument throws here, so the null check in startWithDeviceInfo only catches a
            // null application context.
            this.application = application.getApplicationContext();
        }

        private Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        private Builder sdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public void start() {
            // Uses the static deviceInfoEnabled, which Builder.deviceInfoEnabled writes
            // immediately, so that setter must be called before start.
            startWithDeviceInfo(SHEventConfigure.deviceInfoEnabled);
        }

        public void startWithDeviceInfo(boolean deviceInfoEnabled) {
            LogPrintUtils.logInfo("SHEventConfigure.Builder#start()");
            if (application == null) {
                LogPrintUtils.logError("SHEventConfigure.Builder#start() application: 不能为空!");
                return;
            }

            // spmA is required because it becomes the spm prefix that SPMUtils.defaultSpm and
            // buildSpm build on.
            if (TextUtils.isEmpty(spmA)) {
                LogPrintUtils.logError("SHEventConfigure.Builder#start() spmA: 不能为空!");
                return;
            }

            // A device id given through Builder.deviceId, which writes the static directly, is
            // kept; only an empty one is filled from BuryUtils.getSuv. This runs in every process,
            // before the main-process check.
            if (TextUtils.isEmpty(DeviceInfoConfigure.deviceId)) {
                DeviceInfoConfigure.deviceId = BuryUtils.getSuv(application);
            }

            String processName = ProcessUtil.getProcessName(application);
            if (processName != null && application.getPackageName().equals(processName)) {
                LogPrintUtils.logError("SHEventConfigure.Builder#start() 初始化进程为:" + processName + ", 在主进程中,开始初始化...");
                // Written before init because init reads timerEnabled to decide on evTimer, and
                // the flush period below is set before that timer starts.
                SHEventConfigure.timerEnabled = timerEnabled;
                NetUrlConstants.setTestMode(netDebug);

                CommonConfigureManager.setLogVersion(appVersion);
                CommonConfigureManager.setSdkVersion(sdkVersion);

                // The builder fields map to these setters as written: productId to app version,
                // platformId to app name, userId to app id and extraId to channel.
                CommonConfigureManager.setAppVersion(productId);
                CommonConfigureManager.setAppName(platformId);
                CommonConfigureManager.setAppId(userId);
                CommonConfigureManager.setChannel(extraId);

                CommonConfigureManager.setSourceId(sourceId);
                // The spm prefix must be set before the open event below, because defaultSpm
                // builds from CommonConfigure.spmPrefix.
                CommonConfigureManager.setSpmPrefix(spmA);

                SHEVTimer.setPeriod(flushIntervalMs);
                LogPrintUtils.setEnabled(logEnabled);
                // If init already ran it only logs and returns, but the steps below still run, so
                // each start call makes a new session id and sends another open event.
                SHEventConfigure.init(application, deviceInfoEnabled);
                // A new generated unique id becomes the session id of this start.
                setChannel(BuryUtils.buildUniqueId());

                // Sends the open event with action code 8030, type open and the default spm, e.g.
                // prefix sdk gives sdk.0.0.0.0; the page argument is null.
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "open");
                BuryPointBean bury = new BuryPointBean();
                bury.spm = SPMUtils.defaultSpm();
                SHEvent.sendActionEventWithPage("8030", bury, null, SHEvent.mapToJson(params));
            } else {
                LogPrintUtils.logError("SHEventConfigure.Builder#start() 初始化进程为:" + processName + " 不在主进程中!");
            }
        }

        public Builder logEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /**
         * 设置用户id
         */
        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * 设置平台id
         */
        public Builder platformId(String platformId) {
            this.platformId = platformId;
            return this;
        }

        /**
         * 设置app_version
         */
        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        /**
         * 设置子渠道
         */
        public Builder extraId(String extraId) {
            this.extraId = extraId;
            return this;
        }
        /**
         * 设置网络调试环境可用
         */
        public Builder netDebug(boolean netDebug) {
            this.netDebug = netDebug;
            return this;
        }

        /**
         * 设置上传数据定时器
         */
        public Builder timerEnabled(boolean timerEnabled) {
            this.timerEnabled = timerEnabled;
            return this;
        }

        /**
         * 设置日志间隔
         */
        public Builder sessionTimeout(long uploadInterval) {
            // Unlike the other setters this writes SHConstant.uploadIntervalMs at once rather than
            // at start; zero or negative values are ignored and the previous value stays.
            if (uploadInterval > 0)
                SHConstant.uploadIntervalMs = uploadInterval;
            return this;
        }

        /**
         * 设置上传设备信息控制
         */
        public Builder deviceInfoEnabled(boolean uploadDeviceInfo) {
            // Writes the shared static immediately, so it also affects a later start() from any
            // Builder.
            SHEventConfigure.deviceInfoEnabled = uploadDeviceInfo;
            return this;
        }

        /**
         * 设置设备号
         */
        public Builder deviceId(String deviceId) {
            // Writes the shared static immediately; a non-empty id set here stops start from
            // looking one up with getSuv.
            DeviceInfoConfigure.deviceId = deviceId;
            return this;
        }

        /**
         * 设置A段唯一标识
         */
        public Builder spmA(String spmA) {
            this.spmA = spmA;
            return this;
        }

        /**
         * 设置上传时间间隔
         */
        public Builder flushInterval(long flushIntervalMs) {
            // Stored and passed to SHEVTimer.setPeriod at start; the value is not checked.
            this.flushIntervalMs = flushIntervalMs;
            return this;
        }

        /**
         * 设置 source_id
         */
        public Builder sourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }
    }

    public static void saveUserInfo(UserInfoBean bean) {
        // A null bean stores an empty string under userInfo, otherwise its JSON text; both use the
        // context set by a main-process init.
        if (bean == null) {
            SharedPreferUtils.putParam(application, "userInfo", "");
        } else {
            SharedPreferUtils.putParam(application, "userInfo", bean.toJson().toString());
        }
    }
}
