/*
 * Six byte codes for horizontal arrangement, numbered 0 through 5. The names array lists them in
 * code order, so name(3) returns "SpaceEvenly". name indexes the array directly, so a value
 * outside 0..5 throws instead of returning a fallback.
 */
package com.sohu.arch.dynamic.ui.entity

import androidx.compose.runtime.internal.StabilityInferred

@ExperimentalUnsignedTypes
@Suppress("unused")
@StabilityInferred(parameters = 0)
class HorizontalArrangementEntity private constructor() {
    companion object {
        const val START: Byte = 0
        const val END: Byte = 1
        const val CENTER: Byte = 2
        const val SPACE_EVENLY: Byte = 3
        const val SPACE_BETWEEN: Byte = 4
        const val SPACE_AROUND: Byte = 5
        val names : Array<String> = arrayOf("Start", "End", "Center", "SpaceEvenly", "SpaceBetween", "SpaceAround",)
        fun name(e: Int) : String = names[e]
    }
}
