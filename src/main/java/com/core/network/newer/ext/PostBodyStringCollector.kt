/*
 * Turns a collector of strings into a collector of response bodies: each body is read fully into
 * memory as text, then emitted downstream.
 */
package com.core.network.newer.ext

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

class PostBodyStringCollector(private val collector: FlowCollector<String>) : FlowCollector<ResponseBody> {

    override suspend fun emit(value: ResponseBody) {
        // 先读完并关闭响应体，再向下游发送
        val bodyString = value.use { body ->
            body.string()
        }
        // Emitting after use returns means the body is already closed, even if downstream throws.
        collector.emit(bodyString)
    }
}
