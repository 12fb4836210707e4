/*
 * Entry point that hands out request builders and the shared Retrofit ApiService. The OkHttpClient
 * and Retrofit are built lazily from NetworkModule's builders, so NetworkModule must be fully
 * configured before any of them is first touched.
 */
package com.core.network.newer.net

import com.core.network.api.ApiService
import com.core.network.newer.request.BaseRequest
import com.core.network.newer.request.DownloadManager
import com.core.network.newer.request.GetRequest
import com.core.network.newer.request.PostRequest
import com.core.network.newer.request.UploadRequest
import java.io.File
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetworkClient {

    private val retrofit: Retrofit
        get() = retrofitLazy.value

    val okHttpClient: OkHttpClient
        get() = okHttpClientLazy.value

    /**
     * Retrofit's build throws if no base URL was set, so NetworkModule.baseUrl must run before the
     * first access.
     */
    private val retrofitLazy = lazy {
        NetworkModule.retrofitBuilder
                .client(okHttpClient)
                .build()
    }

    /**
     * The client captures the builder's settings at this moment. Interceptors or timeouts added to
     * NetworkModule later are not in it.
     */
    private val okHttpClientLazy = lazy {
        val builder = NetworkModule.okHttpBuilder
        builder.build()
    }

    @JvmStatic
    fun newGet(path: String): BaseRequest {
        return GetRequest(path)
    }

    @JvmStatic
    fun newPost(path: String): BaseRequest {
        return PostRequest(path, PostRequest.PostType.defaultType)
    }

    @JvmStatic
    fun newPostAlt(path: String): BaseRequest {
        // This differs from newPost only in the PostType passed to PostRequest.
        return PostRequest(path, PostRequest.PostType.alternateType)
    }

    @JvmStatic
    fun newUpload(path: String): UploadRequest{
        return UploadRequest(path)
    }

    @JvmStatic
    fun newDownload(url: String, targetFile: File): DownloadManager{
        return DownloadManager(url,targetFile)
    }

    /**
     * Created once and shared. Its calls go through the shared okHttpClient and that client's
     * timeouts.
     */
    private val apiServiceLazy = lazy {
        retrofit.create(ApiService::class.java)
    }

    val apiService: ApiService
        get() = apiServiceLazy.value

    /**
     * An ApiService over another client (one with a request's own timeouts), with the shared
     * Retrofit's base URL and converters.
     */
    fun apiService(client: OkHttpClient): ApiService =
        retrofit.newBuilder().client(client).build().create(ApiService::class.java)
}
