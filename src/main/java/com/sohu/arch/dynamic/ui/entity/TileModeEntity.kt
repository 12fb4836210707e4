/*
 * Byte codes for tile modes, with display names indexed by code: name(2) returns "Mirror", and
 * codes outside 0..2 throw.
 */
package com.sohu.arch.dynamic.ui.entity

@ExperimentalUnsignedTypes
class TileModeEntity private constructor() {

    companion object {
        const val CLAMP: Byte = 0

        const val REPEATED: Byte = 1

        const val MIRROR: Byte = 2

        val names: Array<String> = arrayOf("Clamp", "Repeated", "Mirror")

        fun name(e: Int): String = names[e.toInt()]
    }
}
