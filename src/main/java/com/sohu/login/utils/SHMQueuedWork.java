package com.sohu.login.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the login results, which arrive on the passport SDK's and network threads, to the main
 * thread in the order they are posted.
 */
public class SHMQueuedWork {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable work) {
        // A main-looper Handler runs posts in FIFO order. Work posted from the main thread also
        // runs later, not inline.
        MAIN.post(work);
    }
}
