/*
 * Describes a row widget with an id, modifiers, an optional log model, a horizontal arrangement, a
 * vertical alignment value and ordered children. render passes the model itself to renderRow, so
 * changes to these fields take effect only through what renderRow reads.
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
import com.sohu.arch.dynamic.ui.model.modifiers.IHorizontalArrange
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.widget.renderRow

@Stable
data class RowModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val horizontalArrangement: IHorizontalArrange.Model? = IHorizontalArrange.Model.start,
    val verticalAlignment: Float = -1f,
    val children: List<WidgetModel> = emptyList()
) : WidgetModel(), IHorizontalArrange {

    @ExperimentalFoundationApi
    @ExperimentalComposeUiApi
    @ExperimentalPagerApi
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // Forwards the model with pageInfo and scope unchanged, so renderRow can read the children
        // and layout settings.
        renderRow(this, pageInfo, scope)
    }

}
