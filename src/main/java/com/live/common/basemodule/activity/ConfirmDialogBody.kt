/*
 * Draws a delete-confirmation card and sends each button tap to a different handler. The class
 * implements Compose's `@Composable () -> Unit` type, so an instance can be passed wherever
 * composable content is expected. Its `invoke` lays out a rounded white card: a centred prompt, a
 * horizontal divider, then a row of two equal-width labels split by a vertical divider. A tap on
 * the left label calls `onResult(false)`. A tap on the right label builds a `DraftDeleteAction`
 * from `onResult`, `activity`, `list` and `detail` and runs it at once. The only state kept
 * between compositions is the two remembered interaction sources.
 */
package com.live.common.basemodule.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.live.common.bean.mainpage.BlogDetail

/**
 * Body of the confirmation dialog shown before a draft is removed; cancel reports false through
 * onResult, while confirm runs DraftDeleteAction with the activity, list and detail.
 */
internal class ConfirmDialogBody(
    private val onResult: (Boolean) -> Unit,
    private val code: Int,
    private val activity: DraftActivity,
    private val list: SnapshotStateList<BlogDetail>,
    private val detail: BlogDetail?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The Surface clips its content to 6dp rounded corners, so the Column's white background
        // inside it gets the same rounded shape.
        Surface(shape = RoundedCornerShape(6.dp)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Padding comes before `fillMaxWidth`, so the prompt sits 18dp from the top and
                // from the divider, and is centred across the full card width.
                Text(
                    modifier = Modifier
                        .padding(vertical = 18.dp)
                        .fillMaxWidth(),
                    text = "确定删除这篇内容么？",
                    color = Color(0xFF3C3C3D),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                // The Divider is drawn at its default thickness between the prompt and the button
                // row.
                Divider(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxWidth()
                )
                // The `IntrinsicSize.Min` height sets the Row to its children's minimum intrinsic
                // height. Because of this, the vertical divider's `fillMaxHeight` stretches only
                // as tall as the labels and not to all available space.
                Row(
                    modifier = Modifier.height(intrinsicSize = IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Both labels have weight 1, so they share the width left after the 1dp
                    // divider. For example, a 300dp row gives each label 149.5dp. Because
                    // `clickable` comes after the padding, the 18dp vertical padding lies outside
                    // the tappable area.
                    Text(
                        modifier = Modifier
                            .padding(vertical = 18.dp)
                            .weight(weight = 1.0f)
                            .clickable(
                                interactionSource = remember {
                                    // `remember` keeps the same interaction source across
                                    // recompositions. With `indication` set to null, a press shows
                                    // no ripple.
                                    MutableInteractionSource()
                                },
                                indication = null,
                                onClick = { onResult.invoke(false) }
                            ),
                        text = "取消",
                        color = Color(0xFF656566),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )

                    // This divider is 1dp wide and takes the row's intrinsic height, separating
                    // the two labels.
                    Divider(
                        modifier = Modifier
                            .background(Color.White)
                            .fillMaxHeight()
                            .width(width = 1.0f.dp)
                    )

                    // Each tap constructs a new `DraftDeleteAction` and invokes it straight away.
                    Text(
                        modifier = Modifier
                            .padding(vertical = 18.dp)
                            .weight(weight = 1.0f)
                            .clickable(
                                interactionSource = remember {
                                    // Confirm does not call onResult here, so closing the dialog
                                    // after a delete is left to DraftDeleteAction.
                                    MutableInteractionSource()
                                },
                                indication = null,
                                onClick = {
                                    DraftDeleteAction(
                                        onResult,
                                        activity,
                                        list,
                                        detail
                                    )()
                                }
                            ),
                        text = "确定",
                        color = Color(0xFFFFB300),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
