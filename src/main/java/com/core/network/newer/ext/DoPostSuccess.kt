/*
 * Passes each response it receives to the listener's onSuccess as is, with no cast.
 */
package com.core.network.newer.ext

import com.core.network.callback.RequestListener

/**
 * @description 成功
 */
internal class DoPostSuccess(
    private val listener: RequestListener<Any?>
) {

    @JvmSynthetic
    suspend operator fun <T> invoke(response: T) {
        //成功返回
        listener.onSuccess(response)
    }
}
