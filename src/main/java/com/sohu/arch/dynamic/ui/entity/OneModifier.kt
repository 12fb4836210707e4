/*
 * Byte tags for the modifier kinds of a FlatBuffers union, where NONE (0) marks a missing value,
 * plus a lookup from each tag to its lowercase label.
 */
package com.sohu.arch.dynamic.ui.entity

import kotlin.ExperimentalUnsignedTypes

@Suppress("unused")
@ExperimentalUnsignedTypes
class OneModifier private constructor() {
    companion object {
        const val NONE: Byte = 0
        const val WIDTH: Byte = 1
        const val HEIGHT: Byte = 2
        const val SIZE: Byte = 3
        const val FILL_MAX_WIDTH: Byte = 4
        const val FILL_MAX_HEIGHT: Byte = 5
        const val FILL_MAX_SIZE: Byte = 6
        const val PADDING: Byte = 7
        const val ROW_COLUMN_WEIGHT: Byte = 8
        const val BOX_ALIGN: Byte = 9
        const val COLOR_BACKGROUND: Byte = 10
        const val BRUSH_BACKGROUND: Byte = 11
        const val ASPECT_RATIO: Byte = 12
        const val CLIP: Byte = 13
        const val CLICKABLE: Byte = 14
        const val WRAP_CONTENT_WIDTH: Byte = 15
        const val WRAP_CONTENT_HEIGHT: Byte = 16
        const val ROW_COLUMN_ALIGN: Byte = 17
        const val SHADOW: Byte = 18
        /**
         * Each label sits at the index equal to its tag, so SHADOW (18) maps to "shadow"; a new
         * tag needs its label appended here at the same index.
         */
        val names = arrayOf(
            "NONE",
            "width",
            "height",
            "size",
            "fill_max_width",
            "fill_max_height",
            "fill_max_size",
            "padding",
            "row_column_weight",
            "box_align",
            "color_background",
            "brush_background",
            "aspect_ratio",
            "clip",
            "clickable",
            "wrap_content_width",
            "wrap_content_height",
            "row_column_align",
            "shadow",
        )

        /**
         * The parameter is an Int, so a Byte tag must be widened first; any value outside 0..18
         * throws ArrayIndexOutOfBoundsException.
         */
        fun name(e: Int): String = names[e]
    }
}
