/*
 * Shows server-described screens in an Activity. setDynamicContent registers lifecycle callbacks
 * that forward screen states to a DynamicViewModel, then sets Compose content that asks that view
 * model to load the URL. RootContent reads the state stored under the URL and draws widgets, a
 * loading indicator, or an error view whose retry repeats the same request. Inside the Activity's
 * setContent, viewModels() and viewModel() resolve against the same Activity owner, so they return
 * the same instance.
 */
@file:JvmName("DynamicActivityExtKt")

package com.sohu.arch.dynamic.ui.view

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.IHttpClient
import com.sohu.arch.dynamic.ui.model.DynamicLifecycleObserver
import com.sohu.arch.dynamic.ui.model.ScreenLifecycle
import com.sohu.arch.dynamic.ui.model.UiState
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel
import com.sohu.arch.dynamic.ui.utils.Logger
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel
import com.sohu.arch.dynamic.ui.widget.renderWidgets
import com.sohu.arch.dynamic.ui.widget.status.ErrorView
import com.sohu.arch.dynamic.ui.widget.status.Loading
import kotlin.ExperimentalUnsignedTypes

@ExperimentalFoundationApi
@ExperimentalUnsignedTypes
@ExperimentalComposeUiApi
@ExperimentalPagerApi
@Composable
internal fun RootContent(key: String, retry: () -> Unit) {
    val vm: DynamicViewModel = viewModel()
    // If nothing is stored for key, or the state is none of the three checked kinds, nothing is
    // drawn.
    val timeState = vm.dataStates[key]
    if (timeState is UiState.Success<List<WidgetModel>>) {
        Logger.logWtf("Activity render:" + System.currentTimeMillis())
        renderWidgets(timeState.result, null, null)
    }
    if (timeState is UiState.Loading) {
        timeState.layout
        Loading()
    }
    if (timeState is UiState.Error) {
        // Retry calls the caller's lambda, which in setDynamicContent requests the same URL again.
        ErrorView(errorInfo = timeState.errorInfo, onRetry = { retry() })
    }

}


/**
 * 在Activity中使用
 */
@ExperimentalFoundationApi
@ExperimentalUnsignedTypes
@ExperimentalComposeUiApi
@ExperimentalPagerApi
fun ComponentActivity.setDynamicContent(
    method: IHttpClient.Method,
    url: String?,
    body: String?
) {
    // Without a URL no observer is registered and the content is left unchanged.
    if (url == null) {
        return
    }
    Logger.logWtf("Activity startTime:" + System.currentTimeMillis())
    // This is a lazy delegate, so the view model is only fetched when a callback or the content
    // first uses it.
    val vm: DynamicViewModel by viewModels()
    val lifecycle = this.lifecycle
    // Maps Activity lifecycle events to ScreenLifecycle values on the view model. A resume is
    // reported as Back.
    val observer = let {
        val lifecycleObserver = DynamicLifecycleObserver()
        lifecycleObserver.onResumeCallback = {
            vm.setLifecycle(ScreenLifecycle.Back)
        }
        lifecycleObserver.onCreateCallback = {
            vm.setLifecycle(ScreenLifecycle.Create)
        }
        lifecycleObserver.onPauseCallback = {
            vm.setLifecycle(ScreenLifecycle.Pause)
        }
        // The observer removes itself on destroy, so it does not outlive this Activity's
        // lifecycle.
        lifecycleObserver.onDestroyCallback = {
            lifecycle.removeObserver(lifecycleObserver)
        }
        lifecycle.addObserver(lifecycleObserver)
        lifecycleObserver
    }
    this.setContent {
        // SideEffect runs after every successful composition of this content, so the request is
        // sent each time the root recomposes.
        SideEffect {
            vm.requestObservableData(url, method, url, body)
        }
        Logger.logDebug("cs", "root 重组")
        // The URL is also the key under which the view model stores this screen's state.
        RootContent(url) {
            vm.requestObservableData(url, method, url, body)
        }
    }
}
