package com.sohu.arch.dynamic.ui.model.modifiers

/**
 * 点击修饰器
 */
data class ClickableModel(
    val clickAction: String? = null,
    val indication: IndicationModel? = null,
    val prefetchUrl: String? = null
) : ModifierModel()
