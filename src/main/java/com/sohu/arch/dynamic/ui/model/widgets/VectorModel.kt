/*
 * Holds vector drawing data: a size pair, a viewport pair and paths, defaulting to 32 by 32.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.runtime.Stable

@Stable
data class VectorModel(
    val size: IntArray = intArrayOf(32, 32),
    val viewport: FloatArray = floatArrayOf(32f, 32f),
    val path: List<PathModel> = listOf()
)
