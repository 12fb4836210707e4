/*
 * Adds headers to each request made through the dynamic page client: the user's access token as
 * Authorization when there is one, and a flatbuffer response type.
 */
package com.sohu.mobile.dynamic_page.net

import android.text.TextUtils
import com.live.common.bean.login.SHMUserInfoUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DynamicHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val userToken = SHMUserInfoUtils.getAccessToken()
        val builder: Request.Builder = chain.request().newBuilder()
        try {
            // A null or empty token leaves the header out rather than sending a blank value.
            if (!TextUtils.isEmpty(userToken)) {
                builder.addHeader("Authorization", userToken)
            }

            builder.addHeader("ResponseType", "flatbuffer")
        } catch (e: Exception) {
        }

        return chain.proceed(builder.build())
    }
}
