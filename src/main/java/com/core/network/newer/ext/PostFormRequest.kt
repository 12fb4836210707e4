/*
 * Each invocation sends one form POST through NetworkClient.apiService.doPostForm, using the url,
 * fields and params fixed at construction.
 */
package com.core.network.newer.ext

import com.core.network.newer.net.NetworkClient
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

/**
 * 真正的网络请求执行
 */
internal class PostFormRequest(
    private val url : String,
    private val fields : MutableMap<String, String>,
    private val params : MutableMap<String, Any>) {

    suspend operator fun invoke(collector: FlowCollector<ResponseBody>) {
        // If the call throws, nothing is emitted and the exception leaves invoke.
        collector.emit(NetworkClient.apiService.doPostForm(this.url, this.fields, this.params))
    }
}
