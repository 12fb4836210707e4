/*
 * Implements the SDK's HTTP interface with a blocking OkHttp call. The client is derived from the
 * shared NetworkClient and adds DynamicHeaderInterceptor. request builds a GET or a JSON POST and
 * returns the raw response bytes.
 */
package com.sohu.mobile.dynamic_page.net

import com.core.network.newer.net.NetworkClient
import com.sohu.arch.dynamic.ui.IHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class HttpClientImpl : IHttpClient {
    val timeoutMillis = 30000L

    /** The shared client with DynamicHeaderInterceptor, so every page request asks for flatbuffer. */
    private val client by lazy { NetworkClient.okHttpClient.newBuilder().addInterceptor(DynamicHeaderInterceptor()).build() }
    /**
     * Returns null for a null url or a response without a body; exceptions from execute reach the
     * caller. Any other method keeps the builder's default GET.
     */
    override fun request(method: IHttpClient.Method, url: String?, json: String?): ByteArray? {
        if (url == null) {
            return null
        }
        val request = Request.Builder()
            .url(url)

        if (method == IHttpClient.Method.Get) {
            request.get()
        } else if (method == IHttpClient.Method.Post) {
            // A null json posts an empty body typed as JSON rather than failing.
            val requestBody = (json ?: "").toRequestBody("application/json".toMediaType())
            request.post(requestBody)
        }
        val network = client
        val responseBody = network.newCall(request.build()).execute().body
        return responseBody?.bytes()
    }
}
