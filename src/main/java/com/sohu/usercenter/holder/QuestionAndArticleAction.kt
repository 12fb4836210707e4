/*
 * Click handler that opens the article page for the item's mounter, passing its id and author id
 * with an empty title and type article, and doing nothing for a deleted article.
 */
package com.sohu.usercenter.holder

import com.sohu.action_core.Actions
import com.sohu.usercenter.bean.HomePageVO

internal class QuestionAndArticleAction(private val vo: HomePageVO) : () -> Unit {
    override fun invoke() {
        val mounterVO = vo.mounter
        if (mounterVO?.isDelete == true)
            return
        Actions.build("sohu://com.sohu.mobile/news/article_page")
            .withString("TITLE", "")
            .withString("articleId", mounterVO?.businessId)
            .withString("authorId", mounterVO?.author?.userId)
            .withString("type", "article")
            .navigationWithoutResult()
    }
}
