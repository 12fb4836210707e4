/*
 * Renders a card model as a Material Card. It first resolves the model's dynamic modifier, an
 * optional per-corner shape, the colors and the elevation. It then renders each child inside the
 * card through renderWidget, passing along the same page info and scope.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.CardModel
import com.sohu.arch.dynamic.ui.utils.parseColorOrDefault

import kotlin.ExperimentalUnsignedTypes

/**
 * 渲染Card
 *
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalPagerApi
@ExperimentalUnsignedTypes
@Composable
fun renderCard(cardModel: CardModel, info: PageInfo?, scope: AnyScope?) {
    val modifier = cardModel.dynamicModifier(info, scope)
    // Each corner radius is read as a dp value. With no shape in the model, the theme's medium
    // shape is used instead.
    val shape = cardModel.shape?.let {
        RoundedCornerShape(
            topStart = it.topStart.dp,
            topEnd = it.topEnd.dp,
            bottomEnd = it.bottomEnd.dp,
            bottomStart = it.bottomStart.dp,
        )
    } ?: MaterialTheme.shapes.medium

    // The theme's surface and onSurface colors are passed as the defaults when the model's
    // background and content colors are parsed.
    Card(
        modifier,
        shape,
        cardModel.backgroundColor.parseColorOrDefault(MaterialTheme.colors.surface),
        cardModel.contentColor.parseColorOrDefault(MaterialTheme.colors.onSurface),
        elevation = cardModel.elevation.dp
    ) {
        // Children get the card's incoming scope unchanged, because the card adds no layout scope
        // of its own.
        cardModel.children.forEach {
            renderWidget(it, info, scope)
        }
    }
}
