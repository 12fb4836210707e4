/*
 * Wraps a Float for vertical alignment, where the named constants -1, 0 and 1 stand for top,
 * center and bottom.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

interface IVerticalAlignment {

    @JvmInline
    value class VerticalAlignmentModel(
        val type: Float
    ) {
        companion object {
            val top = VerticalAlignmentModel(-1f)
            val center = VerticalAlignmentModel(0f)
            val bottom = VerticalAlignmentModel(1f)
        }
    }
}
