package com.sohu.arch.dynamic.ui.model.modifiers

/**
 * Box 修饰器的对齐方式
 */

data class BoxAlignModel(
    val alignment: IAlignment.AlignmentModel = IAlignment.AlignmentModel.topStart
) : ModifierModel()
