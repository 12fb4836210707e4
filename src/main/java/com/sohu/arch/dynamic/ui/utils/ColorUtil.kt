package com.sohu.arch.dynamic.ui.utils

import androidx.compose.ui.graphics.Color

/**
 * Returns the Compose color; null or unparseable input falls back to defaultColor, which is
 * Unspecified unless overridden.
 */
fun String?.parseColorOrDefault(defaultColor: Color = Color.Unspecified): Color {
    if (this == null) return defaultColor
    var result = defaultColor
    try {
        result = Color(android.graphics.Color.parseColor(this))
    } catch (e: Exception) {
        Logger.logError("ColorUtil", "parse color failed,for input $this", e)
    }
    return result
}
