/*
 * Holds one tab's settings as immutable data: colour strings for the selected and unselected
 * states, text weights defaulting to 500 and 400, an enabled flag, a click string and child
 * widgets.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel

/**
 * Stable lets Compose skip recomposition for an equal instance; data-class equality compares every
 * field, children included.
 */
@Stable
data class TabItemModel(override val id: String? = null,
                        override val modifier: List<ModifierModel> = emptyList(),
                        override val log: LogModel? = null,
                        val selectedContentColor: String? = null,
                        val unselectedContentColor: String? = null,
                        val selectedTextWeight: Int = 500,
                        val unselectedTextWeight: Int = 400,
                        val enabled: Boolean = true,
                        val click: String? = null,
                        val children: List<WidgetModel> = emptyList()
) : WidgetModel() {
    @Composable
    override fun render(page: PageInfo?, scope: AnyScope?) {
    }
}
