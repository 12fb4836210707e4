/*
 * Holds the state behind a paged spotlight feed. fetchFeed pulls one page from the repository,
 * rewrites each cover URL into scaleCover, appends the items to feedList and advances page, while
 * uiState and prefetchState track loading, success and error. Once any page has succeeded, later
 * failures change only prefetchState, so the loaded list stays on screen. onItemClick records
 * tracking data for a tapped item. onItemExposed sends that data and starts the next page load
 * when the second-to-last item shows, and loadMoreJob stops a second load from starting while one
 * is still active.
 */
package com.sohu.spotlight.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.core.network.exception.BaseException
import com.google.gson.Gson
import com.live.common.basemodule.ResponseResult
import com.live.common.nightmode.NightManager
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import com.sohu.spotlight.model.ISpotlightRepository
import com.sohu.spotlight.model.data.SpotlightEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.core.utils.LogPrintUtils

@HiltViewModel
class SpotlightViewModel @Inject constructor(
    private val repo: ISpotlightRepository,
) : ViewModel() {
    companion object {
        const val TAG = "SpotlightViewModel"
    }

    /**
     * Page number sent to the repository; it starts at 1 and goes up only after a non-empty page
     * is appended.
     */
    private var page = 1

    /**
     * Running count of appended items, which onItemExposed uses to find the second-to-last
     * position.
     */
    private var totalCount = 0
    /**
     * Set by the first successful response; after that, errors no longer replace uiState.
     */
    private var hasLoaded = false
    private var loadMoreJob: Job? = null
    var buryPoint: BuryPointBean? = null
    var pageInfo: PageInfoBean? = null
    var lastFetchTime: Long = 0
    var extMap: String = "";
    val feedList = mutableStateListOf<SpotlightEntity.Root.Data>()
    var prefetchState: PrefetchState = PrefetchState.Loading
    val uiState: MutableState<UiState> = mutableStateOf(UiState.Loading)
    val nightMode = MutableStateFlow<Boolean>(false)

    fun changeTheme() = viewModelScope.launch {
        nightMode.value = NightManager.getInstance().isNightMode()
    }

    fun fetchFeed() = viewModelScope.launch {
        repo.fetchSpotlightList(page).onStart {
            // Keeps Succeed during follow-up loads so the screen does not go back to a loading
            // state.
            if (prefetchState !is PrefetchState.Succeed) {
                prefetchState = PrefetchState.Loading
            }
            if (uiState.value != UiState.Succeed) {
                uiState.value = UiState.Loading
            }
        }.catch {
            LogPrintUtils.logError("获取数据异常：" + it)
            it.printStackTrace()
            // Before any success the error is shown on screen; after one, it is recorded only in
            // prefetchState.
            if (!hasLoaded) {
                uiState.value = UiState.Error(BaseException.handleException(it).code)
            }
            prefetchState = PrefetchState.Error(BaseException.handleException(it).code)
        }.collectLatest { result ->
            if (result is ResponseResult.Success) {
                val list = result.value
                hasLoaded = true
                prefetchState = PrefetchState.Succeed
                uiState.value = UiState.Succeed

                // An empty page still counts as success, but page is not advanced, so the next
                // call asks for the same page.
                if (list.isEmpty()) return@collectLatest
                appendImageUrls(list)
                feedList.addAll(list)
                page++
                totalCount += list.size
            }
            if (result is ResponseResult.Error) {
                val e = result.error
                if (!hasLoaded) {
                    uiState.value = UiState.Error(e.code)
                }
                prefetchState = PrefetchState.Error(e.code)
            }
        }
    }

    // Builds scaled cover URLs by replacing the width and height segments
    private fun appendImageUrls(list: List<SpotlightEntity.Root.Data>) {
        list.forEach { data ->

            data.resourceData.contentData.cover.forEach {
                var dot = it.split(",")
                var size = dot.size - 1;
                var sb = StringBuilder()
                if (!it.startsWith("http")) {
                    sb.append("https:")
                }
                dot.forEachIndexed { index, s ->
                    if (s.startsWith("w_")) {
                        sb.append("w_2113")
                    } else if (s.startsWith("h_")) {
                        sb.append("h_2346")
                    } else {
                        sb.append(s)
                    }
                    // Puts commas between segments but not after the last one, so the segment
                    // count stays the same.
                    if (index != size) {
                        sb.append(",")
                    }
                }
                data.resourceData.contentData.scaleCover.add(sb.toString())
            }

        }

    }

    fun onItemClick(index: Int) {
        lastFetchTime = System.currentTimeMillis()
        val data = feedList[index].resourceData
        val contentData = data.contentData
        buryPoint = BuryUtils.createBean("short-content", "0", "0", "${contentData.pv}")
        val contentType = data.contentType
        // Content types 1 and 2 map to "article", 3 maps to "picture", and any other value gives
        // an empty string.
        var contentTypeStr = when (contentType) {
            in (1..2) -> "article"
            3 -> "picture"
            else -> ""
        }
        pageInfo = PageInfoBean(contentData.id, contentData.title, contentData.authorId, contentTypeStr)

        extMap = Gson().toJson(mapOf("content_id" to contentData.id, "title" to contentData.title))
    }

    fun onItemExposed(index: Int) {
        SHEvent.sendActionEventSimple("9535", buryPoint, extMap)
        // Load the next page when nearing the end of the list
        if (index == totalCount - 2 && loadMoreJob?.isActive != true) {
            // fetchFeed returns its launched Job, which is stored so the isActive check above can
            // see it.
            loadMoreJob = fetchFeed()
        }
    }
}
