/*
 * Click callback that shows the post's audit reason as a toast, but only when the audit status
 * passed in equals 4.
 */
package com.sohu.usercenter.holder

import com.core.utils.ToastUtil
import com.sohu.usercenter.bean.HomePageVO

// 状态为4时提示审核原因
internal class AuditStatusClick(
    private val auditStatus: Int?,
    private val vo: HomePageVO,
) : () -> Unit {
    override fun invoke() {
        // Null or any other status matches no branch, so nothing happens.
        when (auditStatus) {
            4 -> {
                ToastUtil.showToast(vo.subject?.blogExtro?.auditReason)
            }
        }
    }
}
