/*
 * Describes a row of tabs as immutable data and renders it by handing the whole model to
 * dynamicTab. The row carries its TabItemModel entries, the starting selected index, colours, a
 * scrollable switch with edge padding, an optional indicator spacer and an optional pager id to
 * attach to.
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
import com.sohu.arch.dynamic.ui.widget.dynamicTab

@Stable
data class TabRowModel(override val id: String? = null,
                       override val modifier: List<ModifierModel> = emptyList(),
                       override val log: LogModel? = null,
                       val selectedTabIndex: Int = 0,
                       val backgroundColor: String? = null,
                       val contentColor: String? = null,
                       val scrollable: Boolean = false,
                       val edgePadding: Int = 52,
                       val attachToPagerId: String? = null,
                       val tabs: List<TabItemModel> = emptyList(),
                       val indicator: SpacerModel? = null,
) : WidgetModel() {
    @ExperimentalFoundationApi
    @ExperimentalComposeUiApi
    @Composable
    @ExperimentalPagerApi
    override fun render(page: PageInfo?, scope: AnyScope?) {
        // render adds no logic of its own; page and scope are passed through unchanged, so all
        // layout depends on dynamicTab reading these fields.
        dynamicTab(this, page, scope)
    }
}
