package com.sohu.usercenter.holder

import androidx.compose.ui.graphics.Color

/** 审核状态 */
data class Status(val text: String, val textColor: Color, val bgColor: Color)
