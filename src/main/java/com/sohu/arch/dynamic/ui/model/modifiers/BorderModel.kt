package com.sohu.arch.dynamic.ui.model.modifiers

/**
 * 边框修饰器
 */
data class BorderModel(
    val borderWidth: Int = 1,
    val borderColor: String? = null,
    val borderCorner: Int = 0
) : ModifierModel()
