/*
 * Stores the element's top-left position in window coordinates into the shared state, replacing
 * the previous value on every layout pass.
 */
package com.sohu.usercenter.holder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

class AuthorOffsetCapture(private val state: MutableState<Offset>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val offset = coordinates.positionInWindow()
        state.value = offset
    }
}
