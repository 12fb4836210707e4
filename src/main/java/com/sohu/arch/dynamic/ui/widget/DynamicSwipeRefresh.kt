/*
 * Shows a pull-to-refresh container whose widget list comes from the DynamicViewModel data state
 * stored under the model's id. Loads start on screen lifecycle triggers and on user swipes.
 * DynamicSwipeRefresh checks the observed screen lifecycle against the model's trigger list to
 * decide whether to request data, then passes a reload lambda to DynamicSwipeRefreshContent. That
 * composable keeps a local refreshing flag: a swipe sets it, and an effect runs the reload, holds
 * the indicator, clears the flag and reports an expose event. Requests and the dataStates lookup
 * use the same id.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.lifecycle.viewmodel.compose.viewModel

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.sohu.arch.dynamic.ui.IHttpClient
import com.sohu.arch.dynamic.ui.log.LogManager
import com.sohu.arch.dynamic.ui.model.LogEventCategory
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.ScreenLifecycle
import com.sohu.arch.dynamic.ui.model.UiState
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.SwipeRefreshModel
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel
import com.sohu.arch.dynamic.ui.utils.Logger
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel
import com.sohu.arch.dynamic.ui.widget.status.ErrorView
import com.sohu.arch.dynamic.ui.widget.status.Shimmer

import kotlinx.coroutines.delay

import kotlin.ExperimentalUnsignedTypes

@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
@ExperimentalPagerApi
fun DynamicSwipeRefresh(swipeRefreshModel: SwipeRefreshModel, pageInfo: PageInfo?, scope: AnyScope?) {
    Logger.logDebug(subTag = "DynamicSwipeRefresh", "refresh 重组")
    // A null or empty id stops all rendering, because that id keys every request and the
    // dataStates lookup.
    if (swipeRefreshModel.id.isNullOrEmpty()) {
        Logger.logDebug(subTag = "DynamicSwipeRefresh", "You must set an id for swipe refresh view!")
        return
    }

    val dynamicViewModel: DynamicViewModel = viewModel()
    val screenLifecycle: ScreenLifecycle? by dynamicViewModel.screenLifecycle.observeAsState()
    // Only Create and Back can start a load here, and only if the model's trigger list holds them.
    // A null or any other lifecycle value requests nothing.
    when (screenLifecycle) {
        ScreenLifecycle.Create -> {
            if (swipeRefreshModel.trigger.contains(ScreenLifecycle.Create)) {
                Logger.logDebug(subTag = "DynamicSwipeRefresh", "swipeRefresh trigger create")
                // LaunchedEffect issues the request once per entry into Create for this id, not on
                // each recomposition while the lifecycle stays at Create.
                LaunchedEffect(screenLifecycle, swipeRefreshModel.id) {
                    dynamicViewModel.requestObservableData(swipeRefreshModel.id, IHttpClient.Method.Get, swipeRefreshModel.refreshUrl, null, forceRemote = false)
                }
            }
        }
        ScreenLifecycle.Back -> {
            if (swipeRefreshModel.trigger.contains(ScreenLifecycle.Back)) {
                Logger.logDebug(subTag = "DynamicSwipeRefresh", "swipeRefresh trigger back")
                // Returning to the screen reloads the data with forceRemote = true, whereas the
                // Create case passes false.
                LaunchedEffect(screenLifecycle, swipeRefreshModel.id) {
                    dynamicViewModel.requestObservableData(swipeRefreshModel.id, IHttpClient.Method.Get, swipeRefreshModel.refreshUrl, null, forceRemote = true)
                }
            }
        }
        else -> {
        }
    }

    // This lambda ignores its Boolean and always forces a remote fetch.
    DynamicSwipeRefreshContent(swipeRefreshModel, pageInfo, scope) {
        dynamicViewModel.requestObservableData(swipeRefreshModel.id, IHttpClient.Method.Get, swipeRefreshModel.refreshUrl, null, forceRemote = true)
    }
}

@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
@ExperimentalPagerApi
@ExperimentalUnsignedTypes
private fun DynamicSwipeRefreshContent(swipeRefreshModel: SwipeRefreshModel, pageInfo: PageInfo?, scope: AnyScope?, loadWidgetsData: (Boolean) -> Unit) {
    var refreshing by remember { mutableStateOf(false) }
    val dynamicViewModel: DynamicViewModel = viewModel()

    // Keyed on refreshing, the effect restarts each time the flag changes. Clearing the flag at
    // the end relaunches it, and that run does nothing.
    LaunchedEffect(refreshing) {
        if (refreshing) {
            val now = System.currentTimeMillis()
            // The Boolean callback argument is ignored by the lambda passed in from
            // DynamicSwipeRefresh, so false and true both trigger the same refresh request with
            // forceRemote = true.
            loadWidgetsData.invoke(false)
            // loadWidgetsData is not a suspend lambda, so this measures only the time until the
            // call returns. For example, a call that returns after 300 ms leads to a 700 ms delay,
            // and one that returns after 1200 ms leads to none.
            val durationTime = System.currentTimeMillis() - now
            // Keep the refresh indicator visible for at least one second.
            if (durationTime < 1000) {
                delay(1000 - durationTime)
            }
            refreshing = false
            // An expose event is reported after each completed swipe refresh, and only when the
            // model's log holds an event under categoryExpose.
            swipeRefreshModel.log?.events?.get(LogEventCategory.categoryExpose)?.let {
                LogManager.reportEvent(it.id, it.category, swipeRefreshModel.log, it.aext)
            }
        }
    }

    // The indicator follows the refreshing flag. onRefresh only sets the flag, and the effect
    // above does the loading.
    SwipeRefresh(
        modifier = swipeRefreshModel.dynamicModifier(pageInfo, scope),
        state = rememberSwipeRefreshState(refreshing),
        onRefresh = { refreshing = true },
        content = {
            @Suppress("UNCHECKED_CAST")
            val uiState = dynamicViewModel.dataStates[swipeRefreshModel.id] as UiState<List<WidgetModel>>?
            uiState?.let { state ->
                if (state is UiState.Success) {
                    // A missing state renders nothing. Success renders the widget list, Loading
                    // shows a shimmer and Error shows a retry view.
                    renderWidgets(state.result, pageInfo, scope)
                }
                if (state is UiState.Loading) {
                    state.layout
                    Shimmer()
                }
                if (state is UiState.Error) {
                    // A retry skips the refreshing flag, so there is no indicator, no one-second
                    // minimum and no expose event.
                    ErrorView(state.errorInfo) {
                        loadWidgetsData.invoke(true)
                    }
                }
            }
        })
}
