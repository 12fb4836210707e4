package com.sohu.arch.dynamic.ui.model.modifiers

import androidx.compose.ui.graphics.Color

/**
 * 画刷背景类
 */
data class BrushBackgroundModel(
    val brush: GradientTypeModel = GradientTypeModel.VerticalGradient,
    val colors: List<Color> = emptyList(),
    val tileMode: TileModeModel = TileModeModel.Clamp,
    val backgroundCorner: RoundedCornerShapeModel = RoundedCornerShapeModel()
) : ModifierModel() {

    /**
     * Mirrors the Compose TileMode values one to one; it controls how the gradient fills area
     * outside its start and end points.
     */
    enum class TileModeModel {
        /**
         * Renders the first and last colors of the gradient across the whole bounds
         * provided. Any portion of the shader painting outside the bounds is however still
         * affected by the color of the extremity, as if the gradient was infinite.
         */
        Clamp,

        /**
         * Replicates the gradient across the whole bounds provided. The gradient
         * drawn at [0,30] and the one drawn at [30,60] will be the same.
         */
        Repeated,

        /**
         * An extension of the [Repeated] mode, in which the gradient
         * is mirrored each time it alternates. The gradient drawn at
         * [0,30] is flipped horizontally and/or vertically to draw the gradient at [30,60].
         */
        Mirror
    }

    /**
     * Picks the gradient shape built from colors; the diagonal types run corner to corner, and
     * Radial and Sweep are centred in the drawn area.
     */
    enum class GradientTypeModel {
        VerticalGradient,
        HorizontalGradient,
        LeadingDiagonalGradient,
        SecondaryDiagonalGradient,
        RadialGradient,
        SweepGradient
    }
}
