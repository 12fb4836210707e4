package com.core.network.newer.ext

import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 失败
 */
internal class DoPostFailure(
    private val listener: RequestListener<Any?>
) {

    /**
     * 异常
     */
    @JvmSynthetic
    suspend operator fun <T> invoke(flow: FlowCollector<T>, throwable: Throwable) {
        //异常回调
        listener.onFailure(BaseException.handleException(throwable))
    }
}
