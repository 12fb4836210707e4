/*
 * Names the seven byte values a content scale field can hold, with a name table indexed by value
 * to turn a code back into text.
 */
package com.sohu.arch.dynamic.ui.entity

@ExperimentalUnsignedTypes
@Suppress("unused")
class ContentScaleEntity private constructor() {
    companion object {
        const val Fit: Byte = 0
        const val Crop: Byte = 1
        const val FillHeight: Byte = 2
        const val FillWidth: Byte = 3
        const val Inside: Byte = 4
        const val None: Byte = 5
        const val FillBounds: Byte = 6
        private val names: Array<out String> = arrayOf(
            "Fit",
            "Crop",
            "FillHeight",
            "FillWidth",
            "Inside",
            "None",
            "FillBounds",
        )
        fun getNames() = names
        /**
         * Indexes the array directly, so getName(1) gives "Crop" and any value outside 0..6
         * throws.
         */
        fun getName(e: Int) = getNames()[e]
    }
}
