/*
 * On each call, stores a layout's position in the window into shared Compose state, so a later
 * click handler can read where the element sits.
 */
package com.sohu.usercenter.holder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

/**
 * 记录组件在窗口中的位置
 */
class VisionAskHolderAuthorPositionLambda(
    private val state: MutableState<Offset>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        state.value = coordinates.positionInWindow()
    }
}
