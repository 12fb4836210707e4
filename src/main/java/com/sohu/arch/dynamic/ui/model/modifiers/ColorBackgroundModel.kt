/*
 * Modifier model for a solid background: a color string, null by default, plus a corner shape
 * defaulting to RoundedCornerShapeModel().
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class ColorBackgroundModel(
    val backgroundColor: String? = null,
    val backgroundCorner: RoundedCornerShapeModel = RoundedCornerShapeModel()
) : ModifierModel()
