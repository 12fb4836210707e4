/*
 * Runs a periodic analytics upload: start schedules SHPushTask.push on a two-thread pool after a
 * five-second delay and then every SHConstant.uploadIntervalMs, and stop shuts that pool down.
 * Each run returns at once while SHConstant.debugEnabled is true. The started flag turns a second
 * start into a no-op until stop clears it, and start builds a new pool if stop had shut the old
 * one.
 */
package com.sohu.shdataanalysis;

import android.content.Context;

import com.sohu.shdataanalysis.constant.SHConstant;
import com.sohu.shdataanalysis.pub.SHEventConfigure;
import com.sohu.shdataanalysis.pub.SHPushTask;
import com.sohu.shdataanalysis.utils.LogPrintUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SHTimerManager {

    private static SHTimerManager   instance;
    private static final int      THREAD_POOL_SIZE        = 2;
    private ScheduledExecutorService executor;
    private static long            INITIAL_DELAY_MS        = 5000L;
    private              boolean                  started   = false;

    private SHTimerManager() {
        executor = Executors.newScheduledThreadPool(THREAD_POOL_SIZE);
    }

    /**
     * The context is only checked for null and never kept; a null context returns null, so callers
     * must check the result.
     */
    public static SHTimerManager getInstance(Context context) {
        if (context == null) {
            LogPrintUtils.logError ("SHTimerManager   getInstance()  app == null");
            return null;
        }
        if (instance == null) {
            synchronized (SHTimerManager.class) {
                if (instance == null) {
                    instance = new SHTimerManager();
                }
            }
        }
        return instance;
    }



    public void start() {
        if (started) {
            LogPrintUtils.logError ("SHTimerManager \u5df2\u7ecf\u521d\u59cb\u5316\uff0c\u4e0d\u53ef\u91cd\u590d\u521d\u59cb\u5316" );
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if(SHConstant.debugEnabled) {
                    return;
                }
                // Uses the Application held by SHEventConfigure, not the context given to
                // getInstance.
                SHPushTask.push(SHEventConfigure.getApplication());
            }
        }; // 第一次执行延迟，后续执行间隔（毫秒）
        if (executor.isShutdown()) {
            executor = Executors.newScheduledThreadPool(THREAD_POOL_SIZE);
        }
        // Fixed-rate periods count from start times. For example, with a 30000 ms interval, runs
        // begin at 5 s, 35 s and 65 s. Under ScheduledExecutorService, a run that throws cancels
        // every later run.
        executor.scheduleAtFixedRate(task, INITIAL_DELAY_MS, SHConstant.uploadIntervalMs, TimeUnit.MILLISECONDS);
        started = true;
        LogPrintUtils.logDebug (" SHTimerManager is start()");
    }

    /**
     * Shuts the pool down; a later start makes a new one.
     */
    public void stop() {
        LogPrintUtils.logDebug (" SHTimerManager is stop()");
        if (started) {
            // By default shutdown cancels the pending periodic runs and lets one already running
            // finish.
            if (executor!=null && !executor.isTerminated() && !executor.isShutdown()) {
                executor.shutdown();
            }
            started = false;
        }
    }
}
