/*
 * Byte codes 0 to 2 for stroke line joins, with names indexed by code; getName throws for any code
 * outside 0 to 2.
 */
package com.sohu.arch.dynamic.ui.entity

@Suppress("unused")
@ExperimentalUnsignedTypes
class StrokeLineJoinEntity private constructor() {
    companion object {
        const val BEVEL = 0.toByte()
        const val MITER = 1.toByte()
        const val ROUND = 2.toByte()

        val names: Array<String> = arrayOf("Bevel", "Miter", "Round",)

        fun getName(e: Int): String = names[e]
    }
}
