/*
 * Describes a widget that carries an optional id, a modifier list, an optional log model and an
 * ordered list of child widgets. Rendering does no work here: it hands the whole model to
 * renderRange.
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
import com.sohu.arch.dynamic.ui.widget.renderRange

@Stable
data class RangeModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val children: List<WidgetModel> = emptyList(),
) : WidgetModel() {

    /**
     * Because these opt-in markers sit on render, every caller must also opt in to the same
     * experimental APIs.
     */
    @ExperimentalFoundationApi
    @ExperimentalComposeUiApi
    @ExperimentalPagerApi
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // pageInfo and scope are forwarded unchanged, so nulls reach renderRange as given.
        renderRange(this, pageInfo, scope)
    }

}
