/*
 * Renders a banner widget as a vertical or horizontal pager over its items. It chains the widget's
 * own modifiers with a touch spy that sets a shared held flag. It then hands the pager state, a
 * shared page counter and that flag to a page renderer for each item index.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.BannerModel
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel

/**
 * 轮播图：自动循环时页数不设上限，第 n 页显示 bannerItems[n % size]；按住时暂停轮播
 */
@ExperimentalPagerApi
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@ExperimentalUnsignedTypes
@Composable
fun DynamicBanner(bannerModel: BannerModel, pageInfo: PageInfo?, scope: AnyScope?) {
    // With no items nothing is drawn, which also keeps size from being zero in the n % size
    // lookup.
    if (bannerModel.bannerItems.isEmpty()) return
    val viewModel: DynamicViewModel = viewModel()
    val lifecycle = viewModel.screenLifecycle.observeAsState()
    // remember with no key computes this once, so a pageInfo the parent passes later is ignored;
    // the fallback wraps the view model's lifecycle state.
    val info = remember { pageInfo ?: PageInfo(lifecycle, null) }
    val pagerState = rememberPagerState()
    // Runs on every recomposition and stores the same pagerState under the widget id, so other
    // code can read the banner's position.
    if (bannerModel.shareState && bannerModel.id != null) {
        viewModel.putSharedData(bannerModel.id, pagerState)
    }
    val page = remember { mutableStateOf(0) }
    val dragged = remember { mutableStateOf(false) }
    val modifier = bannerModel.dynamicModifier(info, scope)
        // A spy sees the whole gesture, release included; an interop filter that declines the
        // press gets no further events, so the held flag would never clear.
        .motionEventSpy(DynamicBannerTouchListener(dragged)::invoke)
    // With auto loop the pager gets Int.MAX_VALUE pages, so scrolling forward never reaches an
    // end; otherwise there is exactly one page per item.
    val count = if (bannerModel.isAutoLoop) Int.MAX_VALUE else bannerModel.bannerItems.size
    if (bannerModel.isVertical) {
        VerticalPager(
            count = count,
            modifier = modifier,
            state = pagerState,
            reverseLayout = bannerModel.reverseLayout,
            itemSpacing = bannerModel.itemSpacing.dp,
            userScrollEnabled = bannerModel.dragEnabled
        ) { index ->
            DynamicBannerVerticalPage(pagerState, bannerModel, info, page, dragged).renderPage(this, index)
        }
    } else {
        HorizontalPager(
            count = count,
            modifier = modifier,
            state = pagerState,
            reverseLayout = bannerModel.reverseLayout,
            itemSpacing = bannerModel.itemSpacing.dp,
            userScrollEnabled = bannerModel.dragEnabled
        ) { index ->
            DynamicBannerHorizontalPage(pagerState, bannerModel, info, page, dragged).renderPage(this, index)
        }
    }
}
