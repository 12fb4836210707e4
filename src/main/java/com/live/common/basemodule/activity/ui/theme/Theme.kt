/*
 * Wraps Compose content in MaterialTheme with a dark or light palette picked by a flag that
 * defaults to the system dark-mode setting.
 */
package com.live.common.basemodule.activity.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val darkColors = darkColors(
    primary = primaryColor,
    primaryVariant = secondaryColor,
    secondary = backgroundColor
)

/**
 * Differs from the dark palette only in primary, which is primaryVariantColor here instead of
 * primaryColor.
 */
private val lightColors = lightColors(
    primary = primaryVariantColor,
    primaryVariant = secondaryColor,
    secondary = backgroundColor
)

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) darkColors else lightColors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
