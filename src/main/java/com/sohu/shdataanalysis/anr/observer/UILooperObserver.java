/*
 * Times each main-thread message by installing itself as the main Looper's printer, replacing any
 * earlier one. A start line stamps wall and thread-CPU clocks, and the end line computes both
 * durations. It reports when the wall time exceeds Config.timeoutMs.
 */
package com.sohu.shdataanalysis.anr.observer;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import com.sohu.shdataanalysis.anr.Config;

/**
 *
 *描述：基于主线程 Looper 消息日志的卡顿检测
 */
public class UILooperObserver implements Printer {

    private static final String DISPATCH_START_PREFIX = ">>>>> Dispatching to";
    private static final String DISPATCH_END_PREFIX = "<<<<< Finished to";
    //Block（阻止）严重阈值（5s）
    private static final long SEVERE_BLOCK_MS = 5000;

    private BlockHandler handler;
    private long dispatchStartTime = 0;
    private long dispatchStartCpuTime = 0;

    public UILooperObserver(BlockHandler handler) {
        this.handler = handler;
        //为主线程 Looper 设置消息日志打印
        Looper.getMainLooper().setMessageLogging(this);
    }

    @Override
    public void println(String message) {
        //开始执行任务
        if (message.startsWith(DISPATCH_START_PREFIX)) {
            //记录消息执行开始的 时间戳
            dispatchStartTime = SystemClock.elapsedRealtime();
            dispatchStartCpuTime = SystemClock.currentThreadTimeMillis();
        } else if (message.startsWith(DISPATCH_END_PREFIX) && dispatchStartTime != 0) {
            //记录结束的时间戳，作差 消息耗时
            long dispatchWallTime = SystemClock.elapsedRealtime() - dispatchStartTime;
            //CPU耗时，当前线程时间戳作差 SystemClock.currentThreadTimeMillis()
            long dispatchCpuTime = SystemClock
                    .currentThreadTimeMillis() - dispatchStartCpuTime;
            // With a 3000 ms timeout, a 3,200 ms message is reported without an error-state query;
            // 5,000 ms or more also asks for it.
            if (dispatchWallTime > Config.timeoutMs) {
                handler.report(dispatchWallTime >= SEVERE_BLOCK_MS, dispatchWallTime, dispatchCpuTime);
            }
        }
    }
}
