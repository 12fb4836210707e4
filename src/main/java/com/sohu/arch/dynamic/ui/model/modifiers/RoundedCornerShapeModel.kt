/*
 * Holds one Int size per corner for a rounded shape, each defaulting to zero.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class RoundedCornerShapeModel(
    val topStart: Int = 0,
    val topEnd: Int = 0,
    val bottomStart: Int = 0,
    val bottomEnd: Int = 0
) : ModifierModel()
