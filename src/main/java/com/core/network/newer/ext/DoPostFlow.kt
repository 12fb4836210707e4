/*
 * Sends one POST through NetworkClient.apiService with the stored url, headers and JSON string,
 * then emits the raw response body into the flow.
 */
package com.core.network.newer.ext

import com.core.network.newer.net.NetworkClient
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * @description post请求flow
 */
internal class DoPostFlow(
    private val json: String,
    private val url: String,
    private val headers: Map<String, String>
) {
    /**
     * Any exception the call throws propagates out of invoke instead of being emitted.
     */
    @JvmSynthetic
    suspend operator fun invoke(flow: FlowCollector<ResponseBody>) {
        // OkHttp encodes the string using the charset in this media type, UTF-8 here.
        val requestBody: RequestBody = json
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        //异步执行
        flow.emit(NetworkClient.apiService.doPost(url, headers, requestBody))
    }
}
