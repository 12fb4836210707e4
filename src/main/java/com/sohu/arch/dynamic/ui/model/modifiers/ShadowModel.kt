/*
 * Pairs an Int elevation, default zero, with a rounded-corner shape whose corners default to zero.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class ShadowModel(
    val elevation: Int = 0,
    val shape: RoundedCornerShapeModel = RoundedCornerShapeModel()
) : ModifierModel()
