/*
 * Signals the start of a request by calling the listener's onStart each time it is invoked.
 */
package com.core.network.newer.ext

import com.core.network.callback.RequestListener
import kotlinx.coroutines.flow.FlowCollector

internal class DoPostStart(
    private val listener: RequestListener<Any?>
) {

    /**
     * 开始
     */
    @JvmSynthetic
    suspend operator fun <T> invoke(flow: FlowCollector<T>) {
        listener.onStart()
    }

}
