/*
 * Shows a full-screen loading indicator that plays a looping Lottie animation from a raw resource,
 * centered in the screen.
 */
package com.sohu.arch.dynamic.ui.widget.status

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import com.sohu.arch.dynamic.ui.R

@Composable
fun Loading() {
    // Remembered so the raw resource is not parsed again on each recomposition.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))
    // 必须是全屏render
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // iterations = Int.MAX_VALUE keeps the animation repeating while this composable stays on
        // screen.
        val pProgress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
        // Progress is passed as a lambda, so the latest frame value is read when drawn.
        // fillMaxSize(0.4f) sizes the animation to 40% of the box, e.g. 400 by 800 in a 1000 by
        // 2000 box.
        LottieAnimation(
            composition,
            { pProgress },
            modifier = Modifier
                .fillMaxSize(fraction = 0.4f)
                .align(Alignment.Center)
        )
    }
}
