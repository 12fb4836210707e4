package com.core.network.newer.ext

import android.util.Log
import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import com.core.network.newer.net.NetworkClient
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody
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
) = emit(NetworkClient.apiService.doUpload(url, params, files))

/**
 * 开始
 * @receiver FlowCollector<*>
 * @param listener RequestListener
 */
private suspend fun FlowCollector<*>.uploadStart(listener: RequestListener) = listener.onStart()

/**
 * 上传异常
 * @receiver FlowCollector<*>
 * @param url String
 * @param listener RequestListener
 * @param it Throwable
 */
private suspend fun FlowCollector<*>.uploadFailure(
    url: String, listener: RequestListener, it: Throwable
) {
    // Logs, then maps the raw throwable through BaseException before the listener sees it.
    Log.e("cs", "网络请求: ${url} 失败！${it.message}")
    listener.onFailure(BaseException.handleException(it))
}

/**
 * 完成
 * @receiver FlowCollector<*>
 * @param listener RequestListener
 * @param it Throwable?
 */
private suspend fun FlowCollector<*>.uploadCompletion(listener: RequestListener, it: Throwable?) =
    if (it == null) {
        listener.onCompleted()
    } else {
        listener.onFailure(BaseException.handleException(it))
    }

/**
 * 成功
 * @param listener RequestListener
 * @param it Any
 */
private suspend fun uploadSuccess(listener: RequestListener, it: Any) =
    listener.onSuccess(it)
