/*
 * Color constants shared by the dark and light palettes in DynamicTheme.
 */
package com.sohu.arch.dynamic.ui.view.theme

import androidx.compose.ui.graphics.Color

val primaryVariant = Color(0xFF3700B3)

val secondary = Color(0xFF03DAC5)

val darkPrimary = Color(0xFFBB86FC)
val lightPrimary = Color(0xFF6200EE)
