/*
 * Defines the app's color palette as read-only extension properties on Material Colors. Each
 * getter checks the receiver's isLight flag and returns one of two fixed ARGB literals: the first
 * for a light palette, the second for a dark one. Nothing is cached or shared, so each read builds
 * a new Color from constants. Because the getters are marked @Composable, they can only be read
 * from inside a composable function or another composable getter.
 */
package com.live.common.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Color(0xAARRGGBB) puts alpha in the top byte, so 0xFF means fully opaque; cl_red1 returns the
 * same opaque value whether isLight is true or false.
 */
val Colors.cl_red1: Color
    @Composable
    get() = if (isLight) Color(0xFFFA5332) else Color(0xFFFA5332)
/**
 * In tiers 2 to 5, light values step toward white and dark values step toward near-black, e.g.
 * cl_red2 is 0xFFFB7E65 on a light palette but 0xFFC2452D on a dark one; the orange, blue, green
 * and purple groups below follow the same ordering.
 */
val Colors.cl_red2: Color
    @Composable
    get() = if (isLight) Color(0xFFFB7E65) else Color(0xFFC2452D)
val Colors.cl_red3: Color
    @Composable
    get() = if (isLight) Color(0xFFFCA998) else Color(0xFF8A3728)
val Colors.cl_red4: Color
    @Composable
    get() = if (isLight) Color(0xFFFED4CC) else Color(0xFF522924)
val Colors.cl_red5: Color
    @Composable
    get() = if (isLight) Color(0xFFFFEEEB) else Color(0xFF3C2322)

//orange
val Colors.cl_orange1: Color
    @Composable
    get() = if (isLight) Color(0xFFFF950A) else Color(0xFFFF950A)
val Colors.cl_orange2: Color
    @Composable
    get() = if (isLight) Color(0xFFFFAF47) else Color(0xFFC6770F)
val Colors.cl_orange3: Color
    @Composable
    get() = if (isLight) Color(0xFFFFCA84) else Color(0xFF8C5815)
val Colors.cl_orange4: Color
    @Composable
    get() = if (isLight) Color(0xFFFFE4C2) else Color(0xFF53391A)
val Colors.cl_orange5: Color
    @Composable
    get() = if (isLight) Color(0xFFFFF4E7) else Color(0xFF3C2D1C)
/**
 * cl_orange6 is a deeper opaque orange than cl_orange1 and, like it, returns the same value for
 * both palettes.
 */
val Colors.cl_orange6: Color
    @Composable
    get() = if (isLight) Color(0xFFE67A00) else Color(0xFFE67A00)

//黄色
val Colors.cl_yellow1: Color
    @Composable
    get() = if (isLight) Color(0xFFFFF05A) else Color(0xFFFFF05A)
val Colors.cl_yellow2: Color
    @Composable
    get() = if (isLight) Color(0xFFFFE03C) else Color(0xFFFFE03C)
val Colors.cl_yellow3: Color
    @Composable
    get() = if (isLight) Color(0xFFFFD800) else Color(0xFFFFD800)
val Colors.cl_yellow4: Color
    /**
     * Among cl_yellow1 to cl_yellow5 this is the only one whose dark value differs, and only in
     * the green channel, 0xD1 versus 0xD2.
     */
    @Composable
    get() = if (isLight) Color(0xFFFFD100) else Color(0xFFFFD200)
val Colors.cl_yellow5: Color
    @Composable
    get() = if (isLight) Color(0xFFFFC800) else Color(0xFFFFC800)
/**
 * cl_yellow_bg follows the tier pattern instead, giving a pale tint on a light palette and a dark
 * tint on a dark one.
 */
val Colors.cl_yellow_bg: Color
    @Composable
    get() = if (isLight) Color(0xFFFFF7D9) else Color(0xFF3C351A)

//蓝色
val Colors.cl_blue1: Color
    @Composable
    get() = if (isLight) Color(0xFF3388FF) else Color(0xFF3388FF)
val Colors.cl_blue2: Color
    @Composable
    get() = if (isLight) Color(0xFF66A6FF) else Color(0xFF2D6DC7)
val Colors.cl_blue3: Color
    @Composable
    get() = if (isLight) Color(0xFF99C3FF) else Color(0xFF26518F)
