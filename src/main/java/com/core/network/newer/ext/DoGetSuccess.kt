/*
 * Passes each value it is invoked with to the listener's onSuccess, unchanged and uncast.
 */
package com.core.network.newer.ext

import com.core.network.callback.RequestListener

/**
 * @description 成功
 */
internal class DoGetSuccess(
    private val listener: RequestListener<Any?>
) {

    @JvmSynthetic
    suspend operator fun <T> invoke(value: T) {
        //成功返回
        listener.onSuccess(value)
    }
}
