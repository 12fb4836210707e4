/*
 * Holds a tab's left offset and width as an immutable value, with equality and hashing over those
 * two fields.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
class TabPositionX(val left: Dp, val width: Dp) {
    private val right: Dp get() = left + width

    /**
     * The derived right edge is left out, since equal left and width always give equal right.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TabPositionX -> false
        left != other.left -> false
        width != other.width -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String =
        "TabPosition(left=$left, right=$right, width=$width)"
}
