/*
 * Byte codes 0 to 2 for stroke line caps, with names indexed by code; getName throws for any code
 * outside 0 to 2.
 */
package com.sohu.arch.dynamic.ui.entity

@Suppress("unused")
@ExperimentalUnsignedTypes
class StrokeLineCapEntity private constructor() {
    companion object {
        const val BUTT = 0.toByte()
        const val ROUND = 1.toByte()
        const val SQUARE = 2.toByte()

        val names: Array<String> = arrayOf("Butt", "Round", "Square",)

        fun getName(e: Int): String = names[e]
    }
}
