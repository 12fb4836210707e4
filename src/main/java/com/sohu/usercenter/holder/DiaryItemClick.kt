/*
 * Click callback that routes a diary entry by its blog status: 1 calls openPostMoment with the
 * business id, and 3 opens post detail with code 10158.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.openPostMoment
import com.sohu.usercenter.bean.HomePageVO

// 打开日记
internal class DiaryItemClick(
    private val vo: HomePageVO,
    private val holder: PostHolder,
) : () -> Unit {
    override fun invoke() {
        // A null status, or any value other than 1 or 3, does nothing.
        val status = vo.subject?.blogExtro?.blogStatus
        if (status == 1) {
            openPostMoment(holder.context, vo.subject?.businessId ?: "")
        } else if (status == 3) {
            holder.openPostDetail(vo, "10158")
        }
    }
}
