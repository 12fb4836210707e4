/*
 * Describes a pager widget as immutable data: orientation, drag, reverse order, item spacing,
 * offscreen limit, state sharing and the child widgets shown as pages. render draws it by passing
 * itself, the page info and the scope it receives on to dynamicPager.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.ExperimentalComposeUiApi
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.widget.dynamicPager

/**
 * Every field has a default, so a model that sets only pageItems gets isVertical false, drag off,
 * no spacing and an offscreen limit of 1.
 */
@Stable
data class PagerModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val isVertical: Boolean = false,
    val dragEnabled: Boolean = false,
    val reverseLayout: Boolean = false,
    val itemSpacing: Int = 0,
    val offscreenLimit: Int = 1,
    val shareState: Boolean = false,
    val pageItems: List<WidgetModel> = emptyList()
): WidgetModel() {

    /**
     * These opt-in markers on render pass the same opt-in requirement on to every caller of
     * render.
     */
    @ExperimentalPagerApi
    @ExperimentalFoundationApi
    @ExperimentalComposeUiApi
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        dynamicPager(pagerModel = this, pageInfo = pageInfo, scope = scope)
    }
}