val Colors.cl_blue4: Color
    @Composable
    get() = if (isLight) Color(0xFFCCE1FF) else Color(0xFF203657)
val Colors.cl_blue5: Color
    @Composable
    get() = if (isLight) Color(0xFFEBF3FF) else Color(0xFF1E2B41)

//绿色
val Colors.cl_green1: Color
    @Composable
    get() = if (isLight) Color(0xFF36C720) else Color(0xFF36C720)
val Colors.cl_green2: Color
    @Composable
    get() = if (isLight) Color(0xFF68D558) else Color(0xFF2F9C20)
val Colors.cl_green3: Color
    @Composable
    get() = if (isLight) Color(0xFF9AE38F) else Color(0xFF287120)
val Colors.cl_green4: Color
    @Composable
    get() = if (isLight) Color(0xFFCDF1C7) else Color(0xFF21461F)
val Colors.cl_green5: Color
    @Composable
    get() = if (isLight) Color(0xFFEBF9E9) else Color(0xFF1E351F)

//紫色
val Colors.cl_purple1: Color
    @Composable
    get() = if (isLight) Color(0xFF8A32FC) else Color(0xFF8A32FC)
val Colors.cl_purple2: Color
    @Composable
    get() = if (isLight) Color(0xFFA765FD) else Color(0xFF6E2CC5)
val Colors.cl_purple3: Color
    @Composable
    get() = if (isLight) Color(0xFFC498FD) else Color(0xFF52268D)
val Colors.cl_purple4: Color
    @Composable
    get() = if (isLight) Color(0xFFE2CCFE) else Color(0xFF362156)
val Colors.cl_purple5: Color
    @Composable
    get() = if (isLight) Color(0xFFF3EBFF) else Color(0xFF2B1E40)

//灰色
val Colors.cl_gray1: Color
    /**
     * The gray scale returns identical values for both palettes, so cl_gray1 stays 0xFF242529 on a
     * dark palette, whereas cl_text_level1 starts from the same value but switches to 0xFFE8E8E9
     * when isLight is false.
     */
    @Composable
    get() = if (isLight) Color(0xFF242529) else Color(0xFF242529)
val Colors.cl_gray2: Color
    @Composable
    get() = if (isLight) Color(0xFF7C7C7F) else Color(0xFF7C7C7F)
val Colors.cl_gray3: Color
    @Composable
    get() = if (isLight) Color(0xFF969799) else Color(0xFF969799)
val Colors.cl_gray4: Color
    @Composable
    get() = if (isLight) Color(0xFFB9B9BA) else Color(0xFFB9B9BA)
val Colors.cl_gray5: Color
    @Composable
    get() = if (isLight) Color(0xFFDCDCDD) else Color(0xFFDCDCDD)
val Colors.cl_gray6: Color
    @Composable
    get() = if (isLight) Color(0xFFE4E4E5) else Color(0xFFE4E4E5)
val Colors.cl_gray7: Color
    @Composable
    get() = if (isLight) Color(0xFFEEEEEE) else Color(0xFFEEEEEE)

//text
val Colors.cl_text_level1: Color
    /**
     * Text levels run from strongest to weakest contrast and invert with the palette: light goes
     * 0xFF242529, 0xFF737476, 0xFFB9B9BD, getting lighter, while dark goes 0xFFE8E8E9, 0xFFACACAE,
     * 0xFF636467, getting darker.
     */
    @Composable
    get() = if (isLight) Color(0xFF242529) else Color(0xFFE8E8E9)
val Colors.cl_text_level2: Color
    @Composable
    get() = if (isLight) Color(0xFF737476) else Color(0xFFACACAE)
val Colors.cl_text_level3: Color
    @Composable
    get() = if (isLight) Color(0xFFB9B9BD) else Color(0xFF636467)

//bg
val Colors.cl_bg_card: Color
    @Composable
    get() = if (isLight) Color(0xFFF5F6F7) else Color(0xFF222327)
val Colors.cl_bg_contrast: Color
    /**
     * cl_bg_contrast is pure white on light and pure black on dark; cl_bg_separate and
     * cl_divider_flat also fall to pure black on a dark palette.
     */
    @Composable
    get() = if (isLight) Color(0xFFFFFFFF) else Color(0xFF000000)
