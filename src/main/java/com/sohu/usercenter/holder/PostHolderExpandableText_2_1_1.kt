/*
 * Callback that stores each new text layout result in shared state, so other code can measure
 * against the latest layout.
 */
package com.sohu.usercenter.holder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

// 保存文本布局结果
internal class PostHolderExpandableText_2_1_1(
    private val layout: MutableState<TextLayoutResult?>
) : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {
        layout.value = it
    }
}
