/*
 * A collector that reads each ResponseBody fully into a string, closing it through use even if
 * reading throws, and emits the text downstream.
 */
package com.core.network.newer.ext

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

internal class UploadBodyCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ResponseBody> {
    override suspend fun emit(value: ResponseBody) {
        val body = value.use {
            it.string()
        }
        collector.emit(body)
    }
}
