/*
 * Wraps the holder's DiaryItem composable as a composable no-argument lambda that renders the
 * diary for the given vo.
 */
package com.sohu.usercenter.holder

import androidx.compose.runtime.Composable

import com.sohu.usercenter.bean.HomePageVO

internal class PostHolderDiaryContent(
    private val holder: PostHolder,
    private val vo: HomePageVO
) :
    @Composable
    Function0<Unit> {
    @Composable
    override fun invoke() {
        holder.DiaryItem(vo);
    }

}
