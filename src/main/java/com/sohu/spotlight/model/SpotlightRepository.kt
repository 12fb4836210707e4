/*
 * Loads one page of spotlight feed items as a Flow, posting a fixed JSON request to the feeds
 * endpoint and parsing the reply with Moshi. When the network is up, the raw reply of the first
 * successful parse is saved to one file in the app cache directory, and later successes leave that
 * file alone. When it is down, the first collection reads that file back and emits its items, and
 * later offline collections emit an error. Both flags are instance state, so this holds per
 * repository instance, and all the work runs on the IO dispatcher.
 */
package com.sohu.spotlight.model

import android.content.Context
import com.core.network.api.ApiService
import com.core.network.exception.BaseException
import com.core.network.utils.NetworkUtils
import com.core.utils.LogPrintUtils
import com.live.common.basemodule.ResponseResult
import com.live.common.constant.NetworkConsts
import com.sohu.spotlight.model.data.RequestEntity
import com.sohu.spotlight.model.data.SpotlightEntity
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okio.buffer
import okio.sink
import okio.source

class SpotlightRepository @Inject constructor(
    private val apiService: ApiService,
    private val moshi: Moshi,
    @ApplicationContext private val context: Context
) : ISpotlightRepository {

    companion object {
        const val TAG = "SpotlightRepository"
        val FEEDS_URL = NetworkConsts.FEEDS_URL + "cisv3/feeds"
        const val CACHE_FILE_NAME = "6538e32505459445e248e0e228ec3dce"
    }

    /**
     * Becomes true only when writeCache reports success, so a failed write is tried again on the
     * next successful online fetch.
     */
    private var cacheWritten = false
    /**
     * Set before the read is attempted, so even a missing or unreadable cache uses up the single
     * offline read.
     */
    private var cacheReadStarted = false

    /**
     * One request body is reused on every call; only the page of its first resource parameter
     * changes between requests.
     */
    private val requestEntity = RequestEntity(
        clientType = 1,
        pvId = "1631503681109zL2ETo1_32839",
        listOf(
            RequestEntity.ResourceParam(
                context = RequestEntity.ResourceParam.Context(
                    feedType = "XTOPIC_SYNTHETICAL",
                    pro = "0,1"
                ),
                page = 0,
                productParam = RequestEntity.ResourceParam.ProductParam(
                    categoryId = "40",
                    mediaId = 1,
                    productId = 32839,
                    productType = 15
                ),
                requestId = "1631503681165_1612268936507k_yTP",
                resProductParam = RequestEntity.ResourceParam.ResProductParam(
                    productId = 32839,
                    productType = 15
                ),
                resourceId = "1631503681165121556",
                size = 10,
                spm = "smpc.topic_27.tpl-pc-feed"
            )
        ),
        suv = "1612268936507kas0gk"
    )

    override fun fetchSpotlightList(page: Int): Flow<ResponseResult<List<SpotlightEntity.Root.Data>>> =
        flow {
            val spotlightJsonAdapter = moshi.adapter(SpotlightEntity::class.java)
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // Example: offline on the first call emits the cached items, or an error with an
                // empty message if the cache is missing or unparseable; a second offline call
                // always emits the no-network error.
                if (!cacheReadStarted) {
                    cacheReadStarted = true
                    val spotlightEntity = readCache()?.let { spotlightJsonAdapter.fromJson(it) }
                    if (spotlightEntity == null) {
                        emit(ResponseResult.Error(BaseException("")))
                    } else {
                        emit(ResponseResult.Success(spotlightEntity.root.data))
                    }
                } else {
                    // 无网络且已获取过缓存
                    emit(ResponseResult.Error(BaseException("无网络")))
                }
                return@flow
            }
            // Mutates the shared entity before it is serialized, so calling with page 2 posts JSON
            // carrying page 2.
            requestEntity.resourceParam[0].page = page
            val responseString = apiService.doPost(
                FEEDS_URL,
                emptyMap(),
                moshi.adapter(RequestEntity::class.java).toJson(requestEntity)
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
            ).string()
            val spotlightEntity = spotlightJsonAdapter.fromJson(responseString)
            if (spotlightEntity == null) {
                emit(ResponseResult.Error(BaseException("")))
            } else {
                if (!cacheWritten) {
                    // Once true it stays true, so the cache keeps the first page fetched online
                    // successfully, for example page 0 rather than a later page.
                    cacheWritten = writeCache(responseString)
                }
                emit(ResponseResult.Success(spotlightEntity.root.data))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Returns null when the file is absent or when reading or decoding throws; the caller turns
     * that null into an error result.
     */
    private fun readCache(): String? {
        var responseString: String? = null
        val cacheFile = File(context.cacheDir, CACHE_FILE_NAME)
        if (!cacheFile.exists()) {
            return null
        }
        try {
            val bufferedSource = cacheFile.source().buffer()
            val bytes = bufferedSource.readByteArray()
            bufferedSource.close()
            // Decodes as UTF-8, matching the default charset toByteArray uses in writeCache.
            responseString = bytes.decodeToString()
        } catch (ignore: Throwable) {
        }
        return responseString
    }

    /**
     * Deletes any old file first, then writes the whole string. It returns false and logs when
     * writing throws, which leaves fetchSpotlightList free to try again later.
     */
    private fun writeCache(cacheString: String): Boolean {
        var isSuccess = true
        val cacheFile = File(context.cacheDir, CACHE_FILE_NAME)
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
        try {
            cacheFile.sink().buffer().apply {
                write(cacheString.toByteArray())
            }.close()
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
            LogPrintUtils.logError("writing cache failed! cause:${ignore.message}")
            isSuccess = false
        }

        return isSuccess
    }
}
