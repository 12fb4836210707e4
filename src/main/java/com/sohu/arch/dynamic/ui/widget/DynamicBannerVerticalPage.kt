@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.sohu.arch.dynamic.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.PagerScopeModel
import com.sohu.arch.dynamic.ui.model.widgets.BannerModel
import kotlinx.coroutines.delay

/**
 * 轮播图竖向滑动页
 *
 * @param model 轮播图数据模型
 * @param info Serial状态数据模型
 * @param page 页面指示器
 * @param dragged 悬浮状态指示器
 */
@ExperimentalPagerApi
class DynamicBannerVerticalPage(
    private val pagerState: PagerState,
    private val model: BannerModel,
    private val info: PageInfo,
    private val page: MutableState<Int>,
    private val dragged: MutableState<Boolean>
) {
    /**
     * Renders one vertical pager page and, when auto loop is on, drives the automatic scrolling.
     */
    @Composable
    fun renderPage(scope: PagerScope, index: Int) {
        // 页面事件
        page.value = pagerState.currentPage + 1
        // 轮播图
        renderWidget(
            model.bannerItems[index % model.bannerItems.size],
            info,
            PagerScopeModel(scope)
        )
        // 自动循环
        if (model.isAutoLoop) {
            // Keyed on the held flag, so a press cancels this loop and a release restarts it,
            // giving a full interval again.
            LaunchedEffect(dragged.value) {
                if (dragged.value) return@LaunchedEffect
                delay(model.intervalTime)
                while (true) {
                    // page holds the next page, one past the current page, so each tick advances
                    // by one. For example, current page 2 sets page to 3.
                    pagerState.animateScrollToPage(page.value)
                    page.value += 1
                    delay(model.intervalTime)
                }
            }
        }
    }
}
