/*
 * Renders a pager model as a horizontal or vertical pager with one page per page item. The pager's
 * PageInfo is either the one passed in or a new root. It gets one child PageInfo per page, created
 * once and added as its sub-pages. The page whose index becomes current is marked selected. When
 * the model asks to share state and has an id, the PagerState is stored in the DynamicViewModel
 * under that id, and a tab row looks it up there by its attach id.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.PagerModel
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel

/**
 * 动态渲染Pager：每个 pageItem 一页，每页有自己的 PageInfo，当前页被选中；
 * shareState 时以 id 共享 PagerState，供 TabRow 与指示器联动
 */
@ExperimentalPagerApi
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@ExperimentalUnsignedTypes
@Composable
fun dynamicPager(pagerModel: PagerModel, pageInfo: PageInfo?, scope: AnyScope?) {
    val viewModel: DynamicViewModel = viewModel()
    val lifecycle = viewModel.screenLifecycle.observeAsState()
    // remember without keys builds this once while the call stays in composition, so a later
    // pageInfo argument does not replace it.
    val info = remember { pageInfo ?: PageInfo(lifecycle, null) }
    val pages = remember {
        // The page count is fixed here at first composition, and pages.size, not pageItems.size,
        // is what both pagers receive below.
        pagerModel.pageItems.map { PageInfo(lifecycle, info) }.also { info.addSubPages(it) }
    }
    val state = rememberPagerState()
    if (pagerModel.shareState && pagerModel.id != null) {
        // Runs on every recomposition and puts the same remembered state object each time.
        viewModel.putSharedData(pagerModel.id, state)
    }
    DynamicPagerPageEffect(state, pages)()
    LaunchedEffect(state.currentPage) {
        // Reruns whenever the current page changes, so a swipe from 0 to 1 selects pages[1];
        // getOrNull skips it when there are no pages.
        pages.getOrNull(state.currentPage)?.setSelected(true)
    }
    val modifier = pagerModel.dynamicModifier(info, scope)
    // reverseLayout, itemSpacing in dp and dragEnabled from the model apply the same way in both
    // orientations.
    if (pagerModel.isVertical) {
        VerticalPager(
            count = pages.size,
            modifier = modifier,
            state = state,
            reverseLayout = pagerModel.reverseLayout,
            itemSpacing = pagerModel.itemSpacing.dp,
            userScrollEnabled = pagerModel.dragEnabled
        ) { index ->
            DynamicPagerVerticalPage(pagerModel, info).renderVerticalPage(this, index)
        }
    } else {
        HorizontalPager(
            count = pages.size,
            modifier = modifier,
            state = state,
            reverseLayout = pagerModel.reverseLayout,
            itemSpacing = pagerModel.itemSpacing.dp,
            userScrollEnabled = pagerModel.dragEnabled
        ) { index ->
            DynamicPagerHorizontalPage(pagerModel, pages).renderHorizontalPage(this, index)
        }
    }
}
