/*
 * Each invocation passes its value, even null, unchanged to the listener's onSuccess.
 */
package com.core.network.newer.ext

import com.core.network.callback.RequestListener

/**
 * 请求成功回调
 * @param listener RequestListener Http请求回调
 */
internal class PostFormOnSuccess(private val listener: RequestListener<Any?>) {

    suspend operator fun invoke(value: Any?) {
        listener.onSuccess(value)
    }

}
