/*
 * Renders one vertical pager page. It takes the model's page item at the given index and renders
 * it with a single shared page info, inside the pager scope wrapped as a PagerScopeModel.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.sohu.arch.dynamic.ui.widget

import androidx.compose.runtime.Composable

import com.google.accompanist.pager.PagerScope
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.PagerScopeModel
import com.sohu.arch.dynamic.ui.model.widgets.PagerModel

/**
 * 动态渲染垂直方向Page
 * */
class DynamicPagerVerticalPage(
    private val model: PagerModel,
    private val info: PageInfo,
) {
    @Composable
    fun renderVerticalPage(scope: PagerScope, index: Int) {
        // Unlike the horizontal renderer, info is not indexed, so every page gets the same
        // PageInfo. Only model.pageItems must cover the index.
        renderWidget(model.pageItems[index], info, PagerScopeModel(scope))
    }
}
