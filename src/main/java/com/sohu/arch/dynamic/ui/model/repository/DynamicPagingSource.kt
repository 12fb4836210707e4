/*
 * Loads pages of widget models for Paging on the IO dispatcher by requesting a URL with the page
 * number appended. Each response is FlatBuffers bytes parsed into models. The key starts at 1, the
 * previous key is the page before it, and loading stops at the first empty page. Any exception,
 * including a missing HTTP client from the non-null assertion, becomes a LoadResult.Error.
 */
package com.sohu.arch.dynamic.ui.model.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.sohu.arch.dynamic.ui.IHttpClient
import com.sohu.arch.dynamic.ui.entity.ResponseEntity
import com.sohu.arch.dynamic.ui.init.DynamicUiSdk
import com.sohu.arch.dynamic.ui.mapper.WidgetMapperImpl
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DynamicPagingSource(
    private val method: IHttpClient.Method,
    private val url: String?,
    private val requestParams: String?
) : PagingSource<Int, WidgetModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WidgetModel> {
        return try {
            val page = params.key ?: 1 // 获取页码，默认为第一页
            val pageSize = params.loadSize //pageSize(加载数量)

            // 执行网络请求
            withContext(Dispatchers.IO) {
                // Page 3 requests url + "=3"; a null url yields "null=3", since plus on a nullable
                // String prints null.
                val networkResponse = DynamicUiSdk.httpClient!!
                    .request(method, url.plus("=$page"), requestParams)

                val list = WidgetMapperImpl().mapEntitiesToModels(
                    ResponseEntity.getRootAsResponseEntity(ByteBuffer.wrap(networkResponse))
                )

                // Paging stops when a page comes back empty; any non-empty list yields a next key.
                LoadResult.Page(
                    data = list,
                    prevKey = if (page > 1) page - 1 else null, // 上一页的key
                    nextKey = if (list.isNotEmpty()) page + 1 else null // 下一页的key
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, WidgetModel>): Int? {
        // Null makes a refresh start again from the initial key, which load treats as page 1.
        return null
    }
}