val Colors.cl_bg_dialog: Color
    @Composable
    get() = if (isLight) Color(0xFFFFFFFF) else Color(0xFF222327)
val Colors.cl_bg_normal: Color
    @Composable
    get() = if (isLight) Color(0xFFFFFFFF) else Color(0xFF1A1B1F)
val Colors.cl_bg_separate: Color
    @Composable
    get() = if (isLight) Color(0xFFF9F9FA) else Color(0xFF000000)

//边线
val Colors.cl_divider_flat: Color
    @Composable
    get() = if (isLight) Color(0xFFF5F6F7) else Color(0xFF000000)
val Colors.cl_divider_line: Color
    @Composable
    get() = if (isLight) Color(0xFFEEEEF0) else Color(0xFF2B2C30)
val Colors.cl_border: Color
    /**
     * cl_border is translucent: alpha 0x14 is 20/255, about 8%, over black on light and over white
     * on dark, so the visible edge depends on what lies beneath it.
     */
    @Composable
    get() = if (isLight) Color(0x14000000) else Color(0x14FFFFFF)

//黑色
val Colors.cl_black1: Color
    @Composable
    get() = if (isLight) Color(0xFF000000) else Color(0xFF000000)
val Colors.cl_black2: Color
    /**
     * Alpha 0xA3 is 163/255, about 64%, and 0x52 is 82/255, about 32%; cl_white2 and cl_white3 use
     * the same fractions over white.
     */
    @Composable
    get() = if (isLight) Color(0xA3000000) else Color(0xA3000000)
val Colors.cl_black3: Color
    @Composable
    get() = if (isLight) Color(0x52000000) else Color(0x52000000)

//白色
val Colors.cl_white1: Color
    @Composable
    get() = if (isLight) Color(0xFFFFFFFF) else Color(0xFFFFFFFF)
val Colors.cl_white2: Color
    @Composable
    get() = if (isLight) Color(0xA3FFFFFF) else Color(0xA3FFFFFF)
val Colors.cl_white3: Color
    @Composable
    get() = if (isLight) Color(0x52FFFFFF) else Color(0x52FFFFFF)

//toast
val Colors.cl_toast: Color
    /**
     * cl_toast is 80% black (alpha 0xCC) on light but an opaque dark gray on dark.
     */
    @Composable
    get() = if (isLight) Color(0xCC000000) else Color(0xFF2B2C30)
//mask
val Colors.cl_mask1: Color
    /**
     * cl_mask1 is 60% black (alpha 0x99) on light and 80% black on dark, while cl_mask2 stays at
     * 80% for both.
     */
    @Composable
    get() = if (isLight) Color(0x99000000) else Color(0xCC000000)
val Colors.cl_mask2: Color
    @Composable
    get() = if (isLight) Color(0xCC000000) else Color(0xCC000000)

//按钮颜色
val Colors.cl_btn_icon_normal: Color
    @Composable
    get() = if (isLight) Color(0xFF3A3B3F) else Color(0xFFD1D1D2)
val Colors.cl_btn_default_normal: Color
    @Composable
    get() = if (isLight) Color(0xFFEDEEF0) else Color(0xFF3E3F43)
/**
 * The pressed color is darker than the normal one on both palettes: 0xFFDCDCDD versus 0xFFEDEEF0
 * on light, and 0xFF2B2C30 versus 0xFF3E3F43 on dark.
 */
val Colors.cl_btn_default_pressed: Color
    @Composable
    get() = if (isLight) Color(0xFFDCDCDD) else Color(0xFF2B2C30)

//健康标记颜色
val Colors.cl_health_bg_card: Color
    /**
     * The health colors have tinted light values, but their dark values reuse neutral grays:
     * cl_health_bg_card matches cl_bg_card's 0xFF222327, and cl_health_text_bg matches
     * cl_divider_line's 0xFF2B2C30.
     */
    @Composable
    get() = if (isLight) Color(0xFFDAF6ED) else Color(0xFF222327)
val Colors.cl_health_text_bg: Color
    @Composable
    get() = if (isLight) Color(0xFFCBF3E5) else Color(0xFF2B2C30)
