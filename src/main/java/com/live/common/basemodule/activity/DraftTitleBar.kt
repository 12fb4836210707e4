/*
 * Draws the header of the draft screen: a Box overlays a bold title and a back icon, both anchored
 * at the top start. A tap on the icon finishes the activity passed in.
 */
package com.live.common.basemodule.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.live.common.R

/**
 * Implements the composable function type. The activity is held only so that the back icon can
 * call `finish`.
 */
internal class DraftTitleBar(private val activity: DraftActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The title is placed by a fixed 145dp start padding rather than by centring, so its
            // position relative to the screen centre depends on the screen width.
            Text(
                modifier = Modifier.padding(start = 145.dp, top = 8.dp, bottom = 12.dp),
                text = "草稿箱",
                color = Color(0xFF111111),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            // `clickable` comes before the padding and the size, so the tap area covers the 10dp
            // top padding plus the 20dp icon: 20dp wide by 30dp tall.
            Image(
                painter = painterResource(id = R.drawable.icon_draft_back),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember {
                            // The remembered interaction source lasts across recompositions, and
                            // the null indication removes the press ripple.
                            MutableInteractionSource()
                        },
                        onClick = {
                            activity.finish()
                        },
                        indication = null
                    )
                    .padding(top = 10.dp)
                    .size(20.dp)
            )
        }

    }
}
