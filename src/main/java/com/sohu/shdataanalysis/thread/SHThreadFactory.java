/*
 * Hands out threads whose names are sh-analysis- followed by a shared counter that starts at 1 and
 * rises by one per thread.
 */
package com.sohu.shdataanalysis.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the analytics pool's threads.
 */
class SHThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "sh-analysis-" + count.getAndIncrement());
    }
}
