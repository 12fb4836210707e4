/*
 * Shortens collapsed text so a trailing widget fits on its last line: when the layout has exactly
 * lineCount lines and the last one is ellipsized, it steps back from the line end until the
 * widget's width fits, then stores the widget's offset and the shortened text. It does nothing
 * while expanded or before both the layout and the widget size are known.
 */
package com.sohu.usercenter.holder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

internal class ExpandableTextLayoutEffect(
    private val lineCount: Int,
    private val result: TextLayoutResult?,
    private val size: IntSize?,
    private val offsetState: MutableState<Offset>,
    private val text: String,
    private val expandedState: MutableState<Boolean>,
    private val textState: MutableState<String>
) {
    operator fun invoke() {
        val lineIndex = lineCount - 1
        if (!expandedState.value && result != null && size != null && lineIndex + 1 == result.lineCount && result.isLineEllipsized(
                lineIndex
            )
        ) {
            // Starts one past the end because the loop decrements before its first check.
            var lastCharIndex = result.getLineEnd(lineIndex, true) + 1
            var charRect: Rect
            // Step back through the last line until the trailing widget fits after the cursor
            do {
                lastCharIndex--
                charRect = result.getCursorRect(lastCharIndex)
            } while (charRect.left > result.size.width - size.width)
            val offsetX = charRect.left
            val offsetY = charRect.bottom - size.height
            offsetState.value = Offset(offsetX, offsetY)
            textState.value = text.substring(startIndex = 0, endIndex = lastCharIndex)
        }
    }
}
