/*
 * Renders a stub widget whose content is loaded through the shared DynamicViewModel. renderStub
 * watches the screen lifecycle and, when the stub's trigger list names the current Create or Back
 * stage, starts a Get request keyed by the stub's id. renderStubItems then draws whatever state
 * the view model holds under that id as a shimmer, an error view or the loaded widgets.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.IHttpClient
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.ScreenLifecycle
import com.sohu.arch.dynamic.ui.model.UiState
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.StubModel
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel
import com.sohu.arch.dynamic.ui.utils.Logger
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel
import com.sohu.arch.dynamic.ui.widget.status.ErrorView
import com.sohu.arch.dynamic.ui.widget.status.Shimmer
import kotlin.ExperimentalUnsignedTypes

/**
 * Stub组件渲染模板
 */
@ExperimentalPagerApi
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@ExperimentalUnsignedTypes
@Composable
fun renderStub(stubModel: StubModel, pageInfo: PageInfo?, anyScope: AnyScope?) {
    // The id keys both the request and the stored state, so a stub without one is logged and draws
    // nothing.
    if (stubModel.id.isNullOrEmpty()) {
        Logger.logInfo("DynamicStub", "You must set an id for each stub view!")
        return
    }
    val viewModel: DynamicViewModel = viewModel(DynamicViewModel::class.java, checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    })
    // Reading the LiveData as state makes this recompose on each lifecycle change; before the
    // first value it is null, so no request starts.
    val currentLife = viewModel.screenLifecycle.observeAsState().value
    if (currentLife == ScreenLifecycle.Create) {
        if (stubModel.trigger.contains(ScreenLifecycle.Create)) {
            // LaunchedEffect issues the request once per entry into Create for this id, not on
            // each recomposition while the lifecycle stays at Create.
            LaunchedEffect(currentLife, stubModel.id) {
                // The final argument is false here and true for the Back request; otherwise both
                // calls are the same.
                viewModel.requestObservableData(
                        stubModel.id,
                        IHttpClient.Method.Get,
                        stubModel.inflater,
                        null,
                        false
                )
            }
        }
    } else if (currentLife == ScreenLifecycle.Back) {
        if (stubModel.trigger.contains(ScreenLifecycle.Back)) {
            // Each return to Back brings this effect back into composition and issues a new
            // request.
            LaunchedEffect(currentLife, stubModel.id) {
                viewModel.requestObservableData(
                        stubModel.id,
                        IHttpClient.Method.Get,
                        stubModel.inflater,
                        null,
                        true
                )
            }
        }
    }
    // Runs whether or not a request was started, so any state already stored for the id is shown.
    renderStubItems(stubModel, pageInfo, anyScope)
}

@ExperimentalPagerApi
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
@ExperimentalUnsignedTypes
private fun renderStubItems(stubModel: StubModel, pageInfo: PageInfo?, anyScope: AnyScope?) {
    // Same class and owner as in renderStub, so this is the same DynamicViewModel instance.
    val viewModel: DynamicViewModel = viewModel(DynamicViewModel::class.java, checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    })
    // The cast is unchecked; a missing entry yields null and nothing is drawn.
    val uiState: UiState<List<WidgetModel>>? = viewModel.dataStates[stubModel.id] as UiState<List<WidgetModel>>?
    uiState?.apply {
        if (uiState is UiState.Success) {
            renderWidgets((uiState as UiState.Success<List<WidgetModel>>).result, pageInfo, anyScope)
        }
        // Loading shows the Shimmer placeholder.
        if (uiState is UiState.Loading) {
            (uiState as UiState.Loading).layout.also {
                Shimmer()
            }
        }
        // Error shows ErrorView with the state's errorInfo.
        if (uiState is UiState.Error) {
            ErrorView((uiState as UiState.Error).errorInfo)
        }
    }
}
