/*
 * Keeps a rolling window of main-thread stack dumps. The constructor starts a dedicated sampler
 * thread whose runnable records one dump and reschedules itself every intervalMs, and
 * collectStackTraces hands out the current window, oldest first.
 */
package com.sohu.shdataanalysis.anr.collector;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Samples the main thread's stack every interval and keeps the latest samples.
 */
public class StackTraceCollector implements Collector {
    private static final int MAX_TRACES = 10;
    private final LinkedList<String> traces = new LinkedList<>();
    private final Handler handler;
    private final long intervalMs;

    private final Runnable sample = new Runnable() {
        @Override
        public void run() {
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                sb.append(element.toString()).append("\n");
            }
            recordTrace(sb.toString());
            // Rescheduling after recording keeps samples about one interval apart, plus the time a
            // dump takes.
            handler.postDelayed(this, intervalMs);
        }
    };

    public StackTraceCollector(long intervalMs) {
        this.intervalMs = intervalMs;
        HandlerThread thread = new HandlerThread("anr-stack-sampler");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.postDelayed(sample, intervalMs);
    }

    @Override
    public synchronized void recordTrace(String trace) {
        traces.addLast(trace);
        // The eleventh sample evicts the oldest, so at most ten remain.
        if (traces.size() > MAX_TRACES) {
            traces.removeFirst();
        }
    }

    @Override
    public synchronized String[] collectStackTraces() {
        // Returns a copy, so callers can keep it while sampling goes on.
        return new ArrayList<>(traces).toArray(new String[0]);
    }
}
