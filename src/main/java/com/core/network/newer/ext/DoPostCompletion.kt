/*
 * Reports how a flow ended to the listener: a null throwable means normal completion and calls
 * onCompleted, while any throwable is first converted by BaseException.handleException and then
 * passed to onFailure.
 */
package com.core.network.newer.ext

import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import kotlinx.coroutines.flow.FlowCollector

internal class DoPostCompletion(
    private val listener: RequestListener<Any?>
) {
    /**
     * 异常
     */
    @JvmSynthetic
    suspend operator fun <T> invoke(flow: FlowCollector<T>, throwable: Throwable?) {
        if (throwable == null) {
            //完成
            listener.onCompleted()
        } else {
            //异常回调
            listener.onFailure(BaseException.handleException(throwable))
        }
    }
}
