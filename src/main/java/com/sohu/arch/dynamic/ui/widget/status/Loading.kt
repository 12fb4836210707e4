package com.sohu.arch.dynamic.ui.widget.status

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationSpec
import com.airbnb.lottie.compose.rememberLottieAnimationState

import com.sohu.arch.dynamic.ui.R

@Composable
fun Loading() {
    // Remembered so the raw resource spec is not rebuilt on each recomposition.
    val composition = remember { LottieAnimationSpec.RawRes(R.raw.loading)}
    // 必须是全屏render
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Starts playing at once and repeats Int.MAX_VALUE times, which in practice loops for as
        // long as the screen is shown.
        val pProgress = rememberLottieAnimationState(true, Int.MAX_VALUE)
        // Takes 40% of the full-screen box, centered.
        LottieAnimation(
            composition,
            modifier = Modifier
                .fillMaxSize(fraction = 0.4f)
                .align(Alignment.Center),
            pProgress
        )
    }
}
