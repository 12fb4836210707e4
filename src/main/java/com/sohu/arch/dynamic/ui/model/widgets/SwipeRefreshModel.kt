/*
 * Holds the settings of a pull-to-refresh widget as an immutable data model and renders it by
 * passing itself, the page info and scope to DynamicSwipeRefresh. The constructor defaults mean a
 * model built with no arguments already has usable settings.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.ExperimentalComposeUiApi
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.ScreenLifecycle
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.IAlignment
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.widget.DynamicSwipeRefresh

/**
 * 下拉刷新
 */
@Stable
data class SwipeRefreshModel(

    override val id: String? = null,

    override val modifier: List<ModifierModel> = emptyList(),

    override val log: LogModel? = null,

    // 是否可用
    val swipeEnabled: Boolean = true,

    // 刷新链接
    val refreshUrl: String? = null,

    // 触发距离
    val refreshTriggerDistance: Int = 80,

    // 加载指示器位置
    val indicatorAlignment: IAlignment.AlignmentModel = IAlignment.AlignmentModel.topCenter,
    // 指示器 padding
    val indicatorPadding: Int = 0,
    // 是否裁减掉padding
    val clipIndicatorToPadding: Boolean = true,

    // 触发刷新的生命周期
    val trigger: List<ScreenLifecycle> = listOf(ScreenLifecycle.Create),

    ) : WidgetModel() {

    /**
     * These opt-in annotations pass the experimental Foundation, Compose UI and pager API
     * requirements on to every caller of render.
     */
    @ExperimentalFoundationApi
    @ExperimentalComposeUiApi
    @ExperimentalPagerApi
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // Reads every setting from this model. The defaults are swiping enabled, no refreshUrl, a
        // trigger distance of 80, a top-centre indicator with padding 0 that is clipped, and a
        // trigger list holding only ScreenLifecycle.Create.
        DynamicSwipeRefresh(
            swipeRefreshModel = this,
            pageInfo = pageInfo,
            scope = scope
        )
    }

}
