/*
 * Names the three byte values an exposure type can take, with names indexed by value.
 */
package com.sohu.arch.dynamic.ui.entity

@ExperimentalUnsignedTypes
@Suppress("unused")
class ExposeType private constructor() {
    companion object {
        const val NONE: Byte = 0
        const val PV: Byte = 1
        const val EV: Byte = 2
        private val names: Array<out String> = arrayOf(
            "NONE",
            "PV",
            "EV",
        )
        fun getNames() = names
        /**
         * getName(2) gives "EV"; any value outside 0..2 throws.
         */
        fun getName(e: Int) = getNames()[e]
    }
}
