/*
 * Exposes each cl_ palette colour of a Colors value as a composable function that reads that one
 * property and keeps no state, so its result follows whichever Colors the caller passes.
 */
package com.live.common.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/*
 * The palette entries of ColorTheme.kt in function form, as the dialogs and holders call them:
 * getCl_text_level1(MaterialTheme.colors) reads MaterialTheme.colors.cl_text_level1.
 */

@Composable
fun getCl_red1(colors: Colors): Color = colors.cl_red1

@Composable
fun getCl_orange1(colors: Colors): Color = colors.cl_orange1

@Composable
fun getCl_orange6(colors: Colors): Color = colors.cl_orange6

@Composable
fun getCl_yellow4(colors: Colors): Color = colors.cl_yellow4

@Composable
fun getCl_blue1(colors: Colors): Color = colors.cl_blue1

@Composable
fun getCl_black1(colors: Colors): Color = colors.cl_black1

@Composable
fun getCl_text_level1(colors: Colors): Color = colors.cl_text_level1

@Composable
fun getCl_text_level2(colors: Colors): Color = colors.cl_text_level2

@Composable
fun getCl_text_level3(colors: Colors): Color = colors.cl_text_level3

@Composable
fun getCl_bg_card(colors: Colors): Color = colors.cl_bg_card

@Composable
fun getCl_bg_dialog(colors: Colors): Color = colors.cl_bg_dialog

@Composable
fun getCl_bg_normal(colors: Colors): Color = colors.cl_bg_normal

@Composable
fun getCl_bg_separate(colors: Colors): Color = colors.cl_bg_separate

@Composable
fun getCl_divider_line(colors: Colors): Color = colors.cl_divider_line
