/*
 * Holds one shared composable lambda that draws the forward-discussion icon so it fills its
 * bounds. Callers reuse the same instance, and the String argument is ignored.
 */
package com.sohu.usercenter.holder

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.sohu.usercenter.R

internal object ComposableSingletons {

    internal object PostHolderKt {
        val postHolderLambda: @Composable (String) -> Unit = {
            val painter = painterResource(id = R.drawable.icon_forward_discuss)
            Image(painter = painter, contentDescription = null, modifier = Modifier.fillMaxSize())
        }
    }
}
