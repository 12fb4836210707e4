/*
 * Holds a card's settings as an immutable WidgetModel: elevation, optional background and content
 * color strings, optional corner shape and border, and child widgets. Its render step forwards the
 * model, page info and scope to renderCard, which is where these fields are read.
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
import com.sohu.arch.dynamic.ui.model.modifiers.BorderModel
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.model.modifiers.RoundedCornerShapeModel
import com.sohu.arch.dynamic.ui.widget.renderCard

/**
 * Every field has a default, so an empty constructor call gives elevation 1, null colors, shape
 * and border, and no children.
 */
@Stable
data class CardModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = listOf(),
    override val log: LogModel? = null,
    val elevation: Int = 1,
    val backgroundColor: String? = null,
    val contentColor: String? = null,
    val shape: RoundedCornerShapeModel? = null,
    val border: BorderModel? = null,
    val children: List<WidgetModel> = listOf(),
) : WidgetModel() {

    @ExperimentalFoundationApi
    @ExperimentalComposeUiApi
    @ExperimentalPagerApi
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        renderCard(this, pageInfo, scope)
    }

}
