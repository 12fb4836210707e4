/*
 * Holds an Int width and height, both defaulting to zero.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class SizeModel(
    val width: Int = 0,
    val height: Int = 0
) : ModifierModel()
