/*
 * Wraps content in MaterialTheme with the shared typography and shapes, choosing between two
 * palettes that differ only in their primary color.
 */
package com.sohu.arch.dynamic.ui.view.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val darkColors = darkColors(
        primary = darkPrimary,
        primaryVariant = primaryVariant,
        secondary = secondary
)

private val lightColors = lightColors(
        primary = lightPrimary,
        primaryVariant = primaryVariant,
        secondary = secondary
)

/**
 * darkTheme defaults to the system dark-mode setting, so callers pass it only to force one
 * palette.
 */
@Composable
fun DynamicTheme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable() () -> Unit
) {
    MaterialTheme(
            colors = if (darkTheme) darkColors else lightColors,
            typography = typography,
            shapes = shapes,
            content = content
    )
}
