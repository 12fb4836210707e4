/*
 * Binds one personal-zone list item that shows a user's comment or vote: the author, the text, an
 * optional quoted parent comment, and the mounted article or vote with its cover. bind stores the
 * HomePageVO as the tag of each clickable view, and the click handlers read it back from the
 * clicked view, so bind must run before any click is handled. When subjectType is 0, clicks open
 * the comment page or the article; when it is 1, they open the vote's web page. Each click first
 * builds a tracking payload with buildCommentTrack or buildVoteTrack, and deleted items ignore
 * clicks.
 */
package com.sohu.usercenter.holder

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.core.utils.ImageLoader
import com.live.common.basemodule.activity.BaseActivity
import com.sohu.action_core.Actions
import com.sohu.news.comment.ArticleCommentActivity
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.databinding.LayoutCommentVoteItemBinding
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * isOwnSpace sets the tracking status to 1 for the user's own space and 2 otherwise. pageType
 * picks the tracking section: 0 is comment, 1 is viewpoint and 3 is all.
 */
class CommentAndVoteHolder(
    private val context: Context,
    private val bind: LayoutCommentVoteItemBinding,
    private val isOwnSpace: Boolean,
    private val pageType: Int,
) : PersonalZoneHolder(bind.root, isOwnSpace) {
    /**
     * Both branches of every visibility check set a value, because a view keeps whatever the
     * previously bound item left on it.
     */
    override fun bind(bean: HomePageVO) {
        ImageLoader.loadImageUrl(context, bean.subject?.author?.avatar, bind.avatar.imageView)
        bind.nickname.text = bean.subject?.author?.name
        bind.time.text = bean.subject?.addTime
        bind.comment.text = bean.subject?.brief
        if (!TextUtils.isEmpty(bean.parent?.brief)) {
            bind.parentComment.visibility = View.VISIBLE
            // For a parent whose author is "Ann" and whose brief is "hi", this shows "@Ann：hi"
            // with a full-width colon.
            bind.parentComment.text = "@" + bean.parent?.author?.name + "：" + bean.parent?.brief
            bind.line.visibility = View.VISIBLE
        } else {
            bind.parentComment.visibility = View.GONE
            bind.line.visibility = View.GONE
        }
        bind.origin.text = bean.mounter?.title
        if (!TextUtils.isEmpty(bean.mounter?.cover)) {
            bind.pic.visibility = View.VISIBLE
            ImageLoader.loadImageUrl(context, bean.mounter?.cover, bind.pic.imageView)
        } else {
            bind.pic.visibility = View.GONE
        }
        // The item travels as a view tag so the shared listener fields can recover it without
        // holding per-item state.
        bind.rlArticle.setTag(bean)
        bind.root.setTag(bean)
        bind.parentComment.setTag(bean)
        bind.reply.setTag(bean)
        bind.rlArticle.setOnClickListener(mounterClickListener)
        bind.avatar.setOnClickListener(null)
        bind.nickname.setOnClickListener(null)
        // A reply count of 0 shows the "回复" label instead of the number.
        if (bean.subject?.count == 0) {
            bind.reply.text = "回复"
        } else {
            bind.reply.text = bean.subject?.count.toString()
        }
        // Reply, parent comment and root share one listener, and the handler tells them apart by
        // the clicked view's id.
        if (bean.subjectType == 0) {
            bind.reply.setOnClickListener(commentClickListener)
            bind.parentComment.setOnClickListener(commentClickListener)
            bind.root.setOnClickListener(commentClickListener)
        } else if (bean.subjectType == 1) {
            bind.reply.setOnClickListener(shareClickListener)
            bind.root.setOnClickListener(shareClickListener)
            bind.parentComment.setOnClickListener(shareClickListener)
        }

    }

    override fun reset() {

    }

    /**
     * These initializers run during construction, so the listeners already exist by the time bind
     * attaches them.
     */
    private val commentClickListener = View.OnClickListener {
        openCommentPage(it)
    }
    private val mounterClickListener = View.OnClickListener {
        openArticle(it)
    }
    private val shareClickListener = View.OnClickListener {
        shareMounter(it)
    }

    private fun openCommentPage(v: View) {
        val vo: HomePageVO = v.tag as HomePageVO
        if (vo.isDelete) {
            return;
        }
        val isCommentArea: Boolean =
            v!!.id == bind.root.id || v!!.id == bind.reply.getId() || v!!.id == bind.parentComment.getId()
        if (isCommentArea) {
            // Each clicked view sends its own event id: reply sends 9959, parent comment sends
            // 9957 and the root sends 9956.
            var (json, bean) = buildCommentTrack(vo)
            if (v!!.id == bind.reply.getId()) {
                SHEvent.sendActionEventSimple("9959", bean, json.toString())
            } else if (v!!.id == bind.parentComment.getId()) {
                SHEvent.sendActionEventSimple("9957", bean, json.toString())
            } else {
                SHEvent.sendActionEventSimple("9956", bean, json.toString())
            }
            val intent = Intent(context, ArticleCommentActivity::class.java)
            // The article id is the mounter businessId without its first three characters. For
            // example, "abc456" becomes "456".
            val articleId = vo?.mounter?.businessId.toString().substring(3)
            intent.putExtra("articleId", articleId)
            // The subject businessId is comma-separated. For "10,20", the topic id is 10 and the
            // top comment id is 20.
            intent.putExtra("topicId", vo?.subject?.businessId?.split(",")?.get(0)?.toLong())
            intent.putExtra("topCommentId", vo?.subject?.businessId?.split(",")?.get(1)?.toLong())
            intent.putExtra("topParentId", vo?.parent?.businessId?.split(",")?.get(1)?.toLong())
            // A parent id with at least three parts, such as "1,2,3", supplies ancestor 3.
            // Otherwise, unless the click was on the parent comment, the subject's own comment id
            // is used as the ancestor.
            if ((vo?.parent?.businessId?.split(",")?.size ?: 0) >= 3) {
                intent.putExtra(
                    "topAncestorId",
                    vo?.parent?.businessId?.split(",")?.get(2)?.toLong()
                )
            } else if (v!!.id != bind.parentComment.getId()) {
                // a click on the quoted parent comment only passes an ancestor taken from the parent
                intent.putExtra(
                    "topAncestorId",
                    vo?.subject?.businessId?.split(",")?.get(1)?.toLong()
                )
            }
            context?.startActivity(intent)
        }
    }

    /**
     * Returns the event payload and a bury bean. pageType 0 tags the "comment" section and
     * pageType 3 tags "all"; for any other pageType the spm is left unset. Both of the tagged
     * cases require context to be a BaseActivity.
     */
    private fun buildCommentTrack(vo: HomePageVO): Pair<JSONObject, BuryPointBean> {
        val json = JSONObject()
        try {
            if (isOwnSpace) {
                json.put("status", 1)
            } else {
                json.put("status", 2)
            }
            // The payload uses the same three-character trim as the comment page, so both report
            // the same article id.
            val articleId = vo?.mounter?.businessId.toString().substring(3)
            json.put("articleId", articleId)
            json.put("commentId", vo?.subject?.businessId?.split(",")?.get(1)?.toLong())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val bean = BuryPointBean()
        when (pageType) {
            0 -> {
                (context as BaseActivity).setFragmentBury(
                    "comment",
                    "${bindingAdapterPosition}"
                )
                bean.spm = SPMUtils.buildSpm("user-space", "comment", "0")
            }
            3 -> {
                (context as BaseActivity).setFragmentBury(
                    "all",
                    "${bindingAdapterPosition}"
                )
                bean.spm = SPMUtils.buildSpm("user-space", "all", "0")
            }
        }
        return Pair(json, bean)
    }

    /**
     * Mirrors buildCommentTrack, but writes voteId instead of articleId, and pageType 1 maps to
     * the "viewpoint" section.
     */
    private fun buildVoteTrack(vo: HomePageVO): Pair<JSONObject, BuryPointBean> {
        val json = JSONObject()
        try {
            if (isOwnSpace) {
                json.put("status", 1)
            } else {
                json.put("status", 2)
            }
            val voteId = vo?.mounter?.businessId.toString().substring(3)
            json.put("voteId", voteId)
            json.put("commentId", vo?.subject?.businessId?.split(",")?.get(1)?.toLong())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val bean = BuryPointBean()
        when (pageType) {
            1 -> {
                (context as BaseActivity).setFragmentBury(
                    "viewpoint",
                    "${bindingAdapterPosition}"
                )
                bean.spm = SPMUtils.buildSpm("user-space", "viewpoint", "0")
            }
            3 -> {
                (context as BaseActivity).setFragmentBury(
                    "all",
                    "${bindingAdapterPosition}"
                )
                bean.spm = SPMUtils.buildSpm("user-space", "all", "0")
            }
        }
        return Pair<JSONObject, BuryPointBean>(json, bean)
    }

    /**
     * Opens the mounted vote's link in the in-app H5 page with an spm query appended, then sends
     * the event that matches the clicked view.
     */
    private fun shareMounter(v: View) {
        val vo: HomePageVO = v.tag as HomePageVO
        if (vo.isDelete) {
            return;
        }
        var (json, bean) = buildVoteTrack(vo)
        val spMPage: String?
        if (context is PersonalZoneActivity) {
            if (pageType == 0) {
                spMPage =
                    SPMUtils.buildSpm("user-space", "all", "0")
            } else {
                spMPage = SPMUtils.buildSpm("user-space", "viewpoint", "0")
            }
        } else {
            if (pageType == 0) {
                spMPage = SPMUtils.buildSpm("my", "all", "0")
            } else {
                spMPage = SPMUtils.buildSpm("my", "viewpoint", "0")
            }
        }
        Actions.build("sohu://com.sohu.mobile/news/h5")
            .withString(
                "WEB_URL",
                vo.mounter?.link + "?spm=${spMPage}"
            )
            .navigationWithoutResult()
        // The event is sent after navigation is requested. Reply sends 9964, parent comment sends
        // 9962 and the root sends 9961.
        when (v.id) {
            bind.reply.id -> {
                SHEvent.sendActionEventSimple("9964", bean, json.toString())
            }
            bind.parentComment.id -> {
                SHEvent.sendActionEventSimple("9962", bean, json.toString())
            }
            bind.root.id -> {
                SHEvent.sendActionEventSimple("9961", bean, json.toString())
            }
        }
    }

    /**
     * Handles taps on the mounted block. A comment (subjectType 0) opens the native article page
     * with its trimmed id and author. A vote (subjectType 1) opens its link as an H5 page.
     */
    private fun openArticle(v: View) {
        val vo: HomePageVO = v.tag as HomePageVO
        if (vo.isDelete) {
            return;
        }
        if (vo?.subjectType == 0) {
            var (json, bean) = buildCommentTrack(vo)
            SHEvent.sendActionEventSimple("9958", bean, json.toString())
            Actions.build("sohu://com.sohu.mobile/news/article_page")
                .withString("WEB_URL", vo?.mounter?.link)
                .withString(
                    "articleId",
                    vo?.mounter?.businessId.toString().substring(3)
                )
                .withString("authorId", vo?.mounter?.author?.userId)
                .withString("type", "article")
                .navigationWithoutResult()
        } else if (vo?.subjectType == 1) {
            var (json, bean) = buildVoteTrack(vo)
            SHEvent.sendActionEventSimple("9963", bean, json.toString())
            Actions.build("sohu://com.sohu.mobile/news/h5")
                .withString("WEB_URL", vo?.mounter?.link)
                .navigationWithoutResult()
        }
    }
}
