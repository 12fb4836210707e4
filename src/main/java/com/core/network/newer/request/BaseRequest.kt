/*
 * Holds the URL path, headers and params of one request and sends them through a subclass's
 * execute, where the sealed subclasses pick the transport. Each instance starts with the global
 * params from NetworkModule. The builder methods add to its maps and return the same object for
 * chaining. The base URL is read only when execute builds the address.
 */
package com.core.network.newer.request

import androidx.lifecycle.LifecycleOwner
import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import com.core.network.newer.callback.OnBasicResultListener
import com.core.network.newer.net.NetworkModule
import com.core.network.utils.CommonUtils

sealed class BaseRequest(val path: String) {

    val headers = mutableMapOf<String, String>()
    val params = mutableMapOf<String, Any>() // params支持Object类型值

    var tag: String = ""
    /**
     * Reading falls back to NetworkModule.baseUrl and throws IllegalArgumentException when neither
     * is set.
     */
    var baseUrl: String? = null
        get() = field ?: (NetworkModule.baseUrl
            ?: throw IllegalArgumentException("你必须设置BaseUrl"))

    init {
        NetworkModule.params?.also { params.putAll(it) }
        // Only a generated requestId header is added here, and only when NetworkModule.headers is
        // non-null.
        NetworkModule.headers?.also { headers["requestId"] = CommonUtils.generateRequestId() }
    }

    fun withBaseUrl(baseUrl: String): BaseRequest {
        this.baseUrl = baseUrl
        return this
    }

    suspend fun await() {

    }


    abstract fun <T> execute(lifeCycleOwner: LifecycleOwner, responseClass: Class<T>, listener: RequestListener<T>)

    /**
     * Adapts the code-and-message listener: a failure passes the exception's code and message,
     * with null as the third argument.
     */
    fun <T> execute(lifeCycleOwner: LifecycleOwner, responseClass: Class<T>, listener: OnBasicResultListener<T>) =
        execute(lifeCycleOwner, responseClass, object : RequestListener<T>() {
            override fun onSuccess(t: T) = listener.onSucceed(t)
            override fun onFailure(e: BaseException) = listener.onFailure(e.code, e.message, null)
        })

    fun addHeader(key: String, value: String?): BaseRequest {
        if (value != null) {
            headers[key] = value
        }
        return this
    }

    fun addHeaders(headers: MutableMap<String, String>): BaseRequest {
        this.headers.putAll(headers)
        return this
    }

    /**
     * Stores the value's text, while addObjectParam keeps the object itself; a String argument
     * picks the overload below.
     */
    fun addParam(key: String, value: Any?): BaseRequest {
        if (value != null) {
            params[key] = value.toString()
        }
        return this
    }

    fun addParam(key: String, value: String?): BaseRequest {
        if (value != null) {
            params[key] = value
        }
        return this
    }


    fun addParams(params: MutableMap<String, String>): BaseRequest {
        this.params.putAll(params)
        return this
    }

    fun addObjectParam(key: String, value: Any?): BaseRequest {
        if (value != null) {
            params[key] = value
        }
        return this
    }

}
