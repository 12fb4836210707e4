/*
 * Describes a banner widget as an immutable data model and draws it by passing the whole model,
 * page info and scope to DynamicBanner.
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
import com.sohu.arch.dynamic.ui.widget.DynamicBanner

/**
 * With no arguments the banner is horizontal, cannot be dragged, has no item spacing and an
 * offscreen limit of 2, and loops automatically with an interval of 3000.
 */
@Stable
public data class BannerModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val isVertical: Boolean = false,
    val dragEnabled: Boolean = false,
    val reverseLayout: Boolean = false,
    val itemSpacing: Int = 0,
    val offscreenLimit: Int = 2,
    val bannerItems: List<WidgetModel> = emptyList(),
    val shareState: Boolean = false,
    val isAutoLoop: Boolean = true,
    val intervalTime: Long = 3000,
) : WidgetModel() {

    /**
     * These experimental-API markers make render experimental itself, so any caller must also opt
     * in to them.
     */
    @ExperimentalPagerApi
    @ExperimentalFoundationApi
    @ExperimentalComposeUiApi
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // Passes the model itself, so DynamicBanner gets every field; render adds no state of its
        // own.
        DynamicBanner(this, pageInfo, scope)
    }
}
