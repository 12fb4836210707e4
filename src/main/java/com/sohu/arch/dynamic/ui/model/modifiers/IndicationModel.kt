/*
 * Carries a bounded flag, true by default, and an optional color string.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

data class IndicationModel(
    val bounded: Boolean = true,
    val color: String? = null
)
