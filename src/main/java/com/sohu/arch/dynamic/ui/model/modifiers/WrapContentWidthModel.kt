/*
 * Modifier data for wrapping width: alignment 0f, unbounded false by default.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class WrapContentWidthModel(
    val widthAlign: Float = 0f,
    val unbounded: Boolean = false
) : ModifierModel()
