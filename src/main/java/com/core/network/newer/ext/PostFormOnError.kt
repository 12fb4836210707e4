/*
 * Reports a failed request: it logs the url and message under tag "cs", then hands the converted
 * throwable to the listener's onFailure.
 */
package com.core.network.newer.ext

import android.util.Log
import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求失败回调
 * @param url String 请求的url
 * @param listener RequestListener Http请求回调
 */
internal class PostFormOnError(private val url : String,
                               private val listener: RequestListener<Any?>
    ) {

    suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        // A null message is printed as the text "null" in the log line.
        Log.e("cs", "网络请求: $url 失败！${throwable.message}")
        listener.onFailure(BaseException.handleException(throwable))
    }
}
