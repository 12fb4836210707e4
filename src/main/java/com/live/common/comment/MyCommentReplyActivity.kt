/*
 * Shows a paged list of replies to the user's comments. MyCommentPresenter fetches each page and
 * MyCommentlAdapter renders it, in a layout that supports load-more but not pull-to-refresh. Each
 * request sends the loadMoreKey from the last stored response, so userComment serves as the paging
 * cursor. The success callback appends items and shows the empty state when the adapter holds
 * nothing. Once the key's JSON reports no more pages, it disables load-more and appends a type-2
 * end item. Attached rows send one exposure event each, and tapping a reply area opens the linked
 * article.
 */
package com.live.common.comment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.network.exception.BaseException
import com.live.common.R
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.comment.adapter.MyCommentlAdapter
import com.live.common.comment.bean.CommentsBean
import com.live.common.comment.bean.UserComment
import com.live.common.comment.mvp.MyCommentContract
import com.live.common.comment.mvp.MyCommentPresenter
import com.live.common.databinding.ActivityMyCommentBinding
import com.live.common.widget.list.VideoRefreshFooter
import com.sohu.action_annotation.Action
import com.sohu.action_core.Actions
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import org.json.JSONObject

@Action(path = "sohu://com.sohu.mobile/common/my_reply")
class MyCommentReplyActivity : BaseActivity(), MyCommentContract.IMyCommentView {

    lateinit var ui: ActivityMyCommentBinding

    var adapter: MyCommentlAdapter? = null
    var presenter: MyCommentPresenter? = null
    /**
     * Only the load-more listener sets this, and finishRefreshOrLoadMore clears it, so only paged
     * requests finish the footer animation.
     */
    var isLoadMore = false
    /**
     * Last non-empty successful response; null means nothing has been shown yet.
     */
    var userComment: UserComment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needFinishActivity = true
        setSwipeBackEnable(true)
        SPM_B = "my-receive"
        ui = ActivityMyCommentBinding.inflate(layoutInflater)
        setContentView(ui.root)
        setTitle("回复我的")
        addBackBtn()
        initStatusBar()
        // The state view and the list must be set up before the first request, because the success
        // callback writes to both.
        initStateView(ui.refreshLayout)
        mStateView.setEmptyIconAttr(this, R.attr.ic_state_empty_comment)
        initRefreshLayout()
        initRecyclerView()
        presenter = MyCommentPresenter(this, PV_ID)
        //拉取评论信息
        getCommentData()
    }

    override fun getLifeCycleOwner(): LifecycleOwner {
        return this
    }

    private fun getCommentData() {
        // On the first call userComment is null, so the request carries a null key.
        presenter?.loadReplies(userComment?.loadMoreKey)
    }

    override fun getMyCommnetSucceeded(data: UserComment?) {
        showStateViewContent()
        finishRefreshOrLoadMore()
        // Items are appended rather than replaced, so the empty check below sees the whole
        // accumulated list.
        adapter?.addComments(data?.comments)
        //判断是否需要做空处理
        if (adapter?.isEmpty ?: true) {
            showStateViewEmpty(getString(com.live.common.R.string.hava_no_comment_yet))
            return
        }
        userComment = data
        try {
            // With no key, load-more stays enabled and no end item is added.
            userComment?.loadMoreKey ?: return
            // For example, {"loadMore":false} disables paging and appends the type-2 end item; a
            // key that is not JSON throws and is caught below, leaving the list unchanged.
            if (!JSONObject(userComment?.loadMoreKey).optBoolean("loadMore")) {
                ui.refreshLayout.setEnableLoadMore(false)
                adapter?.addComment(CommentsBean().apply {
                    type = 2
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭下拉或者分页
     */
    private fun finishRefreshOrLoadMore() {
        // Initial loads never set the flag, so for them this does nothing.
        if (isLoadMore) {
            isLoadMore = false
            ui.refreshLayout.finishLoadMore()
        }
    }

    override fun getMyCommnetFailed(exception: BaseException?) {
        finishRefreshOrLoadMore()
        // With no loaded page, the full-screen retry view is shown; otherwise the items already
        // loaded stay visible.
        if (userComment == null) {
            showStateViewRetry()
        } else {
            //TODO  分页列表失败的处理
            showStateViewContent()
        }
    }

    override fun stateViewOnRetryClick() {
        super.stateViewOnRetryClick()
        // Reuses the stored cursor, so after a first-page failure the first page is asked for
        // again.
        getCommentData()
    }

    override fun publishCommentSucceeded(bean: CommentsBean?) {
        TODO("Not yet implemented")
    }

    override fun publishCommentFailed(exception: BaseException?) {
        TODO("Not yet implemented")
    }

    override fun deleteCommentSucceeded() {
        TODO("Not yet implemented")
    }

    override fun deleteCommentFailed(exception: BaseException?) {
        TODO("Not yet implemented")
    }

    private fun initRecyclerView() {
        adapter = MyCommentlAdapter(ArrayList(), MyCommentlAdapter.getArticleCommentBottomType())
        val layoutManager = LinearLayoutManager(this)
        ui.rvComment.layoutManager = layoutManager
        ui.rvComment.adapter = adapter
        // Sends exposure events as rows enter the window.
        ui.rvComment.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val position: Int = ui.rvComment.getChildAdapterPosition(view)
                val list = adapter!!.data
                // getChildAdapterPosition gives -1 for views with no bound position; those and
                // positions past the list are ignored.
                if (position > -1 && position < list.size) {
                    val commentsBean: CommentsBean = list[position] as CommentsBean
                    // The type-2 end item is not a comment and is never tracked.
                    if (commentsBean.type == 2) {
                        return
                    }
                    // The isRecord flag on the bean stops a row that scrolls back into view from
                    // reporting twice.
                    if (!commentsBean.isRecord) {
                        commentsBean.isRecord = true
                        val pageInfoBean =
                            PageInfoBean(commentsBean.id.toString(),"",commentsBean.user?.userId,"comment")
                        // position+1 makes the index 1-based, so the third row sends "3".
                        SHEvent.sendEv(pageInfoBean,getBuryWithCD("comment-fd",(position+1).toString()))
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val list = adapter.data as ArrayList<CommentsBean>
            val bean = list[position]
            when (view.id) {
                com.live.common.R.id.ll_reply_area -> {
                    // The tracking codes are set before navigating so they match the tapped row;
                    // the article opens with request code 2003.
                    setSpmcAndSpmd("comment-fd",(position+1).toString())
                    Actions.build("sohu://com.sohu.mobile/news/article_page")
                        .withString("WEB_URL", bean.topic.topicLink)
                        .withString("articleId", bean.topic.sourceId)
                        .withString("authorId", bean.topic.authorId)
                        .withString("type", "article")
                        .navigation(this,2003)
                }
            }
        }
    }

    private fun initRefreshLayout() {
        // Pull-to-refresh is off; new data comes only from paging at the bottom.
        ui.refreshLayout.setEnableRefresh(false)
        ui.refreshLayout.setRefreshFooter(VideoRefreshFooter(this))
        ui.refreshLayout.setEnableLoadMore(true)
        ui.refreshLayout.setOnLoadMoreListener {
            SHEvent.sendActionEventSimple(
                "8039",
                getBuryWithCD("0","0"),""
            )
            // The flag is set before the request so the callback knows to finish the footer.
            isLoadMore = true
            getCommentData()
        }
    }


}
