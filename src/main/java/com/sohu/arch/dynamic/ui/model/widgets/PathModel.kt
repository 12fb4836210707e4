/*
 * Holds an optional path data string and a fill color string, defaulting to black.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.runtime.Stable

@Stable
data class PathModel(
    val pathData: String? = null,
    val fillColor: String = "#000000"
)
