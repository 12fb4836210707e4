/*
 * Renders a row widget as a Compose Row, taking its modifier, horizontal arrangement and vertical
 * alignment from the RowModel and rendering its children inside it.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ExperimentalComposeUiApi
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.RowScopeModel
import com.sohu.arch.dynamic.ui.model.widgets.RowModel
import kotlin.ExperimentalUnsignedTypes

/**
 * Row组件渲染模板
 */

@ExperimentalPagerApi
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalUnsignedTypes
@Composable
fun renderRow(rowModel: RowModel, pageInfo: PageInfo?, anyScope: AnyScope?) {
    Row(
            modifier = rowModel.dynamicModifier(pageInfo, anyScope),
            horizontalArrangement = rowModel.toArrangement(rowModel.horizontalArrangement),
            verticalAlignment = BiasAlignment.Vertical(rowModel.verticalAlignment)
    ) {
        // Children get the Row's own scope wrapped in RowScopeModel, not the anyScope passed in.
        renderWidgets(rowModel.children, pageInfo, RowScopeModel(this))
    }
}
