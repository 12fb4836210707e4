/*
 * Turns a detected stall into one callback. report samples the collector's stack traces and, when
 * asked, adds the system's not-responding description. It then passes both, with the caller's
 * extras, to the AnrCallback. The observers request the error state only for severe stalls.
 */
package com.sohu.shdataanalysis.anr.observer;

import android.app.ActivityManager;
import android.content.Context;

import com.sohu.shdataanalysis.anr.AnrManager;
import com.sohu.shdataanalysis.anr.Config;
import com.sohu.shdataanalysis.anr.collector.Collector;

import java.util.List;

/**
 * <p>
 * 卡顿事件处理：采集调用栈并回调
 */
public class BlockHandler {
    private static final String TAG = "BlockHandler";

    private Collector collector;

    // 上下文
    private Context context;

    private AnrManager.AnrCallback callback;

    public BlockHandler(Context context, Collector collector, AnrManager.AnrCallback callback) {
        this.context = context;
        this.collector = collector;
        this.callback = callback;
    }

    /**
     * 获取系统当前出于错误状态的进程信息列表，以及描述信息，判断是否存在anr
     *
     * @return 无响应进程的描述信息，没有时为空串
     */
    private String describeErrorState() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.ProcessErrorStateInfo> infoList = am.getProcessesInErrorState();
        if (infoList == null) {
            return "";
        }
        // Only the first NOT_RESPONDING entry is described; a null list or no match gives an empty
        // string, so the callback's condition is never null.
        for (ActivityManager.ProcessErrorStateInfo info : infoList) {
            if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                StringBuilder sb = new StringBuilder();
                sb.append(info.processName).append("\n");
                sb.append(info.shortMsg).append("\n");
                sb.append(info.longMsg);
                Config.logError(TAG, sb.toString());
                return sb.toString();
            }
        }
        return "";
    }

    /**
     * 收集调用栈信息
     *
     * @param needErrorState 是否需要获取进程错误状态
     * @param extras         可选参数（主线程消息耗时 CPU耗时 丢帧数量，根据不同的检测模式添加相应的参数）
     */
    public void report(boolean needErrorState, long... extras) {
        //采样收集调用栈
        String[] frames = collector.collectStackTraces();

        handleTraces(frames);

        // Stays empty unless the caller asked for the process error state.
        String errorState = "";
        if (needErrorState) {
            errorState = describeErrorState();
        }

        // With no callback the traces are still sampled, then dropped.
        if (callback != null) {
            /**
             * 回调ANR信息,frames收集到的ANR堆栈信息
             */
            callback.onAnr(frames, errorState, extras);
        }
    }

    /**
     * 处理堆栈信息（暂无处理）
     *
     * @param frames 收集到的调用栈
     */
    private void handleTraces(String frames[]) {
    }
}
