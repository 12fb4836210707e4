/*
 * Holds a banner model, page state and parent scope so the banner can be drawn later:
 * renderContent passes all three unchanged to DynamicBanner, which does the actual rendering.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.sohu.arch.dynamic.ui.widget

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.BannerModel

/**
 * 轮播图内容页
 *
 * @param model 轮播图数据模型
 * @param info serial状态数据模型
 * @param scope 和父级的 Scope 有关
 */
@ExperimentalPagerApi
class DynamicBannerContent(
    private val model: BannerModel,
    private val info: PageInfo,
    private val scope: AnyScope
) {
    /**
     * Must be called from a composition; it adds no state or layout of its own.
     */
    @Composable
    fun renderContent() {
        DynamicBanner(model, info, scope)
    }
}
