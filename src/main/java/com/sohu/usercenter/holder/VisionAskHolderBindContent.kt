/*
 * Wraps a call to holder.diaryItem(vo) in a composable lambda that captures the holder and the
 * item for later composition.
 */
package com.sohu.usercenter.holder

import androidx.compose.runtime.Composable
import com.sohu.usercenter.bean.HomePageVO

/**
 * bind 方法中设置的 Compose 内容
 */
fun visionAskHolderBindContent(
    holder: VisionAskHolder,
    vo: HomePageVO
): @Composable () -> Unit {
    return {
        holder.diaryItem(vo)
    }
}
