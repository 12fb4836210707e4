/*
 * Turns the end of a request into one listener call: onCompleted when there is no throwable,
 * otherwise onFailure with the throwable after BaseException.handleException converts it.
 */
package com.core.network.newer.ext

import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求结束回调
 * @param listener RequestListener Http请求回调
 */
internal class PostFormOnComplete(private val listener: RequestListener<Any?>){
    suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable?) {
        if (throwable == null) listener.onCompleted()
        else listener.onFailure(BaseException.handleException(throwable))
    }
}
