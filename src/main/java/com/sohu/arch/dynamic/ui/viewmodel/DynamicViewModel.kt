/*
 * Holds the state of a server-driven screen: named value slots in `states`, per-id request results
 * in `uiStates` that Compose observes, a lifecycle LiveData and a plain shared-data map. Requests
 * run the repository's fetchDataNew flow inside viewModelScope. requestObservableData writes
 * Loading, Error or Success into dataStates. handleAction parses an action URI and then starts a
 * request whose result is merged into a state slot through requestData, finishes the activity, or
 * hands the string to the router. Once an id holds Success, a later Loading or Error for that id
 * never replaces it, so old content stays visible.
 */
package com.sohu.arch.dynamic.ui.viewmodel

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.sohu.action_core.Actions
import com.sohu.arch.dynamic.ui.IHttpClient
import com.sohu.arch.dynamic.ui.model.Request
import com.sohu.arch.dynamic.ui.model.RequestError
import com.sohu.arch.dynamic.ui.model.ResponseResult
import com.sohu.arch.dynamic.ui.model.ScreenLifecycle
import com.sohu.arch.dynamic.ui.model.UiState
import com.sohu.arch.dynamic.ui.model.repository.DynamicRepository
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel
import com.sohu.arch.dynamic.ui.utils.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.ExperimentalUnsignedTypes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 服务端驱动UI (SDUI) 的 ViewModel，负责接收服务端下发的数据，转换为UI State，交由UI层统一渲染
 *
 * @property TAG Log打印使用的编号
 * @property states 缓存各 stateId 对应的状态，key 为 stateId
 */
@HiltViewModel
class DynamicViewModel @Inject constructor(private val repo: DynamicRepository) : ViewModel() {

    companion object {
        const val TAG = "DynamicViewModel"
    }

    /**
     * A plain HashMap, so adding a key is not observed by Compose; only reads of each entry's
     * MutableState value are. Entries are never removed while the ViewModel lives.
     */
    private val states = hashMapOf<String, MutableState<Any?>>()

    /**
     * uiStates是存储状态的数据源，MutableMap<String, UiState<List<WidgetModel>>>
     * 可以像HashMap一样操作，并且支持在Compose中观察数据变化
     */
    private val uiStates = mutableStateMapOf<String, UiState<List<WidgetModel>>>()

    /**
     * Starts as Invalidate until setLifecycle is first called.
     */
    private val lifecycle = MutableLiveData<ScreenLifecycle>(ScreenLifecycle.Invalidate)
    /**
     * Untyped values keyed by shareId; putSharedData overwrites an existing key.
     */
    private val sharedData = hashMapOf<String, Any>()

    val screenLifecycle: LiveData<ScreenLifecycle>
        get() = lifecycle

    /**
     * 页面状态，用来存储各 ui组件状态 数据源的Map
     * [UiState.Loading] 请求开始
     * [UiState.Error] 请求出错
     * [UiState.Success] 从[ResponseResult.Success]中取出的数据
     */
    val dataStates: SnapshotStateMap<String, UiState<List<WidgetModel>>>
        get() = uiStates

    @ExperimentalUnsignedTypes
    fun prefetch(prefetchUrl: String?) {
    }

    /**
     * 给对应的stateId赋于新值
     */
    fun setState(stateId: String, value: Any?) {
        // Goes through getState so that setting a slot before anything reads it still creates the
        // slot.
        getState(stateId).value = value
    }

    /**
     * 获取stateId对应的view状态，不存在时创建
     */
    fun getState(stateId: String): MutableState<Any?> {
        var state = states[stateId]
        if (state == null) {
            // A new slot holds a fresh Any() rather than null, so addWidgets on a new slot takes
            // the non-list branch and replaces it.
            state = mutableStateOf<Any?>(Any())
            states[stateId] = state
        }
        return state
    }

    /**
     * 将list加到stateId当前的列表之前；当前值不是列表时直接替换
     */
    fun addWidgets(stateId: String, list: List<Any>?) {
        val state = getState(stateId)
        val data = state.value
        // New items go in front: current [c, d] plus list [a, b] gives [a, b, c, d]. A null list
        // leaves an existing list unchanged, while a non-list value, including the placeholder, is
        // replaced even by null.
        if (data is List<*>) {
            list?.let {
                val newList = it + data
                state.value = newList
            }
        } else {
            state.value = list
        }
    }

    /**
     * 用list替换stateId当前的值
     */
    fun replaceWidgets(stateId: String, list: List<Any>?) {
        // Passing null stores null in the slot.
        getState(stateId).value = list
    }

    /**
     * 更新页面的生命周期状态
     */
    fun setLifecycle(newLifecycle: ScreenLifecycle) {
        // LiveData.setValue must be called on the main thread.
        lifecycle.value = newLifecycle
    }

