/*
 * Encodes nine Compose alignments as byte constants and turns them back into Alignment values with
 * toAlignment, which compares the wrapped byte against each constant in turn.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

import androidx.compose.ui.Alignment

interface IAlignment {

    /**
     * The constructor is public, so any byte can be wrapped, but only 1 through 9 have named
     * constants.
     */
    @JvmInline
    value class AlignmentModel(private val value: Byte) {
        companion object {
            val topStart = AlignmentModel(1)
            val topCenter = AlignmentModel(2)
            val topEnd = AlignmentModel(3)
            val centerStart = AlignmentModel(4)
            val center = AlignmentModel(5)
            val centerEnd = AlignmentModel(6)
            val bottomStart = AlignmentModel(7)
            val bottomCenter = AlignmentModel(8)
            val bottomEnd = AlignmentModel(9)
        }
    }

    // null and unrecognised values map to Center
    fun toAlignment(align: AlignmentModel?): Alignment {
        return when {
            align == AlignmentModel.topStart -> Alignment.TopStart
            align == AlignmentModel.topCenter -> Alignment.TopCenter
            align == AlignmentModel.topEnd -> Alignment.TopEnd
            align == AlignmentModel.centerStart -> Alignment.CenterStart
            // center (5) has no branch of its own and reaches Alignment.Center through else, just
            // as AlignmentModel(0) would.
            align == AlignmentModel.centerEnd -> Alignment.CenterEnd
            align == AlignmentModel.bottomStart -> Alignment.BottomStart
            align == AlignmentModel.bottomCenter -> Alignment.BottomCenter
            align == AlignmentModel.bottomEnd -> Alignment.BottomEnd
            else -> Alignment.Center
        }
    }
}
