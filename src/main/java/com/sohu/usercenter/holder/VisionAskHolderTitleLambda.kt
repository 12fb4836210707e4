/*
 * On a title click, opens the article page for the item's parent. It passes an empty title, the
 * article id, the author id and the type article. Items marked deleted return without navigating.
 */
package com.sohu.usercenter.holder

import com.sohu.action_core.Actions
import com.sohu.usercenter.bean.HomePageVO

/**
 * 文章标题点击Lambda
 */
class VisionAskHolderTitleLambda(
    private val vo: HomePageVO
) : () -> Unit {
    override fun invoke() {
        if (vo.isDelete) {
            return
        }
        val postCard = Actions.build("sohu://com.sohu.mobile/news/article_page")
            .withString("TITLE", "")
            .withString("articleId", vo.parent?.businessId)
            .withString("authorId", vo.parent?.author?.userId)
            .withString("type", "article")
        postCard.navigationWithoutResult()
    }
}
