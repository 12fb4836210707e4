/*
 * Chooses the color animation for a tab's boolean transition. Going from true to false runs 150 ms
 * after a 100 ms delay. Any other change, including false to true, runs 100 ms with no delay. Both
 * use linear easing.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object TabTransitionColorSpec : @Composable ((Transition.Segment<Boolean>) -> FiniteAnimationSpec<Color>) {
    @Composable
    override fun invoke(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Color> {
        return if (segment.run { true isTransitioningTo false }) {
            tween(durationMillis = 150, delayMillis = 100, easing = LinearEasing)
        } else {
            tween(durationMillis = 100, delayMillis = 0, easing = LinearEasing)
        }
    }
}
