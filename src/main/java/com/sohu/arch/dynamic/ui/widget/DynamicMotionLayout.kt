@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)

package com.sohu.arch.dynamic.ui.widget

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.MotionLayout

@Composable
fun DynamicMotionLayout() {

    // Both sets are built from empty JSON, so nothing is constrained in either state.
    val start = ConstraintSet("")
    val end = ConstraintSet("")

    // Empty motion layout between two empty constraint sets, held at its end state
    MotionLayout(
        start = start,
        end = end,
        progress = 1f
    ) {
    }
}
