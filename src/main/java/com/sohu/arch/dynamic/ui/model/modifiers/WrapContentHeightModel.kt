/*
 * Modifier data for wrapping height: alignment 0f, unbounded false by default.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class WrapContentHeightModel(
    val heightAlign: Float = 0f,
    val unbounded: Boolean = false
) : ModifierModel()
