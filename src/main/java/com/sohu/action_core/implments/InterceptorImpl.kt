/*
 * Turns the priority-keyed interceptor classes into instances and runs a postcard through them one
 * at a time. init must run first, because only init fills Warehouse.interceptors. Each interceptor
 * moves the chain forward by calling onNext.
 */
package com.sohu.action_core.implments

import android.content.Context
import com.sohu.action_core.Postcard
import com.sohu.action_core.Warehouse
import com.sohu.action_core.callback.InterceptorCallback
import com.sohu.action_core.thread.DefaultPoolExecutor

/**
 * Runs a postcard through the interceptors in priority order, on the router's pool.
 */
internal object InterceptorImpl {

    fun init(context: Context?) {
        // Clearing the list first keeps a second init from adding each interceptor twice.
        Warehouse.interceptors.clear()
        // interceptorsIndex is a TreeMap, so priority 1 lands before priority 5. Each class needs
        // a public no-arg constructor, or reflection throws and init stops.
        for (clazz in Warehouse.interceptorsIndex.values) {
            val interceptor = clazz.getConstructor().newInstance()
            interceptor.init(context)
            Warehouse.interceptors.add(interceptor)
        }
    }

    fun onInterceptions(postcard: Postcard, callback: InterceptorCallback) {
        val chain = Runnable { proceed(0, postcard, callback) }
        val executor = DefaultPoolExecutor.instance
        // If no pool has been made yet, the whole chain runs on the caller's thread.
        if (executor != null) executor.execute(chain) else chain.run()
    }

    private fun proceed(index: Int, postcard: Postcard, callback: InterceptorCallback) {
        // Past the last index, or when there are no interceptors at all, the caller's onNext
        // receives the postcard.
        if (index >= Warehouse.interceptors.size) {
            callback.onNext(postcard)
            return
        }
        Warehouse.interceptors[index].process(postcard, object : InterceptorCallback {
            override fun onNext(postcard: Postcard) {
                proceed(index + 1, postcard, callback)
            }

            override fun onInterrupt(interruptMsg: String) {
                callback.onInterrupt(interruptMsg)
            }
        })
    }
}
