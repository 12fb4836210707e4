/*
 * Renders a BoxModel as a Compose Box, taking the content alignment, min-constraint propagation
 * and modifier from the model, then renders the model's children inside it.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi

import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.BoxScopeModel
import com.sohu.arch.dynamic.ui.model.modifiers.IAlignment
import com.sohu.arch.dynamic.ui.model.widgets.BoxModel

import kotlin.ExperimentalUnsignedTypes

@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalPagerApi
@ExperimentalUnsignedTypes
@Composable
fun DynamicBox(boxModel: BoxModel, dataSource: PageInfo?, scope: AnyScope?) {
    val alignment = boxModel.toAlignment(boxModel.contentAlignment)
    val propagateMinConstraints = boxModel.propagateMinConstraints
    val modifier = boxModel.dynamicModifier(dataSource, scope)
    return Box(
        contentAlignment = alignment,
        modifier = modifier,
        propagateMinConstraints = propagateMinConstraints
    ) {
        // The children get this Box's receiver wrapped in BoxScopeModel instead of the caller's
        // scope, so the scope their rendering sees is this Box.
        renderWidgets(boxModel.children, dataSource, BoxScopeModel(this))
    }
}
