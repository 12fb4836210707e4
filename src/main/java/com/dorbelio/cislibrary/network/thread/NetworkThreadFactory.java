/*
 * Names each new pool thread cis-network-1, cis-network-2 and so on; the atomic counter keeps the
 * numbers unique when threads are created concurrently.
 */
package com.dorbelio.cislibrary.network.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the network pool's threads.
 */
class NetworkThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "cis-network-" + count.getAndIncrement());
    }
}
