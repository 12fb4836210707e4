/*
 * Adds the configured headers to every request that passes through, followed by Accept-Language,
 * User-Agent and "Connection: close". Any name or value containing a character in U+4E00–U+9FA5 is
 * URL-encoded first, because OkHttp rejects such characters in headers.
 */
package com.core.network.newer.interceptors

import java.io.IOException
import java.net.URLEncoder
import kotlin.text.Regex

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Description:
 *
 * 自定义Header
 */

class HeaderInterceptor(private val headers: Map<String, String>) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val builder = original.newBuilder()
        // With an empty map the request passes through unchanged, and none of the common headers
        // below are added either.
        if (headers.isEmpty()) return chain.proceed(builder.build())

        val p = Regex("[\\u4E00-\\u9FA5]+")
        for (entry in headers.entries) {
            var k = entry.key
            var v = entry.value
            if (p.containsMatchIn(k)) k = URLEncoder.encode(k)
            if (p.containsMatchIn(v)) v = URLEncoder.encode(v)
            // addHeader appends rather than replaces, so a header already on the request ends up
            // with two values.
            builder.addHeader(k, v)
        }

        var acceptLanguage = CommonHeader.acceptLanguage
        if (p.containsMatchIn(acceptLanguage)) acceptLanguage = URLEncoder.encode(acceptLanguage)

        var userAgent = CommonHeader.userAgent
        if (p.containsMatchIn(userAgent)) userAgent = URLEncoder.encode(userAgent)

        builder.addHeader("Accept-Language", acceptLanguage)
                .addHeader("User-Agent", userAgent)
                .addHeader("Connection", "close")

        return chain.proceed(builder.build())
    }
}
