/*
 * Draws the draft screen's top bar as a flat white TopAppBar whose title is whatever DraftTitleBar
 * renders for the given activity.
 */
package com.live.common.basemodule.activity

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class DraftActivityTopBar(private val activity: DraftActivity) {
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = { DraftTitleBar(activity)() },
            backgroundColor = Color.White,
            elevation = 0.dp
        )
    }
}
