/*
 * Modifier data carrying a single integer width, zero unless given.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class WidthModel(
    val width: Int = 0
) : ModifierModel()
