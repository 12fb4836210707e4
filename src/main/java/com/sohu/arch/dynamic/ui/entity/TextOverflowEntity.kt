/*
 * Byte codes for text overflow modes, with display names indexed by code: name(1) returns
 * "Ellipsis".
 */
package com.sohu.arch.dynamic.ui.entity

@ExperimentalUnsignedTypes
class TextOverflowEntity private constructor() {

    companion object {
        const val CLIP: Byte = 0

        const val ELLIPSIS: Byte = 1

        const val VISIBLE: Byte = 2

        val names: Array<String> = arrayOf("Clip", "Ellipsis", "Visible")

        fun name(e: Int): String = names[e.toInt()]
    }
}
