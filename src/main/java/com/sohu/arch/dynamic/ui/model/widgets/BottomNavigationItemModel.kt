package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel

/**
 * Bottom navigation entry. selectedContentColor, unselectedContentColor, label, the two icons
 * and attachToPager have no defaults, so every construction must supply them; the colours, label
 * and icons may be null.
 */
@Stable
public data class BottomNavigationItemModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val selected: Boolean = false,
    val alwaysShowLabel: Boolean = true,
    val enabled: Boolean = true,
    val selectedContentColor: String?,
    val unselectedContentColor: String?,
    val label: TextModel?,
    val selectedIcon: ImageModel?,
    val unselectedIcon: ImageModel?,
    val attachToPager: Int,
) : WidgetModel() {

    /**
     * Renders nothing itself.
     */
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {

    }
}
