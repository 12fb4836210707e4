/*
 * Shows a full-screen error state: a centered error drawable above a light-gray message that
 * includes the request's error code. The whole area is tappable and calls onRetry. The default
 * onRetry does nothing, so taps do nothing unless the caller supplies a callback.
 */
package com.sohu.arch.dynamic.ui.widget.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.sohu.arch.dynamic.ui.R
import com.sohu.arch.dynamic.ui.model.RequestError

@Composable
fun ErrorView(
    errorInfo: RequestError,
    onRetry:() ->Unit = {}
) {
    // The interaction source is remembered so the same instance survives recomposition. With
    // indication set to null, taps give no ripple or other visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource =interactionSource ,
                indication = null,
                enabled = true,
                onClick = onRetry
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // 内容区
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.dynamic_ic_error_no_data),
                contentDescription = null
            )
            // The message embeds errorInfo.errorCode, so an error code of 404 shows as the message
            // ending in "(404)".
            Text(color = Color.LightGray,text="出错了! 点击屏幕重试(${errorInfo.errorCode})")
        }
    }
}
