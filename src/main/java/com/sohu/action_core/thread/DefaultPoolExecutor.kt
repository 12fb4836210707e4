/*
 * Holds one process-wide pool with equal core and maximum size and an unbounded queue. Because
 * allowCoreThreadTimeOut is set, even core threads end after 30 idle seconds.
 */
package com.sohu.action_core.thread

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The router's pool; the interceptor chain runs on it.
 */
class DefaultPoolExecutor private constructor(corePoolSize: Int) :
    ThreadPoolExecutor(corePoolSize, corePoolSize, 30L, TimeUnit.SECONDS, LinkedBlockingQueue()) {

    companion object {
        @Volatile
        var instance: DefaultPoolExecutor? = null
            private set

        @JvmStatic
        fun newDefaultPoolExecutor(corePoolSize: Int): DefaultPoolExecutor {
            // Only the first call's corePoolSize takes effect; later calls get that same pool
            // back, whatever size they pass.
            return instance ?: synchronized(this) {
                instance ?: DefaultPoolExecutor(corePoolSize).also {
                    it.allowCoreThreadTimeOut(true)
                    instance = it
                }
            }
        }
    }
}
