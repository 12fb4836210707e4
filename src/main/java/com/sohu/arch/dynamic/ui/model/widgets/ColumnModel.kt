/*
 * Describes a vertical column widget as immutable data (identifier, modifiers, log settings,
 * arrangement, alignment and child widgets). It draws itself by handing the whole model to
 * renderColumn, together with the page info and scope it receives.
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
import com.sohu.arch.dynamic.ui.model.modifiers.IVerticalArrange
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.widget.renderColumn

/**
 * As a data class, two columns with equal fields compare equal, and copy() can derive variants.
 * Children default to an empty list, arrangement to top and horizontalAlignment to -1f.
 */
@Stable
data class ColumnModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val verticalArrangement: IVerticalArrange.Model = IVerticalArrange.Model.top,
    val horizontalAlignment: Float = -1f,
    val children: List<WidgetModel> = emptyList()
) : WidgetModel(), IVerticalArrange {

    @ExperimentalFoundationApi
    @ExperimentalPagerApi
    @Composable
    @ExperimentalComposeUiApi
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // Rendering is fully delegated, and no drawing happens in this method itself.
        renderColumn(this, pageInfo, scope)
    }
}
