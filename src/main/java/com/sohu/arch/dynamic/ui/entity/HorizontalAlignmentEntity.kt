/*
 * Three byte codes for horizontal alignment, numbered 0 through 2. Each code is also its index in
 * names, so name(2) returns "End", and out-of-range values throw.
 */
package com.sohu.arch.dynamic.ui.entity

import androidx.compose.runtime.internal.StabilityInferred

@ExperimentalUnsignedTypes
@Suppress("unused")
@StabilityInferred(parameters = 0)
class HorizontalAlignmentEntity private constructor() {
    companion object {
        const val START: Byte = 0
        const val CENTER_HORIZONTALLY: Byte = 1
        const val END: Byte = 2
        val names : Array<String> = arrayOf("Start", "CenterHorizontally", "End",)
        fun name(e: Int) : String = names[e]
    }
}
