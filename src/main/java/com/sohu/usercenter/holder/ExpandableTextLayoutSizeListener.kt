/*
 * Each text layout result overwrites the shared state with that layout's size, replacing any
 * earlier value.
 */
package com.sohu.usercenter.holder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

internal class ExpandableTextLayoutSizeListener(private val size: MutableState<IntSize?>) :
    Function1<TextLayoutResult, Unit> {

    override fun invoke(it: TextLayoutResult) {
        size.value = it.size

    }

}
