/*
 * Byte codes for text alignment, where each constant's value indexes its display name in NAMES, so
 * nameOf(3) returns "Center".
 */
package com.sohu.arch.dynamic.ui.entity

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
@ExperimentalUnsignedTypes
class TextAlignEntity private constructor() {
    companion object {
        const val NONE: Byte = 0
        const val START: Byte = 1
        const val END: Byte = 2
        const val CENTER: Byte = 3
        const val LEFT: Byte = 4
        const val RIGHT: Byte = 5
        const val JUSTIFY: Byte = 6
        private val NAMES = arrayOf("None", "Start", "End", "Center", "Left", "Right", "Justify")
        /**
         * Codes outside 0 to 6 throw ArrayIndexOutOfBoundsException.
         */
        fun nameOf(e: Int): String = names[e]
        val names: Array<String>
            get() = NAMES
    }
}
