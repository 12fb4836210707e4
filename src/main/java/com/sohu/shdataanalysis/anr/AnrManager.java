/*
 * Sets up main-thread stall monitoring once per process. A Builder collects timeout, sample
 * interval, mode, logging flag and callback, and init builds the single manager. Its constructor
 * clamps the values, stores them in Config, and wires a StackTraceCollector into a BlockHandler.
 * The handler is then driven either by a main-Looper message printer (LOOPER) or by a chained
 * Choreographer frame callback (FRAME, which falls back to the printer below API 19).
 * start(context) is init with every builder default.
 */
package com.sohu.shdataanalysis.anr;

import android.content.Context;
import android.os.Build;
import android.view.Choreographer;

import com.sohu.shdataanalysis.anr.collector.StackTraceCollector;
import com.sohu.shdataanalysis.anr.observer.BlockHandler;
import com.sohu.shdataanalysis.anr.observer.FPSFrameCallBack;
import com.sohu.shdataanalysis.anr.observer.UILooperObserver;

/**
 * Description ANR管理器
 */
public class AnrManager {
    //默认超时时间 3秒
    private static final long DEFAULT_TIMEOUT_MS = 3000;
    //最小超时时间 1秒
    private static final long MIN_TIMEOUT_MS = 1000;
    //最大超时时间 5秒
    private static final long MAX_TIMEOUT_MS = 5000;
    //默认采样间隔时间
    private static final long DEFAULT_INTERVAL_MS = 1000;
    //最小采样间隔时间
    private static final long MIN_INTERVAL_MS = 500;
    //最大采样间隔时间
    private static final long MAX_INTERVAL_MS = 2000;

    /**
     * Set once by init; later init or start calls keep the first manager and ignore their builder.
     */
    private static AnrManager instance;

    public enum MonitorMode {
        /**
         * 基于 Looper 消息日志打印（监控主线程消息调度，检测卡顿）
         * 此模式下可以获取耗时分发的 cpuTimeMs （用于检测CPU负载）
         */
        LOOPER(0),

        /**
         * 基于 Choreographer 的 FrameCallback 的丢帧检测（监控界面刷帧，检测丢帧）
         * 此模式下可以获取丢帧信息（基于刷帧周期算出）
         */
        FRAME(1),
        ;
        public int code;
        MonitorMode(int code) {
            this.code = code;
        }
    }

    /**
     * Default mode given to each new Builder.
     */
    private static MonitorMode monitorMode = MonitorMode.LOOPER;

    public static MonitorMode getMonitorMode() {
        return monitorMode;
    }

    public static void start(Context context) {
        init(new Builder(context));
    }

    /**
     * Double-checked lock: the outer test skips locking once built, and the inner test stops two
     * racing callers from both constructing observers.
     */
    public static void init(Builder builder) {
        if (instance == null) {
            synchronized (AnrManager.class) {
                if (instance == null) {
                    instance = builder.build();
                }
            }
        }
    }

    /**
     * Can flip logging at any time; building the manager overwrites it with the builder's
     * logEnabled value.
     */
    public static void setLogEnabled(boolean enabled) {
        Config.logEnabled = enabled;
    }

    private AnrManager(Context context, long timeoutMs, long intervalMs, MonitorMode monitor, boolean logEnabled, AnrCallback callback) {
        // Out-of-range values are clamped, not rejected: setTimeout(10000) becomes 5000,
        // setTimeout(200) becomes 1000, and setSampleInterval(100) becomes 500.
        timeoutMs = Math.min(Math.max(timeoutMs, MIN_TIMEOUT_MS), MAX_TIMEOUT_MS);
        intervalMs = Math.min(Math.max(intervalMs, MIN_INTERVAL_MS), MAX_INTERVAL_MS);
        //log开关
        Config.logEnabled = logEnabled;
        //ANR超时时间
        Config.timeoutMs = timeoutMs;
        //设置采样间隔时间
        StackTraceCollector collector = new StackTraceCollector(intervalMs);
        // Config is written first because FPSFrameCallBack reads Config.timeoutMs in its
        // constructor and both observers compare against it on every check.
        BlockHandler handler = new BlockHandler(context, collector, callback);
        if (monitor == MonitorMode.LOOPER) {
            // The observer is not kept here; the main Looper holds it as its message printer.
            new UILooperObserver(handler);
        } else if (monitor == MonitorMode.FRAME) {
            //Android Build的版本 当前手机Android的版本大于等于Build.VERSION_CODES(Android 4.4)，就使用Choreographer的方式，否则还是用以前的方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //handler回调ANR
                FPSFrameCallBack engine = new FPSFrameCallBack(context, handler);
                // Choreographer.getInstance() is tied to the calling thread, so init must run on
                // the main thread to watch UI frames; doFrame re-posts itself after this first
                // post.
                Choreographer.getInstance()
                        .postFrameCallback(engine);
            } else {
                //handler回调ANR
                new UILooperObserver(handler);
            }

        }
    }
    /**
     * AnrManager 构建器
     */
    public static class Builder {
        private Context context;
        /**
         * Defaults: 3000 ms timeout, 1000 ms interval, logging on, no callback.
         */
        private long timeoutMs = DEFAULT_TIMEOUT_MS;
        private long intervalMs = DEFAULT_INTERVAL_MS;
        private MonitorMode monitor = getMonitorMode();
        private boolean logEnabled = true;
        private AnrCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public AnrManager build() {
            return new AnrManager(context, timeoutMs, intervalMs, monitor, logEnabled, callback);
        }

        public Builder setCallback(AnrCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setSampleInterval(long intervalMs) {
            this.intervalMs = intervalMs;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setMonitorMode(MonitorMode monitor) {
            this.monitor = monitor;
            return this;
        }

        public Builder setTimeout(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

    }

    public interface AnrCallback {
        /**
         * extras depend on the mode: LOOPER passes wall-clock ms then thread CPU ms, FRAME passes
         * the skipped frame count; condition is empty unless a severe stall found a not-responding
         * process.
         */
        void onAnr(String[] stackTrace, String condition, long... extras);
    }
}
