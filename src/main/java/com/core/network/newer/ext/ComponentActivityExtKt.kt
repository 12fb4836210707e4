/*
 * Extension functions let a LifecycleOwner send HTTP GET, JSON POST, form POST and multipart
 * upload requests through an ApiService and report the outcome to a RequestListener. Each public
 * request launches a coroutine in lifecycleScope on the main dispatcher and builds a cold flow.
 * Because of flowOn, the call, the reading of the body as text and the Gson parsing run on IO,
 * while onStart, catch, onCompletion and collect run on the main thread. The listener sees onStart
 * first, then onSuccess or onFailure, then onCompleted. The short overloads only fill in empty
 * maps and delegate.
 */
package com.core.network.newer.ext

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.core.network.api.ApiService
import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import com.core.network.newer.gson.GsonHolder
import com.core.network.newer.net.NetworkClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * flow 订阅，上传文件
 * @receiver FlowCollector<ResponseBody>
 * @param url String
 * @param params Map<String, String>?
 * @param files List<MultipartBody.Part>
 */
private suspend fun FlowCollector<ResponseBody>.uploadBodies(
    url: String, params: Map<String, String>?, files: List<MultipartBody.Part>
) = emit(NetworkClient.apiService.doUpload(url, params ?: emptyMap(), files))

/**
 * 开始
 * @receiver FlowCollector<*>
 * @param listener RequestListener
 */
private suspend fun FlowCollector<*>.uploadStart(listener: RequestListener<Any?>) = listener.onStart()

/**
 * 上传异常
 * @receiver FlowCollector<*>
 * @param url String
 * @param listener RequestListener
 * @param it Throwable
 */
private suspend fun FlowCollector<*>.uploadFailure(
    url: String, listener: RequestListener<Any?>, it: Throwable
) {
    Log.e("cs", "网络请求: ${url} 失败！${it.message}")
    // Converts the raw throwable into the library's exception type before handing it to the
    // listener.
    listener.onFailure(BaseException.handleException(it))
}

/**
 * 完成
 * @receiver FlowCollector<*>
 * @param listener RequestListener
 * @param it Throwable?
 */
private suspend fun FlowCollector<*>.uploadCompletion(listener: RequestListener<Any?>, it: Throwable?) =
    if (it == null) {
        // A null cause means the flow finished without an exception.
        listener.onCompleted()
    } else {
        // A non-null cause is reported as a failure instead of a completion.
        listener.onFailure(BaseException.handleException(it))
    }

/**
 * 成功
 * @param listener RequestListener
 * @param it Any
 */
private suspend fun uploadSuccess(listener: RequestListener<Any?>, it: Any) =
    listener.onSuccess(it)

/**
 * 将请求绑定生命周期，在协程中执行网络请求
 * @param type Class<T>
 * @param remoteResult RequestListener<T>
 */
fun <T> LifecycleOwner.doGet(
    url: String,
    type: Class<T>,
    remoteResult: RequestListener<T>
) {
    // Delegates with no headers and no query parameters.
    doGet(url, emptyMap(), emptyMap(), type, remoteResult)
}

/**
 * Headers and params go straight to ApiService.doGet, and lifecycleScope cancels the request when
 * the owner is destroyed.
 */
fun <T> LifecycleOwner.doGet(
    url: String,
    headers: Map<String, String> = emptyMap(),
    params: Map<String, Any> = emptyMap(),
    type: Class<T>,
    remoteResult: RequestListener<T>
) {
    // The main dispatcher keeps listener callbacks on the UI thread, and only the operators above
    // flowOn move to IO.
    lifecycleScope.launch(Dispatchers.Main) {
        flow {
            emit(NetworkClient.apiService.doGet(url, headers, params))
        }.map { it.string() }
            .map { GsonHolder.gson.fromJson(it, type) }
            .flowOn(Dispatchers.IO)
            .onStart { remoteResult.onStart() }
            .catch {
                // Errors from the call, the body read or parsing land here. Because catch sits
                // above onCompletion, the flow then ends normally and onCompleted still runs after
                // onFailure.
                Log.e("cs", "网络请求: $url 失败！${it.message}")
                remoteResult.onFailure(BaseException.handleException(it))
            }
            .onCompletion { remoteResult.onCompleted() }
            .collect { remoteResult.onSuccess(it) }
    }
}


