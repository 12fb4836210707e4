/*
 * Modifier model holding an Int height that defaults to zero.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class HeightModel(val height: Int = 0) : ModifierModel()
