/*
 * Reads the pager state's current and target pages during composition and keys a launched effect
 * on both, so the effect is cancelled and relaunched whenever either page number changes.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.sohu.arch.dynamic.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.google.accompanist.pager.PagerState
import com.sohu.arch.dynamic.ui.model.PageInfo

/**
 * 当前页或目标页变化时重新启动的副作用
 * */
class DynamicPagerPageEffect(
    private val state: PagerState,
    private val pages: List<PageInfo>,
) {
    @Composable
    operator fun invoke() {
        // Reading both values in composition subscribes this composable to them, so paging
        // recomposes it and re-checks the effect keys.
        val targetPage = state.targetPage
        val currentPage = state.currentPage
        LaunchedEffect(currentPage, targetPage) {
        }
    }
}
