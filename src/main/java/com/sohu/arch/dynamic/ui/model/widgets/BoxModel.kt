/*
 * Describes a box container as immutable data: modifiers, a content alignment, a
 * propagateMinConstraints flag and a list of child widget models. Because children are any
 * WidgetModel, boxes can nest other boxes. render passes the whole model, page info and scope to
 * DynamicBox, which does the drawing.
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
import com.sohu.arch.dynamic.ui.model.modifiers.IAlignment
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.widget.DynamicBox

/**
 * Implements IAlignment besides WidgetModel. contentAlignment defaults to topStart and children
 * defaults to an empty list, so a default box holds nothing.
 */
@Stable
data class BoxModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val contentAlignment: IAlignment.AlignmentModel = IAlignment.AlignmentModel.topStart,
    val propagateMinConstraints: Boolean = false,
    val children: List<WidgetModel> = emptyList(),
) : WidgetModel(), IAlignment {

    @ExperimentalFoundationApi
    @ExperimentalComposeUiApi
    @Composable
    @ExperimentalPagerApi
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // The opt-in annotations on render let it call code marked with these experimental Compose
        // and pager APIs.
        DynamicBox(this, pageInfo, scope)
    }
}
