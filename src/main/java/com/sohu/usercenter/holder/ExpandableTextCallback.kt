/*
 * Text layout callback that stores each new layout result in the given Compose state, replacing
 * the previous one.
 */
package com.sohu.usercenter.holder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal class ExpandableTextCallback(private val state: MutableState<TextLayoutResult?>) : (TextLayoutResult) -> Unit {
    override fun invoke(layoutResult: TextLayoutResult) {
        state.value = layoutResult
    }
}
