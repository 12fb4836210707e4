/*
 * Carries a vertical alignment for a row, defaulting to the center constant.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class RowAlignModel(
    val alignment: IVerticalAlignment.VerticalAlignmentModel = IVerticalAlignment.VerticalAlignmentModel.center
) : ModifierModel()
