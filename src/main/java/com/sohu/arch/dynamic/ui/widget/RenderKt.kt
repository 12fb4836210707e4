/*
 * Renders widget models while tying each to a PageInfo that tracks page selection and lifecycle
 * state. A PageInfo comes from the caller or is created once from the shared view model's observed
 * screen lifecycle. The first call to find that PageInfo without a widget binds its widget and
 * owns it: it selects root pages, deselects on disposal, and logs resolved-state changes. Every
 * widget then renders itself with the PageInfo and scope, plus its optional log.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.lifecycle.viewmodel.compose.viewModel

import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel
import com.sohu.arch.dynamic.ui.utils.Logger
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel

import kotlin.ExperimentalUnsignedTypes

@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
@ExperimentalPagerApi
@ExperimentalUnsignedTypes
fun renderWidgets(widgets: List<WidgetModel>, parent: PageInfo?, scope: AnyScope?) =
    widgets.forEach { widget -> renderWidget(widget, parent, scope) }

@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
@ExperimentalPagerApi
@ExperimentalUnsignedTypes
fun renderWidget(widget: WidgetModel, parent: PageInfo?, scope: AnyScope?) {

    // Resolved from the nearest ViewModelStoreOwner, so widgets under one owner share the same
    // lifecycle source.
    val viewModel: DynamicViewModel = viewModel()
    val state = viewModel.screenLifecycle.observeAsState()
    val pageInfo = remember {
        // Computed only on first composition; a different parent passed on later recompositions is
        // not picked up.
        parent ?: PageInfo(state, null)
    }
    val init = remember {
        // True only when this call performs the binding; a parent PageInfo that already holds a
        // widget yields false, so nested widgets reuse the page without owning it.
        val flag = !pageInfo.hasWidget()
        if (flag) {
            pageInfo.bindWidget(widget)
            Logger.logInfo("DynamicUI", "create page: $pageInfo")
            if (pageInfo.parent == null) {
                // 根元素默认选中
                pageInfo.setSelected(true)
            }
        }
        flag
    }

    /*remember : 在组合（第一次调用内容）期间计算值，并在重组（之后的调用）期间返回该值。*/

    DisposableEffect(true) {
        onDispose {
            // Only the owning call deselects, so a nested widget leaving composition leaves its
            // parent page selected.
            if (init) {
                pageInfo.setSelected(false)
            }
        }
    }
    if (init) {
        ExecuteComposable {
            val resolvedState = pageInfo.resolvedState.value
            // Restarts whenever a new resolved state arrives; null states are not logged.
            LaunchedEffect(resolvedState) {
                if (pageInfo.resolvedState.value != null) {
                    Logger.logInfo("AcmeDynamicUI", "$pageInfo【PAGE_STATE】: ${pageInfo.resolvedState.value}")
                }
            }
        }
    }
    widget.render(pageInfo, scope)
    widget.log?.let { log ->
        DynamicLog(log, pageInfo, showRates = init)
    }
}

/**
 * Runs [content] in a restartable scope of its own, so the state it reads recomposes only it.
 */
@Composable
fun ExecuteComposable(content: @Composable () -> Unit) {
    content()
}
