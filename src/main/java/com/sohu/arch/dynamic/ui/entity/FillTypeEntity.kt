/*
 * Byte codes for two fill types. Each code equals its index in names, so name(1) returns
 * "NonZero", and an index outside 0..1 throws.
 */
package com.sohu.arch.dynamic.ui.entity

import androidx.compose.runtime.internal.StabilityInferred

@ExperimentalUnsignedTypes
@Suppress("unused")
@StabilityInferred(parameters = 0)
class FillTypeEntity private constructor() {
    companion object {
        const val EVEN_ODD: Byte = 0
        const val NON_ZERO: Byte = 1
        val names : Array<String> = arrayOf("EvenOdd", "NonZero",)
        fun name(e: Int) : String = names[e]
    }
}
