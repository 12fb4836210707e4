/*
 * Click handler that opens the question detail route for a diary item, only when the subject's
 * blog status is 1 and the parent is not deleted, passing article and question fields from mounter
 * and parent.
 */
package com.sohu.usercenter.holder

import com.sohu.action_core.Actions
import com.sohu.usercenter.bean.HomePageVO

internal class DiaryItemAction(
    private val vo: HomePageVO
) : () -> Unit {
    override fun invoke() {
        val subjectVO = vo.subject
        // A null subject or blogExtro also returns here, since null never equals 1.
        if (subjectVO?.blogExtro?.blogStatus != 1) return
        val parent = vo.parent
        if (parent?.isDelete == true) return
        val mounterVO = vo.mounter
        // Null fields are passed on as null, and a deleted article sends empty content in place of
        // its title.
        Actions.build("sohu://com.telvira.vision/question_detail")
            .withString("articleId", mounterVO?.businessId)
            .withString("articleAuthorId", mounterVO?.author?.userId)
            .withBoolean("articleIsDelete", mounterVO?.isDelete ?: false)
            .withString("questionAuthorId", parent?.author?.userId)
            .withString("questionAuthorName", parent?.author?.name)
            .withString("questionAuthorAvatar", parent?.author?.avatar)
            .withString("questionId", parent?.businessId)
            .withString("questionTitle", parent?.title)
            .withString("articleContent", if (mounterVO?.isDelete == true) "" else mounterVO?.title)
            .withString("articleImageUrl", mounterVO?.cover)
            .withString("questionFormatTime", parent?.formatTime)
            .withString("questionIP", parent?.blogExtro?.location)
            .navigationWithoutResult()
    }
}
