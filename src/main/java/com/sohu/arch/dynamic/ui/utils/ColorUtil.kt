package com.sohu.arch.dynamic.ui.utils

import androidx.compose.ui.graphics.Color

/**
 * Returns a packed Compose color as Long; null or unparseable input falls back to defaultColor,
 * which is Unspecified unless overridden.
 */
fun String?.parseColorOrDefault(defaultColor: Long = Color.Unspecified.value.toLong()): Long {
    if (this == null) return defaultColor
    var result = defaultColor
    try {
        result = Color(android.graphics.Color.parseColor(this)).value.toLong()
    } catch (e: Exception) {
        Logger.logError("ColorUtil", "parse color failed,for input $this", e)
    }
    return result
}
