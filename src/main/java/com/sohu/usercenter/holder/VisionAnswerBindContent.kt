/*
 * Composable wrapper that renders the holder's diary item for the given home page entry.
 */
package com.sohu.usercenter.holder

import androidx.compose.runtime.Composable
import com.sohu.usercenter.bean.HomePageVO

internal class VisionAnswerBindContent(val holder: VisionAnswerHolder, val vo: HomePageVO) {
    @Composable
    operator fun invoke() {
        holder.DiaryItem(vo)
    }
}
