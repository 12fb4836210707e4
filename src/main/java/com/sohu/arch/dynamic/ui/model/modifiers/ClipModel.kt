package com.sohu.arch.dynamic.ui.model.modifiers

/**
 * 裁剪修饰器
 */
data class ClipModel(
    val roundedCornerShapeModel: RoundedCornerShapeModel = RoundedCornerShapeModel()
) : ModifierModel()
