package com.sohu.arch.dynamic.ui.model.modifiers

/**
 * 修饰器，所使用的比例
 */
data class AspectRatioModel(
    val aspectRatio: Float = 0f
) : ModifierModel()
