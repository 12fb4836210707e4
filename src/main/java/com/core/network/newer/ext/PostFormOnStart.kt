/*
 * Each invocation calls the listener's onStart once; nothing is emitted to the collector.
 */
package com.core.network.newer.ext

import com.core.network.callback.RequestListener
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求开始回调
 * @param listener Http请求回调
 */
internal class PostFormOnStart(private val listener: RequestListener<Any?>) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        listener.onStart()
    }
}
