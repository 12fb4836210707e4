/*
 * Times each OkHttp request and sends one "8221" event for it, with status 1 for a 2xx response
 * and 0 otherwise, a duration, a host-plus-path key and, on failure, a reason. Start times sit in
 * a map in the companion, shared by every instance and keyed by the full URL. Other code can read
 * this map through getPendingRequests. Each entry is removed when its request returns or throws.
 * After a thrown error is reported, it is thrown again, so callers still see it.
 */
package com.sohu.mobile

import android.os.SystemClock
import android.util.Log

import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.shdataanalysis.pub.bean.BuryPointBean

import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.ConcurrentHashMap

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * 网络请求耗时上报拦截器
 */
class RequestStatisticInterceptor: Interceptor {

    companion object {
        /**
         * Keys include the query string. When two requests with the same URL overlap, the later
         * start time replaces the earlier one, and the first to finish removes it, so the other
         * one is reported without a duration.
         */
        private val pendingRequests = ConcurrentHashMap<String, Long>()

        // 提供外部获取方法
        fun getPendingRequests(): ConcurrentHashMap<String, Long> {
            // Hands out the live map itself, so changes made by a caller reach this interceptor.
            return pendingRequests
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // uptimeMillis does not move when the wall clock is changed, so a clock change cannot
        // affect the durations.
        val startTime = SystemClock.uptimeMillis()
        val requestUrl = request.url.toString()
        pendingRequests[requestUrl] = startTime
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Throwable) {
            Log.e("cs","网络请求出错了！${requestUrl}" + " " + e.message)
            // 请求出错时也上报耗时和出错原因
            val json = JSONObject()
            // Errors while building the JSON are ignored, and whatever fields were already put are
            // still sent.
            try {
                val elapsedTime = pendingRequests.remove(request.url.toString())
                json.put("status", 0)
                elapsedTime?.let {
                    json.put("duration", SystemClock.uptimeMillis() - it)
                }
                json.put("url", buildUrlKey(request))
                e.message?.let {
                    // Double quotes in the message are turned into single quotes before the
                    // message is stored as the reason.
                    json.put("reason", it.replace("\"", "'"))
                }
            }catch (e :Exception){ }
            val spmInfo = BuryPointBean()
            spmInfo.spmB = "0"
            spmInfo.spmC = "0"
            spmInfo.spmD = "0"
            spmInfo.spm = SPMUtils.buildSpm("0", "0", "0")
            SHEvent.sendActionEventSimple("8221", spmInfo, json.toString())
            // Rethrows, so the call fails just as it would without this interceptor.
            throw e
        }

        // 取出开始时间，计算耗时
        val endTime = SystemClock.uptimeMillis()
        val elapsedTime = pendingRequests.remove(request.url.toString())
        // isSuccessful holds only for codes 200 to 299, so a redirect, a 404 or a 500 is sent with
        // status 0.
        if(response.isSuccessful) {
            val json = JSONObject()
            json.put("status", 1)
            elapsedTime?.let {
                json.put("duration", endTime - it)
            }
            json.put("url", buildUrlKey(request))
            val spmInfo = BuryPointBean()
            spmInfo.spmB = "0"
            spmInfo.spmC = "0"
            spmInfo.spmD = "0"
            spmInfo.spm = SPMUtils.buildSpm("0", "0", "0")
            SHEvent.sendActionEventSimple("8221", spmInfo, json.toString())
        }else{
            val json = JSONObject()
            json.put("status", 0)
            elapsedTime?.let {
                json.put("duration", endTime - it)
            }
            json.put("url", buildUrlKey(request))
            // A 404 response gives the reason "response.code()=404".
            json.put("reason", "response.code()=${response.code}")
            val spmInfo = BuryPointBean()
            spmInfo.spmB = "0"
            spmInfo.spmC = "0"
            spmInfo.spmD = "0"
            spmInfo.spm = SPMUtils.buildSpm("0", "0", "0")
            SHEvent.sendActionEventSimple("8221", spmInfo, json.toString())
        }
        return response
    }

    /**
     * Drops the scheme, port and query, so a request to host h with path /v1/list and any query
     * gives the key "h/v1/list".
     */
    private fun buildUrlKey(request: Request): String {
        var key = ""
        val url = request.url.toString()
        try {
            val uri = URI(url)
            val host: String = uri.host
            val path: String = uri.path
            key = host + path
        }catch (e : URISyntaxException){
            e.printStackTrace()
        }
        return key
    }
}
