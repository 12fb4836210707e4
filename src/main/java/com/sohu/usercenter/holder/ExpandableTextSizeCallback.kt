/*
 * Layout callback that stores only the measured pixel size of each text layout into the given
 * nullable state.
 */
package com.sohu.usercenter.holder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

internal class ExpandableTextSizeCallback(private val state: MutableState<IntSize?>) : (TextLayoutResult) -> Unit {
    override fun invoke(layoutResult: TextLayoutResult) {
        state.value = layoutResult.size
    }
}
