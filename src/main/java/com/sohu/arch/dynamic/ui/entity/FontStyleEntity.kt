/*
 * Byte codes for two font styles. Each code doubles as an index into names, so name(0) yields
 * "Normal", and other values outside 0..1 throw.
 */
package com.sohu.arch.dynamic.ui.entity

import androidx.compose.runtime.internal.StabilityInferred

@ExperimentalUnsignedTypes
@Suppress("unused")
@StabilityInferred(parameters = 0)
class FontStyleEntity private constructor() {
    companion object {
        const val NORMAL: Byte = 0
        const val ITALIC: Byte = 1
        val names : Array<String> = arrayOf("Normal", "Italic",)
        fun name(e: Int) : String = names[e]
    }
}
