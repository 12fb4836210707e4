/*
 * Modifier data for a weight, defaulting to 1 with fill on.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class WeightModel(
    val weight: Float = 1f,
    val fill: Boolean = true
) : ModifierModel()
