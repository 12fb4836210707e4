/*
 * Binds comment beans into a two-type list. Row types 1 and 2 each get their own layout, but only
 * type-1 rows are filled in here; bottom rows keep their inflated layout. In each comment row,
 * `mode` decides whether the header shows the signed-in user, read once at construction, or the
 * comment's author with a reply label. The link JSON in each comment goes through `JsonUtils` into
 * `LinkInfo`, whose derived types style the link chip and choose the route `openLink` builds with
 * `Actions`. The add and replace methods change the shared `mData` list and then redraw the whole
 * list.
 */
package com.live.common.comment.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.core.ui.rect.NightImageView
import com.core.utils.ImageLoader
import com.live.common.R
import com.live.common.basemodule.activity.formatTimeAgo
import com.live.common.bean.login.SHMUserInfo
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.comment.bean.ArticleType
import com.live.common.comment.bean.CommentsBean
import com.live.common.comment.bean.JsonUtils
import com.live.common.comment.bean.LinkInfo
import com.live.common.comment.bean.LinkType
import com.live.common.util.SUVUtils
import com.live.common.util.UserInfoUtils
import com.sohu.action_core.Actions

class MyCommentlAdapter(commentsBeans: List<CommentsBean>) : BaseMultiItemQuickAdapter<CommentsBean, BaseViewHolder>(
    commentsBeans
) {

    /**
     * Loaded from `SHMUserInfoUtils` in init. It supplies the header in mode 1 and the nickname in
     * front of every quoted parent comment.
     */
    var userInfo: SHMUserInfo? = null
    /**
     * Set through the secondary constructor. It is compared against `userCommentType`, which is 1,
     * in `convert`.
     */
    var mode= 0 //为1时显示当前用户自己的头像和昵称

    init {
        addItemType(userCommentType, R.layout.item_user_comment)
        addItemType(articleCommentBottomType, R.layout.item_article_comment_bottom)
        userInfo = SHMUserInfoUtils.getUserInfo()
    }

    /**
     * Only `userCommentType` rows are bound. For those, the header, time, content, link chip,
     * source title, quote, click targets and divider are all set on every bind.
     */
    override fun convert(holder: BaseViewHolder, item: CommentsBean) {
        when (holder.itemViewType) {
            userCommentType-> {
                // In mode 1 the quote line is hidden and the header shows the signed-in user. In
                // any other mode the quote is shown, and the header is set from `item.user` only
                // when that user is not null.
                if(mode==userCommentType){
                    holder.setGone(R.id.tv_reply_comment, false)
                    val iv: NightImageView = holder.getView(R.id.iv_head) as NightImageView
                    ImageLoader.loadImageUrl(mContext, userInfo?.avatar, iv.imageView);
                    holder.setText(
                        R.id.tv_user_name,
                        (if (userInfo != null) userInfo?.nickname else null).toString() + ":"
                    )
                }else{
                    holder.setGone(R.id.tv_reply_comment, true)
                    if (item.user != null) {
                        val iv: NightImageView = holder.getView(R.id.iv_head) as NightImageView
                        ImageLoader.loadImageUrl(mContext, item.user.avatar, iv.imageView);
                        holder.setText(R.id.tv_user_name, item.user.userName + "回复了我:");
                    }
                }

                // The date is shown as relative elapsed time through the `formatTimeAgo`
                // extension.
                holder.setText(R.id.tv_desc,item.getDate().formatTimeAgo())
                // The content view is gone when the text is empty, and its text is set only when
                // there is something to show.
                holder.setGone(R.id.tv_content, item.getContent().length > 0)
                if (item.getContent().length > 0) {
                    holder.setText(R.id.tv_content, item.getContent())
                }
                // A null or unparsable string yields a default `LinkInfo` with an empty link and
                // title, so the check below hides the chip.
                val linkInfo: LinkInfo = JsonUtils.jsonToLinkInfo(item.getLinkInfo())
                // The chip appears only when both link and title are non-empty.
                val showLink: Boolean = linkInfo.link.length > 0 && linkInfo.title.length > 0
                holder.setGone(R.id.link, showLink)
                if (showLink) {
                    val isArticleType: Boolean = linkInfo.linkType == LinkType.ARTICLE
                    // Status 0 marks the target as unavailable. The chip then gets a gray
                    // background, icon and text, and article links also swap their title for the
                    // deleted-article notice.
                    val isContentUnavailable: Boolean = (linkInfo.status == 0)
                    holder.setBackgroundColor(R.id.link, (if (isContentUnavailable) mContext.getColor(R.color.color_EBEBEB) else mContext.getColor(
                        R.color.color_2357CF_with_5_percent_alpha
                    )))
                    holder.setImageResource(R.id.link_icon, (if (isContentUnavailable) R.drawable.icon_link_gray else R.drawable.icon_link_blue))
                    holder.setTextColor(R.id.link_info, (if (isContentUnavailable) mContext.getColor(R.color.color_999999) else mContext.getColor(R.color.color_2357CF)))
                    holder.setText(R.id.link_info, (if (isArticleType && isContentUnavailable) "该文章已删除" else linkInfo.title))
                    // The listener captures this bind's `linkInfo`, so a recycled row opens the
                    // link of the item it was most recently bound to.
                    holder.setOnClickListener(R.id.link, object  :View.OnClickListener{
                        override fun onClick( v: View?) {
                            openLink(linkInfo)
                        }
                    })
                }

                //原文 或动态
                if (item.topic != null && item.topic?.sourceType == 2) {
                    // `sourceType` 2 gets the dynamic prefix. Type 1, any other value and a null
                    // topic all get the original-article prefix.
                    var title =
                        "动态:" + item.topic?.topicTitle
                    holder.setText(R.id.tv_origin_article, title);
                } else if(item.topic != null && item.topic?.sourceType == 1){
                    var title =
                        "原文:"+item.topic?.topicTitle
                    holder.setText(R.id.tv_origin_article, title);
                }else{
                    var title =
                        "原文:"+item.topic?.topicTitle
                    holder.setText(R.id.tv_origin_article, title);
                }
                //回复的评论
                if (item.parentComment != null) {
                    // The quote line joins the signed-in user's nickname and the parent comment's
                    // text. It is set only when `parentComment` exists.
                    holder.setText(
                        R.id.tv_reply_comment,
                        (if (userInfo != null) userInfo?.nickname else null) + ":" + item.parentComment.getContent()
                    )
                }
                // These child views report clicks through the adapter's child-click listener
                // rather than handling them here.
                holder.addOnClickListener(R.id.ll_user_comment)
                holder.addOnClickListener(R.id.ll_reply_area)
                holder.addOnClickListener(R.id.iv_more)

                //下一项是底部布局时隐藏分割线
                val index = mData.indexOf(item)
                // The divider is hidden when the next item is the bottom row. For example, with 3
                // items and index 1, 3 >= 3 holds, so `mData[2]` is checked; for the last item the
                // size test fails and the divider is shown.
                if (mData.size >= index + 2 && mData[index + 1].getType() == articleCommentBottomType) {
                    holder.setVisible(R.id.divider, false)
                } else {
                    holder.setVisible(R.id.divider, true)
                }

            }
        }
    }

    // Add a new comment
    fun addComment(commentsBean: CommentsBean) {
        // Appends and then refreshes the whole list instead of notifying a single insert.
        mData.add(commentsBean)
        notifyDataSetChanged()
    }

    // Add a list of comments
    fun addComments(comments: List<CommentsBean>?) {
        // A null or empty list changes nothing and triggers no refresh.
        if(comments!=null&&comments.size>0){
            mData.addAll(comments)
            notifyDataSetChanged()
        }
    }

    // Add a new comment at the top of the list
    fun addCommentAtTop(commentsBean: CommentsBean) {
        // Inserting at 0 shifts every position, and the full refresh rebinds all rows, dividers
        // included.
        mData.add(0,commentsBean)
        notifyDataSetChanged()
    }
    // 判断是否有数据
    val isEmpty: Boolean
        get() {
            return getData() == null || (getData()?.size ?: 0 <= 0)
        }




    //跳转链接
    fun openLink(linkInfo: LinkInfo) {
        // Dispatches first on `linkType` and, for articles, on `articleType`. Each branch builds
        // an `Actions` route with the adapter context and string extras, then navigates without
        // waiting for a result.
        when (linkInfo.linkType) {
            LinkType.ARTICLE->{
                when(linkInfo.articleType){
                    // Text and image-text articles share one article page, passing the link as
                    // `WEB_URL` and `mpId` as the article id.
                    ArticleType.TEXT,ArticleType.IMAGE_TEXT->{
                        Actions.build("sohu://com.sohu.mobile/news/article_page")
                            .withContext(mContext).withString("WEB_URL",linkInfo.link)
                            .withString("articleId",linkInfo.mpId).withString("authorId",linkInfo.authorId)
                            .withString("type","article")
                            .navigationWithoutResult()
                    }
                    // Albums send `img` as `shareUrl`, with an empty string if it is null.
                    ArticleType.ALBUM->{
                        Actions.build("sohu://com.sohu.mobile/mainpage/album_page").withContext(mContext)
                            .withString("albumId", linkInfo.mpId).withString("authorId",linkInfo.authorId)
                            .withString("shareUrl",linkInfo.img?:"")
                            .navigationWithoutResult()
                    }
                    ArticleType.VIDEO->{
                        Actions.build("sohu://com.sohu.mobile/video/video_detail_page").withContext(mContext)
                            .withString("mpId",linkInfo.mpId).withString("authorId",linkInfo.authorId)
                            .navigationWithoutResult()
                    }
                    // Dynamic items open the raw link in the h5 page, the same route that
                    // `VIEW_POINT` uses.
                    ArticleType.DYNAMIC->{
                        Actions.build("sohu://com.sohu.mobile/news/h5")
                            .withContext(mContext)
                            .withString("url",linkInfo.link)
                            .navigationWithoutResult()
                    }
                }
            }
            LinkType.VIEW_POINT->{
                Actions.build("sohu://com.sohu.mobile/news/h5")
                    .withContext(mContext)
                    .withString("url",linkInfo.link)
                    .navigationWithoutResult()
            }
            // Topic links send `mpId` as the topic id, the value from `SUVUtils.getOrCreateSuv`,
            // and a new `pvId` made on each click by `createTimeId20`.
            LinkType.TOPIC-> {
                Actions.build("sohu://com.telvira.topic/detail")
                    .withContext(mContext)
                    .withString("spmA", "smshwap")
                    .withString("suv", SUVUtils.getOrCreateSuv())
                    .withString("topicId", linkInfo.mpId)
                    .withString("pvId", UserInfoUtils.createTimeId20())
                    .navigationWithoutResult()
            }
            // Channel links ignore the link fields and open the main page on tab index "0".
            LinkType.CHANNEL->{
                Actions.build("sohu://com.sohu.mobile/mainpage/main_page")
                    .withContext(mContext)
                    .withString("targetTabIndex", "0")
                    .navigationWithoutResult()
            }

            else ->{
            }
        }
    }

    /**
     * A null or empty list returns early and keeps the current rows. Otherwise the contents are
     * swapped in place and the list is redrawn.
     */
    fun replaceComments(comments: List<CommentsBean>?){
        if(comments==null||comments.isEmpty())return
        this.mData.clear()
        this.mData.addAll(comments)
        notifyDataSetChanged()
    }


    /**
     * Row type ids are 1 for user comments and 2 for the bottom row. The fields are private, so
     * callers outside the class read them through these getters.
     */
    companion object{
        private val userCommentType = 1
        fun getUserCommentType(): Int {
            return userCommentType
        }
        private val articleCommentBottomType = 2
        fun getArticleCommentBottomType(): Int {
            return articleCommentBottomType
        }

    }

    /**
     * The primary constructor, including the init block that loads `userInfo`, runs first. `mode`
     * is overwritten only after that.
     */
    constructor(commentsBeans: List<CommentsBean>,mode:Int):this(commentsBeans){
        this.mode=mode
    }
}
