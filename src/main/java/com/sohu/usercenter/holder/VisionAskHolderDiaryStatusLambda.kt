/*
 * Click handler for the diary status. Statuses 1 and 2 return at once, 3 opens the article with
 * event 10158, and null or any other value does nothing.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.bean.HomePageVO

/**
 * 日记状态点击Lambda
 */
class VisionAskHolderDiaryStatusLambda(
    private val vo: HomePageVO,
    private val holder: VisionAskHolder
) : () -> Unit {
    override fun invoke() {
        val status = vo.subject?.blogExtro?.blogStatus
        if (status == 1 || status == 2) {
            return
        } else if (status == 3) {
            holder.navigateToArticle(vo, "10158")
        }
    }
}
