/*
 * Renders a column model as a Compose Column. The model's vertical arrangement and horizontal bias
 * are turned into layout parameters, and each child is rendered through renderWidget. Each child
 * is keyed by its id and receives a ColumnScopeModel that wraps this Column's scope. The incoming
 * scope is used only for the Column's own modifier.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ExperimentalComposeUiApi

import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ColumnScopeModel
import com.sohu.arch.dynamic.ui.model.modifiers.IVerticalArrange
import com.sohu.arch.dynamic.ui.model.widgets.ColumnModel

import kotlin.ExperimentalUnsignedTypes

/**
 * 渲染Column
 *
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalPagerApi
@ExperimentalUnsignedTypes
@Composable
fun renderColumn(columnModel: ColumnModel, info: PageInfo?, scope: AnyScope?) {
    val verticalArrangement = columnModel.toArrangement(columnModel.verticalArrangement)
    // The horizontal alignment is a bias value: -1 is start, 0 is center and 1 is end.
    val horizontalArrangement = BiasAlignment.Horizontal(columnModel.horizontalAlignment)
    val modifier = columnModel.dynamicModifier(info, scope)
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalArrangement,
    ) {
        columnModel.children.forEach {
            // Keying by id lets Compose keep each child's composition state tied to its id when
            // children are added, removed or reordered.
            key(it.id) {
                renderWidget(it, info, ColumnScopeModel(this))
            }
        }
    }
}