fun <T> LifecycleOwner.doPost(
    url: String,
    type: Class<T>,
    listener: RequestListener<T>
) {
    // The two emptyMap() arguments match the params overload, not the JSON-string one, so the body
    // sent is the serialized empty map, {}.
    doPost(url, emptyMap(), emptyMap(), type, listener)
}

fun <T> LifecycleOwner.doPost(
    url: String,
    headers: Map<String, String> = emptyMap(),
    json: String,
    type: Class<T>,
    listener: RequestListener<T>
) {
    lifecycleScope.launch(Dispatchers.Main) {
        flow {
            // The string is sent unchanged as a UTF-8 JSON request body.
            emit(NetworkClient.apiService.doPost(url, headers, json.toRequestBody("application/json; charset=utf-8".toMediaType())))
        }.map { it.string() }
            .map { GsonHolder.gson.fromJson(it, type) }
            .flowOn(Dispatchers.IO)
            .onStart { listener.onStart() }
            .catch { listener.onFailure(BaseException.handleException(it)) }
            .onCompletion { listener.onCompleted() }
            .collect { listener.onSuccess(it) }
    }
}


fun <T> LifecycleOwner.doPost(
    url: String,
    headers: Map<String, String> = emptyMap(),
    params: Map<String, Any> = emptyMap(),
    type: Class<T>,
    listener: RequestListener<T>
) {
    // Gson turns the map into a JSON object before the string overload sends it. For example,
    // mapOf("id" to 1) becomes {"id":1}.
    val json = GsonHolder.gson.toJson(params)
    doPost(url, headers, json, type, listener)
}


fun <T> LifecycleOwner.doPostForm(
    url: String,
    headers: Map<String, String> = emptyMap(),
    params: Map<String, Any> = emptyMap(),
    type: Class<T>,
    listener: RequestListener<T>
) {
    lifecycleScope.launch(Dispatchers.Main) {
        flow {
            // Headers and params go to ApiService.doPostForm as maps rather than as a serialized
            // body.
            emit(NetworkClient.apiService.doPostForm(url, headers, params))
        }.map { it.string() }
            .map { GsonHolder.gson.fromJson(it, type) }
            .flowOn(Dispatchers.IO)
            .onStart { listener.onStart() }
            .catch {
                Log.e("cs", "网络请求: $url 失败！${it.message}")
                listener.onFailure(BaseException.handleException(it))
            }
            .onCompletion { listener.onCompleted() }
            .collect { listener.onSuccess(it) }
    }
}


fun <T> LifecycleOwner.doUpload(
    url: String,
    headers: Map<String, String> = emptyMap(),
    parts: List<MultipartBody.Part>,
    type: Class<T>,
    remoteResult: RequestListener<T>,
    apiService: ApiService = NetworkClient.apiService
) {
    lifecycleScope.launch(Dispatchers.Main) {
        flow {
            // Uses the apiService argument, which defaults to NetworkClient.apiService, so callers
            // can route uploads through another service.
            emit(apiService.doUpload(url, headers, parts))
        }.map { it.string() }
            .map { GsonHolder.gson.fromJson(it, type) }
            .flowOn(Dispatchers.IO)
            .onStart { remoteResult.onStart() }
            .catch {
                Log.e("cs", "网络请求: $url 失败！${it.message}")
                remoteResult.onFailure(BaseException.handleException(it))
            }
            .onCompletion { remoteResult.onCompleted() }
            .collect { remoteResult.onSuccess(it) }
    }
}
