/*
 * Turns a LazyColumnModel into a Compose LazyColumn. Padding, arrangement, alignment and reverse
 * order are read from the model. Each child becomes its own lazy item, which is drawn through
 * renderWidget with that item's scope passed along.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.LazyItemScopeModel
import com.sohu.arch.dynamic.ui.model.widgets.LazyColumnModel
import kotlin.ExperimentalUnsignedTypes

/**
 * Holds two empty item lambdas of the LazyItemScope receiver type.
 */
internal object DynamicLazyColumnKt {
  @JvmField
  val itemLambda1: @Composable LazyItemScope.() -> Unit = @Composable {
  }

  @JvmField
  val itemLambda2: @Composable LazyItemScope.() -> Unit = @Composable {
  }
}

/**
 * 渲染LazyColumn
 *
 */
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@ExperimentalPagerApi
@ExperimentalUnsignedTypes
@Composable
fun renderLazyColumn(lazyColumnModel: LazyColumnModel, info: PageInfo?, scope: AnyScope?) {
    // The modifier is built from the model using the page info and the parent scope.
    val modifier = lazyColumnModel.dynamicModifier(info, scope)
    // A single number is applied as equal padding on all four sides, so 8 gives 8.dp on each side.
    val paddingValues = PaddingValues(lazyColumnModel.contentPadding.dp)
    val verticalArrangement = lazyColumnModel.toArrangement(lazyColumnModel.verticalArrangement)
    // The value is used as a bias: -1 is start, 0 is center and 1 is end.
    val horizontalArrangement = BiasAlignment.Horizontal(lazyColumnModel.horizontalAlignment)
    val reverseLayout = lazyColumnModel.reverseLayout
    LazyColumn(
        modifier = modifier,
        contentPadding = paddingValues,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalArrangement,
    ) {
        // Children map one-to-one to items in list order, so an empty children list yields an
        // empty column.
        lazyColumnModel.children.forEach {
            item {
                // LazyItemScopeModel wraps this item's LazyItemScope, so the child is rendered
                // with that scope.
                renderWidget(it, info, LazyItemScopeModel(this))
            }
        }
    }
}
