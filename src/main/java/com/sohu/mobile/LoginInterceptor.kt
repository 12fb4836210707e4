package com.sohu.mobile

import com.live.common.bean.login.SHMUserInfoUtils
import com.sohu.action_core.Actions
import com.sohu.login.utils.SHMUFUtils

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONObject

/**
 * 登录态拦截器：
 * - 普通接口返回 code=300008 时，按未登录处理
 * - /v3/uc/user/info 返回 code=-2 时，按未登录处理
 */
class LoginInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The body is read only after the downstream chain has returned, so this interceptor sees
        // the final response.
        val response = chain.proceed(request)
        // 获取请求路径
        val path = request.url.encodedPath
        // 同步读取响应体（消费原始流）
        val responseBody = response.body
        // bytes() consumes the stream and closes the body, so the original body cannot be handed
        // on after this call; the bytes are handed on as they came (a page may be a flatbuffer).
        val responseBodyBytes = responseBody?.bytes()
        val responseBodyString = responseBodyBytes?.toString(Charsets.UTF_8)
        // These polling-type paths are excluded, so their codes never trigger a logout.
        if (!responseBodyString.isNullOrEmpty()
            && path != "/app/follow/dot/status"
            && path != "/app/message/unread_num"
            && !path.startsWith("/app/interaction/mp_")){
            try {
                val jsonObject = JSONObject(responseBodyString)
                // If "code" is missing, the value is -1, which matches neither check below.
                val code = jsonObject.optInt("code", -1)

                // 业务约定：/v3/uc/user/info 才用 code=-2 表示未登录
                if (path == "/v3/uc/user/info") {
                    // On this path a -2 only clears local user state and does not open the login
                    // page.
                    if (code == -2) {
                        SHMUserInfoUtils.clearUserInfo()
                        SHMUFUtils.clearUserCache()
                    }
                } else if (code == 300008) {
                    handleUnauthorized()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // JSON解析失败，继续让请求继续
            }
        }
        // 用缓存的内容重新封装Response返回，否则后续无法读取ResponseBody
        val newResponseBody = (responseBodyBytes ?: ByteArray(0)).toResponseBody(responseBody?.contentType())
        return response.newBuilder()
            .body(newResponseBody)
            .build()
    }

    // 处理未登录相关逻辑
    private fun handleUnauthorized() {
        SHMUserInfoUtils.clearUserInfo()
        SHMUFUtils.clearUserCache()
        // If no activity is available, the cached user data is still cleared, but no login page is
        // shown.
        val lastActivity = MyApplication.mLastActivity.get()
        if (lastActivity != null) {
            // 强制跳转到登录页
            Actions.build("sohu://com.sohu.mobile/user/userInfo")
                .withContext(lastActivity)
                .withBoolean("forceLogin",true)
                .navigationWithRx()
                .subscribe(UnauthorizedResultCallback)
        }
    }

}
