/*
 * Provides one shared thread pool for network work, created lazily with double-checked locking on
 * a volatile field. It keeps three core threads, queues extra tasks without a bound, and lets
 * every thread, core ones included, end after 30 idle seconds.
 */
package com.dorbelio.cislibrary.network.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetworkPoolExecutor extends ThreadPoolExecutor {

    private static final int CORE_POOL_SIZE = 3;
    /**
     * Twice the processor count plus one, so 9 on a four-core device; it is set once in the static
     * block.
     */
    private static final int MAX_POOL_SIZE;
    private static final long KEEP_ALIVE_SECONDS = 30;

    static {
        MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    }

    private NetworkPoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime,
                                TimeUnit timeUnit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        // rejected tasks are silently dropped
        super(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, workQueue, threadFactory, new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            }
        });
    }

    private static volatile NetworkPoolExecutor instance;

    public static NetworkPoolExecutor getInstance() {
        if (instance == null) {
            synchronized (NetworkPoolExecutor.class) {
                if (instance == null) {
                    int maxSize = MAX_POOL_SIZE;
                    // On a single-core device the formula gives 3, which is not above the core
                    // size, so the cap becomes 9 instead.
                    if (MAX_POOL_SIZE <= CORE_POOL_SIZE) {
                        maxSize = CORE_POOL_SIZE + 6;
                    }
                    // Because this LinkedBlockingQueue has no capacity bound, extra tasks wait in
                    // it for the core threads rather than starting new threads up to maxSize.
                    instance = new NetworkPoolExecutor(
                            CORE_POOL_SIZE,
                            maxSize,
                            KEEP_ALIVE_SECONDS,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new NetworkThreadFactory());
                    instance.allowCoreThreadTimeOut(true);
                }
            }
        }
        return instance;
    }
}