    /**
     * 请求数据，外面会先进行onStart的状态修改，再请求网络数据，然后根据数据源状态修改动态组件状态
     * @param id 状态ID，对应dataStates的key
     * @param method 请求方式，可能传递的是GET 也有可能是 POST
     * @param url 请求的接口地址，为null时不请求
     * @param param 请求接口传递参数，没有参数就空着
     * @param forceRemote 是否获取服务器最新数据，默认是false
     */
    fun requestObservableData(
        id: String,
        method: IHttpClient.Method,
        url: String?,
        param: String?,
        forceRemote: Boolean = false
    ) {
        // A null url starts nothing and leaves the entry for id untouched.
        if (url != null) {
            viewModelScope.launch {
                repo.fetchDataNew(Request(method, url, param, forceRemote))
                    .onStart {
                        Logger.logInfo(TAG, "request start")
                        // onStart runs before the upstream is collected; an existing Success is
                        // kept so a refresh does not fall back to a Loading display.
                        uiStates[id]?.run {
                            if (this is UiState.Success) return@onStart
                        }
                        uiStates[id] = UiState.Loading()
                    }
                    .catch { e ->
                        Logger.logError(TAG, "ERROR!! ${e.message}")
                        uiStates[id]?.run {
                            if (this is UiState.Success) return@catch
                        }
                        // Only exceptions thrown by the upstream flow reach here; they are wrapped
                        // as UnHandledException unless Success is already shown.
                        uiStates[id] = UiState.Error(RequestError.UnHandledException(e))
                    }.collect {
                        Logger.logInfo(TAG, "收集结果")
                        // A Success result always overwrites, including an earlier Success for the
                        // same id.
                        if (it is ResponseResult.Success) {
                            uiStates[id] = UiState.Success(it.result)
                        }
                        if (it is ResponseResult.Error) {
                            val exception = it.error
                            Logger.logError(TAG, "接口 $url 请求出错")
                            uiStates[id]?.run {
                                // The return only skips this one emission; collection keeps going
                                // for later results.
                                if (this is UiState.Success) return@collect
                            }
                            uiStates[id] = UiState.Error(exception)
                        }
                    }
            }
        }
    }

    /**
     * 发送网络请求，根据对应的intent，用返回的WidgetModel集合更新target对应的状态
     */
    private fun requestData(
        method: IHttpClient.Method,
        url: String?,
        param: String?,
        target: String?,
        intent: String?,
        forceRemote: Boolean
    ) {
        if (url != null) {
            viewModelScope.launch {
                repo.fetchDataNew(Request(method, url, param, forceRemote))
                    .catch { it.printStackTrace() }.collect {
                        // Emissions are dropped when target is null or the result is not Success.
                        if (target != null) {
                            if (it is ResponseResult.Success) {
                                val result = it.result
                                // "replace" swaps the slot's value, and both "add" and "append" go
                                // through addWidgets, which puts the new items before the current
                                // ones; a null or other intent is only logged.
                                intent?.let { intent ->
                                    when (intent) {
                                        "replace" -> replaceWidgets(target, result)
                                        "add", "append" -> addWidgets(target, result)
                                        else -> Logger.logWarning(TAG, "No intent matched:$intent")
                                    }
                                } ?: run { Logger.logWarning(TAG, "No intent matched:$intent") }
                            }
                        }
                    }
            }
        }
    }

    /**
     * 获取分页数据的Flow，并通过cachedIn缓存在viewModelScope中，以便重建UI时继续显示数据
     */
    @Suppress("UNCHECKED_CAST")
    fun loadPagingData(
        path: String,
        pageSize: Int,
        pageKey: String
    ): Flow<PagingData<WidgetModel>> {
        // Each call builds a new pager flow, so caching applies to the returned flow only and
        // callers should hold on to it.
        return repo.getPagingPager(path, pageSize, pageKey).flow.cachedIn(viewModelScope)
    }

    /**
     * 处理动态事件：dynamic://screen/request 发起请求，dynamic://screen/finish 关闭页面，
     * 其他不以 dynamic://screen 开头的交给路由跳转
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleAction(context: Context, action: String?) {
        if (action == null) return
        try {
            Logger.logVerbose(TAG, "received action: $action")
            val uri = Uri.parse(action)
            val traceKey = uri.scheme + "://" + uri.authority + uri.path
            when (traceKey) {
                "dynamic://screen/request" -> {
                    // Only the exact lowercase "post" selects Post; a missing or other value means
                    // Get.
                    val method = if (uri.getQueryParameter("method") == "post") {
                        IHttpClient.Method.Post
                    } else {
                        IHttpClient.Method.Get
                    }
                    val url = uri.getQueryParameter("url")
                    val params = uri.getQueryParameter("param")
                    val targetName = uri.getQueryParameter("target")
                    val intent = uri.getQueryParameter("intent")
                    // Requests started by an action always ask the repository for fresh remote
                    // data.
                    requestData(method, url, params, targetName, intent, true)
                }
                "dynamic://screen/finish" -> {
                    // When the context is not an Activity, nothing happens.
                    if (context is Activity) {
                        context.finish()
                    }
                }
                else -> {
                    if (!traceKey.startsWith("dynamic://screen")) {
                        Actions.build(action).withContext(context).navigationWithoutResult()
                    }
                }
            }
        } catch (e: Throwable) {
            // Any Throwable from parsing, requesting or routing is logged and swallowed, so an
            // action never crashes the caller.
            Logger.logError(TAG, "ERROR!!", e)
        }
    }

    fun putSharedData(shareId: String, any: Any) {
        sharedData[shareId] = any
    }

    /**
     * Returns null when nothing was stored under shareId.
     */
    fun getSharedData(shareId: String): Any? = sharedData[shareId]
}
