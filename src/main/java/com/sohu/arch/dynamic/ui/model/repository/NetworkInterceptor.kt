/*
 * Fetches widget data from the network for the current request, decodes it as a FlatBuffers
 * ResponseEntity, maps it to models for the request's callback and stores the raw bytes locally.
 * Whatever happens, every branch ends by calling chain.proceed with the same request, so later
 * interceptors still run. Errors reach the callback only when the request has no responseBody. A
 * null responseBody is read here as meaning no data has been delivered yet.
 */
package com.sohu.arch.dynamic.ui.model.repository

import com.sohu.arch.dynamic.ui.IHttpClient
import com.sohu.arch.dynamic.ui.entity.ResponseEntity
import com.sohu.arch.dynamic.ui.mapper.WidgetMapperImpl
import com.sohu.arch.dynamic.ui.model.RequestError
import com.sohu.arch.dynamic.ui.model.ResponseResult
import com.sohu.arch.dynamic.ui.utils.Logger
import com.sohu.arch.dynamic.ui.utils.NetworkUtil
import java.nio.ByteBuffer
import javax.inject.Inject

class NetworkInterceptor @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val mapper: WidgetMapperImpl,
    private val networkUtil: NetworkUtil,
) : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain) {
        // When offline, no fetch is attempted and the request is passed on unchanged.
        if (!networkUtil.isNetworkAvailable()) {
            if (chain.request().responseBody == null) {
                chain.request().callback?.invoke(
                    ResponseResult.Error(RequestError.NetworkUnavailable)
                )
            }
            return chain.proceed(chain.request())
        }
        // Any throwable from the fetch becomes ServerError, and the cause is logged.
        val data = try {
            remoteDataSource.requestData(
                IHttpClient.Method.Get,
                chain.request().url,
                chain.request().params
            )
        } catch (throwable: Throwable) {
            Logger.logError("chain", message = throwable.message.toString(), throwable = throwable)
            if (chain.request().responseBody == null) {
                chain.request().callback?.invoke(
                    ResponseResult.Error(RequestError.ServerError)
                )
            }
            return chain.proceed(chain.request())
        }
        // A null result also occurs when no http client is configured, because RemoteDataSource
        // returns null in that case.
        if (data == null) {
            if (chain.request().responseBody == null) {
                chain.request().callback?.invoke(
                    ResponseResult.Error(RequestError.NoDataError)
                )
            }
        } else {
            // Bytes identical to the stored responseBody produce no callback and no rewrite of the
            // file.
            if (chain.request().responseBody != null && chain.request().responseBody.contentEquals(data)) {
                Logger.logVerbose("Chain", "data from network is equals the data from files.")
                // do nothing.
            } else {
                // Decoding, the callback and the file write share one runCatching. A throw from
                // the callback or from the write therefore takes the ResponseJson error path. The
                // write happens only after the callback returns.
                kotlin.runCatching {
                    val entity = ResponseEntity.getRootAsResponseEntity(ByteBuffer.wrap(data))
                    chain.request().callback?.invoke(
                        ResponseResult.Success(mapper.mapEntitiesToModels(entity))
                    )
                    // The cache entry is keyed by fullUrl, not by the url that was fetched.
                    localDataSource.writeByFileName(chain.request().fullUrl, data)
                }.onFailure {
                    Logger.logError("Chain", "Converting from REMOTE FlatBuffers data error!", it)
                    Logger.logJson(
                        "Chain",
                        json = "json = " + String(data, Charsets.UTF_8)
                    )
                    if (chain.request().responseBody == null) {
                        chain.request().callback?.invoke(
                            ResponseResult.Error(RequestError.ResponseJson)
                        )
                    }
                }
            }
        }
        return chain.proceed(chain.request())
    }

}
