/*
 * Holds a status label's text together with its Compose text and background colors.
 */
package com.sohu.usercenter.holder

import androidx.compose.ui.graphics.Color

data class PostHolderAuthorItem_1_4_Status(
    val text: String,
    val textColor: Color,
    val bgColor: Color
) {
    /**
     * Prints the short name Status instead of the class name.
     */
    override fun toString(): String = "Status(text=$text, textColor=$textColor, bgColor=$bgColor)"
}
