/*
 * Reads each response body fully into a string and emits it downstream; use closes the body even
 * if reading fails.
 */
package com.core.network.newer.ext

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

internal class ResponseBodyStringCollector( //body转换的string
    private val collector: FlowCollector<String?>
) : FlowCollector<ResponseBody> {

    override suspend fun emit(responseBody: ResponseBody) {
        collector.emit(responseBody.use { it.string() })
    }
}
