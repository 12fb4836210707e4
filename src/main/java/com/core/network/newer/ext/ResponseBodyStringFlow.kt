/*
 * Adapts a flow of response bodies into a flow of strings; no body is read until this flow is
 * collected.
 */
package com.core.network.newer.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

internal class ResponseBodyStringFlow(private val flow: Flow<ResponseBody>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(ResponseBodyStringCollector(collector))
    }
}
