/*
 * Bundles a status label with its text and background colors; toString prints all three under the
 * name Status.
 */
package com.sohu.usercenter.holder

import androidx.compose.ui.graphics.Color

/**
 * 提问审核状态数据类
 */
data class VisionAskHolderAuditItemStatus(
    val text: String,
    val textColor: Color,
    val bgColor: Color
) {
    override fun toString(): String {
        return "Status(text=$text, textColor=$textColor, bgColor=$bgColor)"
    }
}
