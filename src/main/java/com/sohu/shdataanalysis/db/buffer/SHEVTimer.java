/*
 * A process-wide singleton that, once started, posts an upload task to SHPoolExecutor at a fixed
 * rate, so the timer thread never does the upload itself. stop ends the schedule, and start can
 * then begin a new one.
 */
package com.sohu.shdataanalysis.db.buffer;

import android.content.Context;

import com.sohu.shdataanalysis.task.upload.ev.UploadEVTask;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Uploads the stored exposure and click events every period (the builder's flush interval).
 */
public class SHEVTimer {
    private static long period = 3000;
    private static SHEVTimer instance;
    private ScheduledExecutorService executor;

    /**
     * Non-positive values are ignored; the period is read only when start schedules, so a change
     * takes effect at the next start.
     */
    public static void setPeriod(long periodMs) {
        if (periodMs > 0) period = periodMs;
    }

    public static synchronized SHEVTimer getInstance(Context context) {
        // The context is only checked, not kept.
        if (context == null) return null;
        if (instance == null) instance = new SHEVTimer();
        return instance;
    }

    public synchronized void start() {
        // A second start while the timer is running does nothing.
        if (executor != null) return;
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                SHPoolExecutor.getInstance().execute(new UploadEVTask());
            }
        }, period, period, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
