/*
 * Turns a byte-coded vertical arrangement into the matching Compose Arrangement.Vertical; the
 * value class wraps one byte, and when compares Models by that byte.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

import androidx.compose.foundation.layout.Arrangement

interface IVerticalArrange {

    @JvmInline
    value class Model private constructor(val type: Byte) {
        companion object {
            val top = Model(0)

            val bottom = Model(1)

            val center = Model(2)

            val spaceEvenly = Model(3)

            val spaceBetween = Model(4)

            val spaceAround = Model(5)
        }
    }

    fun toArrangement(verticalArrangement: Model?): Arrangement.Vertical {
        // Model.top has no branch of its own and resolves through else.
        return when (verticalArrangement) {
            Model.bottom -> Arrangement.Bottom
            Model.center -> Arrangement.Center
            Model.spaceEvenly -> Arrangement.SpaceEvenly
            Model.spaceBetween -> Arrangement.SpaceBetween
            Model.spaceAround -> Arrangement.SpaceAround
            else -> {
                // null and any other type fall back to top
                Arrangement.Top
            }
        }
    }
}
