/*
 * Renders a tab row model as a fixed or scrollable Material tab row whose selected index lives in
 * local state. The row can follow a pager: it fetches the PagerState shared in the
 * DynamicViewModel under attachToPagerId and copies the pager's current page into the selected
 * index whenever it changes. A tab tap first runs TabClickAction with the selection state and the
 * view model, then the tab's own click action through the view model. Each tab's content gets its
 * own PageInfo, a child of the row's PageInfo.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.primarySurface
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.TabRowModel
import com.sohu.arch.dynamic.ui.utils.parseColorOrDefault
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel

/**
 * 动态渲染TabRow：点击 Tab 修改选中项、滚动 attachToPagerId 对应的 Pager 并执行 Tab 的 click 动作，Pager 滑动时选中项跟随
 */
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@ExperimentalPagerApi
@ExperimentalUnsignedTypes
@Composable
fun dynamicTab(tabRowModel: TabRowModel, pageInfo: PageInfo?, scope: AnyScope?) {
    val viewModel: DynamicViewModel = viewModel()
    val lifecycle = viewModel.screenLifecycle.observeAsState()
    val info = remember { pageInfo ?: PageInfo(lifecycle, null) }
    // One PageInfo per tab is built at first composition, and pages[index] below relies on the tab
    // list keeping that size.
    val pages = remember { tabRowModel.tabs.map { PageInfo(lifecycle, info) } }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Takes the model's selectedTabIndex only once, so later changes to that field do not reset
    // the selection.
    val selected = remember { mutableStateOf(tabRowModel.selectedTabIndex) }
    // as? turns a missing id, a missing entry or a value of another type into null, and the row
    // then keeps its own selection only.
    val pagerState = tabRowModel.attachToPagerId?.let { viewModel.getSharedData(it) } as? PagerState
    if (pagerState != null) {
        LaunchedEffect(pagerState.currentPage) { selected.value = pagerState.currentPage }
    }
    val backgroundColor = tabRowModel.backgroundColor.parseColorOrDefault(MaterialTheme.colors.primarySurface)
    val contentColor = tabRowModel.contentColor.parseColorOrDefault(LocalContentColor.current)
    val indicator = @Composable { positions: List<androidx.compose.material.TabPosition> ->
        positions.getOrNull(selected.value)?.let { position ->
            tabRowModel.indicator?.let {
                // A model-defined indicator is rendered in a Box moved to the selected tab's
                // position; without one the Material default indicator is drawn there.
                Box(Modifier.tabIndicatorOffset(position)) { it.render(info, null) }
            } ?: TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(position))
        }
        // Makes the lambda return Unit to match the indicator parameter; otherwise its last
        // expression would be the nullable result of let.
        Unit
    }
    val tabs = @Composable {
        tabRowModel.tabs.forEachIndexed { index, tab ->
            Tab(
                selected = selected.value == index,
                onClick = {
                    TabClickAction(index, coroutineScope, selected, viewModel, tabRowModel)()
                    viewModel.handleAction(context, tab.click)
                },
                enabled = tab.enabled,
                selectedContentColor = tab.selectedContentColor.parseColorOrDefault(contentColor),
                unselectedContentColor = tab.unselectedContentColor.parseColorOrDefault(contentColor),
                content = { TabItemContent(tab, pages[index])(this) }
            )
        }
    }
    val modifier = tabRowModel.dynamicModifier(info, scope)
    // ScrollableTabRow lets tabs keep their own width and applies edgePadding, while TabRow splits
    // the width among all tabs.
    if (tabRowModel.scrollable) {
        ScrollableTabRow(
            selectedTabIndex = selected.value,
            modifier = modifier,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            edgePadding = tabRowModel.edgePadding.dp,
            indicator = indicator,
            tabs = tabs
        )
    } else {
        TabRow(
            selectedTabIndex = selected.value,
            modifier = modifier,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            indicator = indicator,
            tabs = tabs
        )
    }
}
