package com.sohu.arch.dynamic.ui.model.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig

import com.sohu.arch.dynamic.ui.IHttpClient
import com.sohu.arch.dynamic.ui.model.Request
import com.sohu.arch.dynamic.ui.model.ResponseResult
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel
import com.sohu.arch.dynamic.ui.utils.EncryptUtil
import com.sohu.arch.dynamic.ui.utils.Logger
import com.sohu.arch.dynamic.ui.utils.NetworkUtil

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.ExperimentalUnsignedTypes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A repository that supports caching, prefetching and normal fetching.
 *
 * This is a singleton object, should be provided by a module inject with the scope
 * annotated by [Singleton]
 */
@Singleton
@ExperimentalUnsignedTypes
class DynamicRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val networkUtil: NetworkUtil
){

    /**
     * Field injected after construction; fetchDataNew must not run before injection completes.
     */
    @Inject
    lateinit var cacheInterceptor: CacheInterceptor

    @Inject
    lateinit var networkInterceptor: NetworkInterceptor

    /**
     * Runs [request] through the cache and network interceptors and emits every result
     * they deliver through the request's callback.
     */
    suspend fun fetchDataNew(request: Request): Flow<ResponseResult<List<WidgetModel>>> {
        return flow<ResponseResult<List<WidgetModel>>> {
            // The cache key is the MD5 of url plus params, the same key LocalDataSource builds, so
            // entries written by prefetchData for a null params are found here. If hashing yields
            // null, fullUrl keeps its previous value.
            EncryptUtil.md5("${request.url}${request.params ?: ""}")?.let { request.fullUrl = it }
            // The callback must be set before the chain runs, since interceptors deliver results
            // through it; each call emits into this flow, so it may emit more than once, e.g.
            // cached data then network data.
            request.callback = {
                emit(it)
            }
            // Order matters: the cache interceptor runs first at index 0, then the network
            // interceptor.
            val chain = RealChain(request, arrayListOf(cacheInterceptor, networkInterceptor), 0)
            chain.proceed(request)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Create a [Pager], supporting paging3 library.
     */
    fun getPagingPager(
        path: String,
        pageSize: Int,
        pageKey: String
    ): Pager<Int, WidgetModel>{
        // The page key is appended directly to path with no separator, e.g. "list" and "?page="
        // give "list?page=".
        return Pager(PagingConfig(pageSize),
            pagingSourceFactory = {
                DynamicPagingSource(IHttpClient.Method.Get, path + pageKey, null)
            })
    }

    /**
     * Prefetch data from remote source. Ignore and return while network is unavailable.
     */
    suspend fun prefetchData(url: String) {
        Logger.logVerbose(TAG, "prefetching data from $url")
        // Without a network the call returns at once and nothing is cached.
        if (!networkUtil.isNetworkAvailable()) {
            return
        }
        withContext(Dispatchers.IO) {
            try {
                val result = remoteDataSource.requestData(IHttpClient.Method.Get, url, null)
                // A null result leaves any existing cache entry untouched.
                result?.let {
                    localDataSource.writeByUrl(url, null, it)
                }
            } catch (e: Exception) {
                Logger.logError(TAG, "Prefetch data failed! ${e.message}", e)
            }
        }
    }

    companion object {
        private const val TAG = "DynamicsRepository"
    }

}
