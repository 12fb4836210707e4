/*
 * Wraps a Float for horizontal alignment, where the named constants -1, 0 and 1 stand for start,
 * center and end.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

interface IHorizontalAlignment {

    @JvmInline
    value class HorizontalAlignmentModel(
        val type: Float
    ) {
        companion object {
            val start = HorizontalAlignmentModel(-1f)
            val center = HorizontalAlignmentModel(0f)
            val end = HorizontalAlignmentModel(1f)
        }
    }
}
