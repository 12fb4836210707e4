/*
 * Applies a Material theme whose palette follows dark mode, and adds color and text-style
 * extensions that read that palette. Each color extension returns one of two fixed ARGB values
 * chosen by Colors.isLight, and noMore takes its color from MaterialTheme.colors, so both follow
 * the nearest enclosing SpotlightTheme.
 */
package com.sohu.spotlight.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.sohu.spotlight.R

/**
 * darkTheme defaults to the system setting; callers can pass it to force either palette.
 */
@Composable
fun SpotlightTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) darkColors() else lightColors(),
        content = content
    )
}

/**
 * isLight is set by the lightColors() or darkColors() choice above.
 */
val Colors.backgroundColor: Color
    @Composable
    get() = if (isLight) Color(0xFFFFFFFF) else Color(0xFF1B1D25)

val Colors.noMoreColor: Color
    @Composable
    get() = if (isLight) Color(0xFFF9F9F9) else Color(0xFF1A1D26)

val Colors.contentColor: Color
    @Composable
    get() = if (isLight) Color(0xFF666666) else Color(0xFFAAADB6)

val Colors.titleColor: Color
    @Composable
    get() = if (isLight) Color(0xFF333333) else Color(0xFFAAADB6)

val Colors.sourceColor: Color
    @Composable
    get() = if (isLight) Color(0xFF999999) else Color(0xFFAAADB6)


val Typography.noMore: TextStyle
    /**
     * Ignores the receiver Typography; a new FontFamily is built on each read.
     */
    @Composable get() {
        val fontFamily = FontFamily(
            Font(R.font.spl_font_siyuan_songti_regular)
        )
        return TextStyle(
            color = MaterialTheme.colors.contentColor,
            fontSize = 12.sp,
            fontFamily = fontFamily
        )
    }
