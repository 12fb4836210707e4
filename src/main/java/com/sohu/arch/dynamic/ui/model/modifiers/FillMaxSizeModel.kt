package com.sohu.arch.dynamic.ui.model.modifiers

/**
 * @param fraction between [0f .. 1f]
 */
data class FillMaxSizeModel(val fraction: Float = 1F) : ModifierModel()
