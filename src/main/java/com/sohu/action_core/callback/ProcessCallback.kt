package com.sohu.action_core.callback

import com.sohu.action_core.Postcard

/**
 * Follows one navigation: found, lost, arrived at its target, or stopped by an interceptor.
 */
interface ProcessCallback {
    fun onFound(postcard: Postcard)

    fun onLost(postcard: Postcard)

    fun onArrival(postcard: Postcard)

    /**
     * Takes a Throwable, while the interceptor chain reports its stop as a message string.
     */
    fun onInterrupt(throwable: Throwable)
}
