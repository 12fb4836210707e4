package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel

/**
 * Bottom navigation entry. selected_content_color, unselected_content_color, label, the two icons
 * and attach_to_pager have no defaults, so every construction must supply them; the colours, label
 * and icons may be null.
 */
@Stable
public data class BottomNavigationItemModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val selected: Boolean = false,
    val always_show_label: Boolean = true,
    val enabled: Boolean = true,
    val selected_content_color: String?,
    val unselected_content_color: String?,
    val label: TextModel?,
    val selected_icon: ImageModel?,
    val unselected_icon: ImageModel?,
    val attach_to_pager: Int,
) : WidgetModel() {

    /**
     * Renders nothing itself.
     */
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {

    }
}
