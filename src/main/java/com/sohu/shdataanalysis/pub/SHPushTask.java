/*
 * Queues uploads of stored analytics data onto the shared SHPoolExecutor. push checks connectivity
 * first and, when online, submits the event, PV, EV and crash upload tasks, which run on pool
 * threads so push returns without waiting. pushCrash submits only the crash task and skips the
 * connectivity check.
 */
package com.sohu.shdataanalysis.pub;

import android.content.Context;

import com.sohu.shdataanalysis.task.upload.crash.UploadCrashTask;
import com.sohu.shdataanalysis.task.upload.ev.UploadEVTask;
import com.sohu.shdataanalysis.task.upload.event.UploadEventTask;
import com.sohu.shdataanalysis.task.upload.pv.UploadPVTask;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;
import com.sohu.shdataanalysis.utils.LogPrintUtils;
import com.sohu.shdataanalysis.utils.SHAPPUtils;

/**
 * 上传数据
 */
public class SHPushTask {
    /**
     * 上传数据到服务器
     */
    public static void push(Context application) {
        // When offline only an error is logged and nothing is queued, crash data included.
        if (SHAPPUtils.isNetworkConnected(application)){
            LogPrintUtils.logDebug("SHPushTask " + " push()" + "   上传数据");
            SHPoolExecutor.getInstance().execute(new UploadEventTask());
            SHPoolExecutor.getInstance().execute(new UploadPVTask());
            SHPoolExecutor.getInstance().execute(new UploadEVTask());
            pushCrash();
        } else {
            LogPrintUtils.logError("SHPushTask " + " push()" + "   网络未连接 ");
        }
    }

    /**
     *  单独上传崩溃数据
     */
    public static void pushCrash() {
        SHPoolExecutor.getInstance().execute(new UploadCrashTask());
    }
}
