/*
 * Renders one horizontal pager page. For a given index, it pairs the model's page item with the
 * page info at the same position, and renders that widget inside the pager scope wrapped as a
 * PagerScopeModel.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.sohu.arch.dynamic.ui.widget

import androidx.compose.runtime.Composable

import com.google.accompanist.pager.PagerScope
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.PagerScopeModel
import com.sohu.arch.dynamic.ui.model.widgets.PagerModel

/**
 * 动态渲染水平方向Page
 * */
class DynamicPagerHorizontalPage(
    private val model: PagerModel,
    private val pages: List<PageInfo>,
) {
    @Composable
    fun renderHorizontalPage(scope: PagerScope, index: Int) {
        // Both lists are read with the same index, so pages must have at least as many entries as
        // any index requested here. An index past the end of either list throws
        // IndexOutOfBoundsException.
        renderWidget(model.pageItems[index], pages[index], PagerScopeModel(scope))
    }
}
