package com.sohu.passport.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the passport SDK runs its work: a shared background pool, a fresh thread per call, or the
 * main thread.
 */
public final class ThreadHelper {

    private static final ThreadHelper INSTANCE = new ThreadHelper();

    /**
     * A cached pool reuses idle threads and creates new ones without limit, so tasks start at once
     * rather than queue.
     */
    private final ExecutorService background = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    public static ThreadHelper getInstance() {
        return INSTANCE;
    }

    public void doInBackGround(Runnable runnable) {
        background.execute(runnable);
    }

    public void doInNewBackGround(Runnable runnable) {
        // Not pooled: each call gets a new thread named passport-sdk.
        new Thread(runnable, "passport-sdk").start();
    }

    /**
     * Always posts, also when called on the main thread.
     */
    public void doInMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
