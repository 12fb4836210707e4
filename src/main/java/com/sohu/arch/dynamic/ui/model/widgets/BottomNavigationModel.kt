/*
 * Describes a bottom navigation bar as immutable data (optional colour strings, an elevation and a
 * list of item models) and draws it by handing the whole model, together with the page info and
 * scope, to DynamicBottomNavigation.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.widget.DynamicBottomNavigation

/**
 * Every field has a default (null, an empty list, or an elevation of 8), so a model can be built
 * with no arguments.
 */
@Stable
data class BottomNavigationModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val backgroundColor: String? = null,
    val contentColor: String? = null,
    val elevation: Int = 8,
    val items: List<BottomNavigationItemModel> = emptyList(),
) : WidgetModel() {

    @Composable
    @ExperimentalPagerApi
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // Passes this model unchanged, with pageInfo and scope that may both be null.
        DynamicBottomNavigation(this, pageInfo, scope)
    }
}
