/*
 * Renders a range widget: its children are handed to the shared DynamicViewModel under the range's
 * id, then the state kept for that id is read back and each WidgetModel in it is rendered with the
 * caller's pageInfo and anyScope.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.RangeModel
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel

/**
 * Range组件渲染模板
 */
@ExperimentalPagerApi
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
fun renderRange(rangeModel: RangeModel, pageInfo: PageInfo?, anyScope: AnyScope?) {
    // Throws IllegalStateException when no ViewModelStoreOwner is provided; otherwise the owner's
    // single DynamicViewModel instance is reused.
    val viewModel: DynamicViewModel =
        viewModel(DynamicViewModel::class.java, checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        })
    // Runs on every recomposition; a null id skips this and also leaves result null below, so
    // nothing is drawn.
    rangeModel.id?.let { viewModel.replaceWidgets(it, rangeModel.children) }
    ExecuteComposable {
        val result =
            rangeModel.id?.let { viewModel.getState(it).value }
        // Only a List result is drawn, and elements that are not WidgetModel are skipped.
        if (result is List<*>) {
            result.forEach {
                (it as? WidgetModel)?.let { widget ->
                    renderWidget(widget, pageInfo, anyScope)
                }
            }
        }
    }
}
