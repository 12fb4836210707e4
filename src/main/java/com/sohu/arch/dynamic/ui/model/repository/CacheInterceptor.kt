/*
 * Intercepts a request so it can be answered first from locally stored FlatBuffers bytes, then
 * passes it down the chain in every branch. Unless the request forces remote loading, the bytes
 * stored under the request's full URL become its response body. Those bytes are parsed into widget
 * models and sent to the callback as Success, or as a FlatBuffers error if parsing throws.
 */
package com.sohu.arch.dynamic.ui.model.repository

import com.sohu.arch.dynamic.ui.entity.ResponseEntity
import com.sohu.arch.dynamic.ui.mapper.WidgetMapperImpl
import com.sohu.arch.dynamic.ui.model.RequestError
import com.sohu.arch.dynamic.ui.model.ResponseResult
import com.sohu.arch.dynamic.ui.utils.Logger
import java.nio.ByteBuffer
import javax.inject.Inject

class CacheInterceptor @Inject constructor(
    private val localDataSource: LocalDataSource,
    private val mapper: WidgetMapperImpl
) : Interceptor {

    override suspend fun intercept(chain: Interceptor.Chain) {
        // Forced-remote requests skip the local read and callback entirely.
        if (chain.request().forceRemote) {
            chain.proceed(chain.request())
            return
        }
        val localSource = localDataSource.readByFileName(chain.request().fullUrl)
        Logger.logError("cs", "本地数据结果：$localSource")
        localSource?.let {
            chain.request().responseBody = it
            try {
                val entity = ResponseEntity.getRootAsResponseEntity(ByteBuffer.wrap(it))
                chain.request().callback?.invoke(
                    ResponseResult.Success(mapper.mapEntitiesToModels(entity))
                )
            } catch (e: Throwable) {
                Logger.logError("Chain", "Converting from LOCAL FlatBuffers data error!", e)
                chain.request().callback?.invoke(
                    ResponseResult.Error(RequestError.FlatBuffersError)
                )
            }
        }
        // Proceeds whether local data was missing, parsed or failed.
        chain.proceed(chain.request())
    }
}
