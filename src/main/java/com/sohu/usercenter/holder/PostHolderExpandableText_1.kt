/*
 * Places the expand marker over the last visible line of collapsed text. When the layout has
 * exactly maxLines lines and the last one is ellipsized, it scans back from that line's end for
 * the first character whose cursor fits left of the marker's width. It then anchors the marker
 * there and cuts the displayed text at that character.
 */
package com.sohu.usercenter.holder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

internal fun layoutEllipsis(
    maxLines: Int, result: TextLayoutResult?, size: IntSize?,
    ellipsisOffset: MutableState<Offset>, text: AnnotatedString,
    expanded: MutableState<Boolean>, displayText: MutableState<AnnotatedString>
) {
    // maxLines counts from 1, so the last line's index is one less.
    val index = maxLines - 1
    // 显示更多状态下不处理
    if (expanded.value) return
    if (result != null && size != null) {
        // 是否是最后一行的省略号
        if (index + 1 == result.lineCount && result.isLineEllipsized(index)) {
            // 从最后开始倒数，拿到与展开符号左侧重叠的第一个字符
            var pos = 0
            // Example: with a layout width of 300 and a marker width of 60, characters whose
            // cursor left exceeds 240 are skipped, and the first at or below 240 sets pos.
            for (i in result.getLineEnd(index, true) + 1 downTo 0) {
                val h = result.getCursorRect(i - 1)
                if (h.left > result.size.width - size.width)
                    continue
                // The loop starts one past the line end, so the character tested is i - 1.
                pos = i - 1
                break
            }
            // 根据位置调整展开符号位置
            val bottom = result.getCursorRect(pos).bottom
            val left = result.getCursorRect(pos).left
            // The marker's top sits its own height above that character's bottom, aligning it with
            // the last line.
            ellipsisOffset.value = Offset(left, bottom - size.height)
            // Characters from pos on are dropped to free room for the marker.
            displayText.value = text.subSequence(0, pos)
        }
    }
}
