/*
 * Modifier model holding one horizontal alignment, which defaults to
 * HorizontalAlignmentModel.start.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class ColumnAlignModel(
    val alignment: IHorizontalAlignment.HorizontalAlignmentModel = IHorizontalAlignment.HorizontalAlignmentModel.start
) : ModifierModel()
