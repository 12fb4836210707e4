/*
 * Six byte codes for gradient kinds, numbered 0 through 5. Each code matches its position in
 * names, so the codes can be passed straight to name.
 */
package com.sohu.arch.dynamic.ui.entity

import androidx.compose.runtime.internal.StabilityInferred

@ExperimentalUnsignedTypes
@Suppress("unused")
@StabilityInferred(parameters = 0)
class GradientTypeEntity private constructor() {
    companion object {
        const val VERTICAL_GRADIENT: Byte = 0
        const val HORIZONTAL_GRADIENT: Byte = 1
        const val LEADING_DIAGONAL_GRADIENT: Byte = 2
        const val SECONDARY_DIAGONAL_GRADIENT: Byte = 3
        const val RADIAL_GRADIENT: Byte = 4
        const val SWEEP_GRADIENT: Byte = 5
        val names : Array<String> = arrayOf("VerticalGradient", "HorizontalGradient", "LeadingDiagonalGradient", "SecondaryDiagonalGradient", "RadialGradient", "SweepGradient",)
        /**
         * The code is used directly as an array index; for example, name(4) returns
         * "RadialGradient", and any value outside 0..5 throws ArrayIndexOutOfBoundsException.
         */
        fun name(e: Int) : String = names[e]
    }
}
