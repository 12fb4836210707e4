/*
 * Callback that sets the shared MutableState to the latest like flag it is given.
 */
package com.sohu.usercenter.holder

import androidx.compose.runtime.MutableState

@Suppress("UNUSED_VARIABLE")
internal class PostHolderCommentAndLikeItem_1_2_3_2_2(
    private val liked: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isLiked: Boolean) {
        liked.value = isLiked
    }
}
