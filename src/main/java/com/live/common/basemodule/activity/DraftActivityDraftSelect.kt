/*
 * Marks a draft as selected by storing it in the shared last-selected holder and then setting the
 * selection state to true.
 */
package com.live.common.basemodule.activity

import androidx.compose.runtime.MutableState
import com.live.common.bean.mainpage.BlogDetail
import kotlin.jvm.internal.Ref

internal class DraftActivityDraftSelect(
    private val lastSelectedDetail: Ref.ObjectRef<BlogDetail?>,
    private val detail: BlogDetail,
    private val currentSelected: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        lastSelectedDetail.element = detail
        currentSelected.value = true
    }
}
