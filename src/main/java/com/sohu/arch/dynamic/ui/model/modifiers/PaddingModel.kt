/*
 * Holds four per-side padding values as Ints, each defaulting to zero.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class PaddingModel(
    val start: Int = 0,
    val end: Int = 0,
    val top: Int = 0,
    val bottom: Int = 0,
) : ModifierModel()
