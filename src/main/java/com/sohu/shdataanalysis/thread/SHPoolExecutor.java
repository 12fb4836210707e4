/*
 * Supplies one process-wide thread pool, built lazily by getInstance, on which the upload and
 * insert tasks run. Its threads come from SHThreadFactory, its queue is an unbounded
 * LinkedBlockingQueue, and idle threads, core ones included, end after 30 seconds.
 */
package com.sohu.shdataanalysis.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SHPoolExecutor extends ThreadPoolExecutor {
    //1: 获取cpu个数
    private final static int cpuPlusOne = Runtime.getRuntime().availableProcessors() + 1;

    //2: 核心池数
    private static final int CORE_POOL_SIZE = 3;

    //4: 指定无任务的时候, 存活的时间
    private static final long KEEP_ALIVE_SECONDS = 30;

    private static volatile SHPoolExecutor instance = null;

    private SHPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        // The handler body is empty, so a task the executor rejects is dropped and execute returns
        // without an exception.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            }
        });
    }

    public static SHPoolExecutor getInstance() {
        // Double-checked locking: the volatile field makes the fully built pool visible to threads
        // that skip the lock.
        if (instance == null) {
            synchronized (SHPoolExecutor.class) {
                if (instance == null) {
                    int maximumPoolSize = cpuPlusOne;
                    // With 2 CPUs the sum is 3, which does not exceed the core size, so the
                    // maximum becomes 9; with 4 CPUs it stays 5.
                    if (maximumPoolSize <= CORE_POOL_SIZE) {
                        maximumPoolSize = CORE_POOL_SIZE * 3;
                    }
                    instance = new SHPoolExecutor(CORE_POOL_SIZE, maximumPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new SHThreadFactory());
                    instance.allowCoreThreadTimeOut(true);// 用于设置是否允许核心线程超时，设置为true后核心线程超时时间为keepALiveTime
                }
            }
        }
        return instance;
    }
}
