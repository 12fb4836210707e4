/*
 * Typography for DynamicTheme: only body1 is set, to the default font at normal weight and 16 sp,
 * and the other styles keep Material defaults.
 */
package com.sohu.arch.dynamic.ui.view.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val typography = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    )
)
