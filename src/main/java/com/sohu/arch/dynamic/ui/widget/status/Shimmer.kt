/*
 * Draws a loading placeholder of three light grey rounded bars, 100%, 80% and 60% of the width,
 * each 16dp high and followed by 12dp of space, inside 16dp padding, about 116dp tall in all.
 */
package com.sohu.arch.dynamic.ui.widget.status

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 加载中的占位骨架：几条灰色圆角条，透明度往复渐变（[ShimmerAnimationType.FADE]）
 */
@Composable
fun Shimmer() {
    // Alpha runs from 0.3 to 1 in 800 ms and back, so one full pulse takes 1600 ms; reading
    // alpha.value below recomposes the bars as it changes.
    val alpha = rememberInfiniteTransition().animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse)
    )
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        listOf(1f, 0.8f, 0.6f).forEach { fraction ->
            Spacer(
                Modifier.fillMaxWidth(fraction).height(16.dp)
                    .background(Color.LightGray.copy(alpha = alpha.value), RoundedCornerShape(4.dp))
            )
            Spacer(Modifier.height(12.dp))
        }
    }
}
