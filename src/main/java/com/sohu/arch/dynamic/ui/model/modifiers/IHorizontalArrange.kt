/*
 * Encodes six Compose horizontal arrangements as byte constants and converts them back with
 * toArrangement, which compares the wrapped byte against each constant.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

import androidx.compose.foundation.layout.Arrangement

interface IHorizontalArrange {

    @JvmInline
    value class Model private constructor(private val type: Byte) {
        companion object {
            val start = Model(0)
            val end = Model(1)
            val center = Model(2)
            val spaceEvenly = Model(3)
            val spaceBetween = Model(4)
            val spaceAround = Model(5)
        }
    }

    // null and unrecognised values map to Start
    fun toArrangement(horizontalArrangement: Model?): Arrangement.Horizontal =
        when {
            // start has no branch here, so it falls through to Arrangement.Start along with null.
            horizontalArrangement == Model.end -> Arrangement.End
            horizontalArrangement == Model.center -> Arrangement.Center
            horizontalArrangement == Model.spaceEvenly -> Arrangement.SpaceEvenly
            horizontalArrangement == Model.spaceBetween -> Arrangement.SpaceBetween
            horizontalArrangement == Model.spaceAround -> Arrangement.SpaceAround
            else -> Arrangement.Start
        }
}
