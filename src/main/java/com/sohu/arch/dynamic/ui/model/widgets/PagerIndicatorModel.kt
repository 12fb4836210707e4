/*
 * A page indicator described as data, whose render hands the whole model, page info and scope to
 * DynamicPagerIndicator. It names its pager only by the string attachedPagerStateId, not by a
 * state object.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.model.modifiers.RoundedCornerShapeModel
import com.sohu.arch.dynamic.ui.widget.DynamicPagerIndicator

@Stable
data class PagerIndicatorModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val attachedPagerStateId: String? = null,
    val activeColor: Color = Color.Transparent,
    val inactiveColor: Color = Color.Transparent,
    val activeSize: List<Int> = listOf(0,0),
    val inactiveSize: List<Int> = listOf(0,0),
    val shape: RoundedCornerShapeModel = RoundedCornerShapeModel(),
    val spacing: Int = 2
) : WidgetModel() {
    override fun getIdValue(): String? = id

    override fun getModifierList(): List<ModifierModel> = modifier

    override fun getLogValue(): LogModel? = log

    @Composable
    @ExperimentalPagerApi
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        DynamicPagerIndicator(this, pageInfo, scope)
    }
}
