/*
 * A TextView with the font's extra top and bottom padding turned off from construction, whose
 * typeface can be swapped from a font resource; a font that fails to load only prints a stack
 * trace.
 */
package com.sohu.spotlight.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.FontRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

/**
 * 去掉了字体内边距的 TextView
 */
class CustomFontTextViewFixed @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null
) : AppCompatTextView(context, set) {

    init {
        includeFontPadding = false
    }

    fun setFont(@FontRes fontId: Int) {
        runCatching {
            // From API 26 the framework Resources can load the font directly; older versions go
            // through ResourcesCompat.
            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.resources.getFont(fontId)
            } else {
                ResourcesCompat.getFont(context, fontId)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
