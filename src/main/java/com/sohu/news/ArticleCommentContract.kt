/*
 * Opens the comment detail screen with a comment, its article id, list position and account id
 * packed as intent extras. It hands back whatever Intent the screen returns.
 */
package com.sohu.news

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.live.common.comment.bean.CommentsBean
import com.sohu.news.comment.CommentDetailActivity

class ArticleCommentContract : ActivityResultContract<ArticleCommentContract.ArticleCommentInfo, Intent?>() {
    override fun createIntent(context: Context, input: ArticleCommentInfo): Intent {
        return Intent(context, CommentDetailActivity::class.java).apply {
            putExtra("comment", input.commentsBean)
            putExtra("articleId", input.articleId)
            putExtra("position", input.position)
            putExtra("accountId", input.accountId)
        }
    }
    /**
     * The result code is ignored, so a cancelled launch still yields any Intent that came back, or
     * null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
        return intent
    }

    data class ArticleCommentInfo(
        val commentsBean: CommentsBean,
        val articleId: String,
        val position: Int,
        val accountId: String
    )
}
