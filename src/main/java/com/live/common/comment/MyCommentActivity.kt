/*
 * Shows a paged list of comments that MyCommentPresenter loads, and receives results through the
 * MyCommentContract view callbacks. Each page request sends the loadMoreKey from the last accepted
 * response. When that key's JSON says loadMore is false, paging stops and an end marker item of
 * type 2 is appended. Tapping a row opens the commented content according to the topic's
 * sourceType, and the more button opens a bottom sheet whose delete and reply actions lead to a
 * confirm dialog or to CommentDialogFragment. The reply draft reaches the dialog through the
 * DialogFragmentDataCallback getter and setter, and a delete keeps its row index until the
 * presenter reports back.
 */
package com.live.common.comment

import android.app.DialogFragment
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.network.exception.BaseException
import com.core.network.utils.NetworkUtils
import com.core.utils.ToastUtil
import com.live.common.R
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.comment.adapter.MyCommentlAdapter
import com.live.common.comment.bean.CommentsBean
import com.live.common.comment.bean.UserComment
import com.live.common.comment.mvp.MyCommentContract
import com.live.common.comment.mvp.MyCommentPresenter
import com.live.common.databinding.ActivityMyCommentBinding
import com.live.common.debug.EnvState
import com.live.common.debug.EnvUtil
import com.live.common.util.SUVUtils
import com.live.common.util.UserInfoUtils
import com.live.common.widget.dialog.DialogManager
import com.live.common.widget.list.VideoRefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.sohu.action_core.Actions
import com.sohu.action_core.Postcard
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import org.json.JSONException
import org.json.JSONObject

class MyCommentActivity : BaseActivity(), MyCommentContract.IMyCommentView, DialogFragmentDataCallback {
    lateinit var ui: ActivityMyCommentBinding
    var adapter: MyCommentlAdapter? = null
    var presenter: MyCommentPresenter? = null
    /**
     * Last response accepted with a non-empty list. Its loadMoreKey goes with the next request,
     * and whether it is null decides whether a load failure shows the retry view.
     */
    var userComment: UserComment? = null
    /**
     * True only while a footer-triggered load is in flight. finishRefreshOrLoadMore clears it and
     * stops the footer.
     */
    var isLoadMore = false
    /**
     * Adapter index of the row whose delete request is outstanding, or -1 when there is none.
     */
    private var pendingDeletePosition = -1
    /**
     * Comment chosen as the reply target. publishComment reads its id and topic, and
     * publishCommentSucceeded clears it.
     */
    private var replyComment: CommentsBean? = null
    /**
     * Reply draft shared with the dialog. It is cleared only after a successful publish, so a
     * failed reply keeps its text.
     */
    private var replyCommentText : String = ""
    override fun getCommentText(): String {
        return replyCommentText
    }
    override fun setCommentText(text: String) {
        replyCommentText = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needFinishActivity = true
        setSwipeBackEnable(true)
        SPM_B = "my-comment"
        ui = ActivityMyCommentBinding.inflate(layoutInflater)
        setContentView(ui.root)
        setTitle("\u6211\u7684\u8bc4\u8bba")
        addBackBtn()
        initStatusBar()
        initStateView(ui.refreshLayout)
        mStateView.setEmptyIconAttr(this, R.attr.ic_state_empty_comment)
        initRefreshLayout()
        initRecyclerView()

        // The presenter is created after the list is set up, so the first result has an adapter to
        // fill. userComment is still null here, so the first request carries no loadMoreKey.
        presenter = MyCommentPresenter(this, PV_ID)
        getCommentData()
    }

    private fun initRecyclerView() {
        adapter = MyCommentlAdapter(ArrayList(), MyCommentlAdapter.getUserCommentType())
        val layoutManager = LinearLayoutManager(this)
        ui.rvComment.layoutManager = layoutManager
        ui.rvComment.adapter = adapter
        // Sends one exposure event per comment the first time its row is attached. The isRecord
        // flag stops repeats when the row scrolls back in. The position is 1-based, so adapter
        // index 0 is reported as "1".
        ui.rvComment.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val position = ui.rvComment.getChildAdapterPosition(view)
                val adapterData = adapter!!.data
                if (position > -1 && position < adapterData.size) {
                    val commentsBean = adapterData[position] as CommentsBean
                    // End marker rows (type 2) are not reported.
                    if (commentsBean.getType() == 2)
                        return
                    if (!commentsBean.isRecord) {
                        commentsBean.isRecord = true
                        val user = commentsBean.getUser()
                        SHEvent.sendEv(
                            PageInfoBean(
                                commentsBean.getId().toString(), "",
                                user?.getUserId(), "comment"
                            ), getBuryWithCD("comment-fd", (position + 1).toString())
                        )
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
        // Dispatches by the id of the clicked child view: the reply area, the more button, or the
        // user comment area.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val commentsBeans = adapter.data as ArrayList<CommentsBean>
            val commentsBean = commentsBeans[position]
            if (view.id == R.id.ll_reply_area) {
                val topicBean = commentsBean.topic
                // For sourceType 1, subTopicType 3 opens an album, 4 opens a video and any other
                // value opens an article. sourceType 2 opens the moment page, 3 opens the topic
                // page, and other values do nothing.
                if (topicBean != null && topicBean.sourceType == 1) {
                    setSpmcAndSpmd("feed", position.toString())
                    if (topicBean != null && topicBean.subTopicType == 3) {
                        openAlbumPage(commentsBean)
                    } else if (topicBean != null && topicBean.subTopicType == 4) {
                        openVideoPage(commentsBean)
                    } else {
                        openArticlePage(commentsBean)
                    }
                }else if (topicBean != null && topicBean.sourceType == 2) {
                    openMomentH5(commentsBean)
                }else if (topicBean != null && topicBean.sourceType == 3) {
                    openTopicPage(commentsBean)
                }
            } else if (view.id == R.id.iv_more) {
                // The bottom sheet needs a topic, but event 10463 is sent either way.
                if (commentsBean.topic != null) {
                    val fragment = MyCommentBottomSheetDialogFragment.newInstance()
                    fragment.setDeleteListener { _: View? ->
                        trackCommentEvent("10464", commentsBean)
                        showDeleteDialog(commentsBean, position)
                    }
                    fragment.setReplyListener { _: View? ->
                        trackCommentEvent("10466", commentsBean)
                        showReplyDialog(commentsBean)
                    }
                    fragment.setType(commentsBean.topic.sourceType)
                    fragment.show(supportFragmentManager, "MyCommentBottomSheetDialogFragment")
                }
                SHEvent.sendActionEventSimple("10463", currentBury, "")
            } else if (view.id == R.id.ll_user_comment) {
                val topicBean = commentsBean.topic
                // Same routing by sourceType as the reply area, except sourceType 1 goes to the
                // media page, with content_type 5 or 8 tracked first.
                if (topicBean != null && topicBean.sourceType == 1) {
                    trackContentType("5")
                    openMediaPage(commentsBean)
                } else if (topicBean != null && topicBean.sourceType == 2) {
                    trackContentType("8")
                    openMomentH5(commentsBean)
                } else if (topicBean != null && topicBean.sourceType == 3) {
                    openTopicPage(commentsBean)
                }
            }
        }
    }

    private fun initRefreshLayout() {
        // Pull-to-refresh is off, so the footer's load-more is the only way to fetch later pages.
        ui.refreshLayout.setEnableRefresh(false)
        ui.refreshLayout.setRefreshFooter(VideoRefreshFooter(this))
        ui.refreshLayout.setEnableLoadMore(true)
        ui.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout? ->
            isLoadMore = true
            getCommentData()
        }
    }

    private fun openAlbumPage(commentsBean: CommentsBean) {
        val postcard: Postcard = Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
            .withContext(this)
            .withString("albumId", commentsBean.topic.sourceId)
            .withString("authorId", commentsBean.topic.authorId)
        val shareUrlOfImg =
            if (commentsBean.topic.imgUrl.startsWith("http")) commentsBean.topic.imgUrl else "https:" + commentsBean.topic.imgUrl
        postcard.withString("shareUrl", shareUrlOfImg)
            .navigationWithoutResult()
    }

    private fun openMediaPage(commentsBean: CommentsBean) {
        if (commentsBean.topic == null)
            return
        // Only subTopicType 4 passes "video" as the subtype. The "mp_" prefix matches
        // getSourceIdBySourceType for sourceType 1.
        val subType =
            if (commentsBean.topic.subTopicType == 4) "video" else ""
        Actions.build("sohu://com.sohu.mobile/cm").withContext(this)
            .withString("sourceId", "mp_" + commentsBean.topic.sourceId)
            .withString("articleSubType", subType)
            .withString("isFromArticlePush", "false").navigationWithoutResult()
    }

    private fun openArticlePage(commentsBean: CommentsBean) {
        Actions.build("sohu://com.sohu.mobile/news/article_page")
            .withString("WEB_URL", commentsBean.topic.topicLink)
            .withString("articleId", commentsBean.topic.sourceId)
            .withString("authorId", commentsBean.topic.authorId)
            .withString("type", "article").navigation(this, 2003)
    }

    private fun openMomentH5(commentsBean: CommentsBean) {
        var h5Url = commentsBean.topic.topicLink
        // When topicLink is null or empty, the page URL is built from sourceId, with a different
        // host in the Test environment.
        if(h5Url == null || h5Url.isEmpty()){
            val topicId = commentsBean.topic.sourceId
            h5Url = "https://social.example/cell/moment/$topicId"
            if(EnvUtil.currentEnv() == EnvState.Test){
                h5Url = "https://debug.social.example/cell/moment/$topicId"
            }
        }
        Actions.build("sohu://com.sohu.mobile/news/h5")
            .withString("WEB_URL", h5Url)
            .navigationWithoutResult()
    }

    private fun openVideoPage(commentsBean: CommentsBean) {
        Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
            .withContext(this).withString("mpId", commentsBean.topic.sourceId)
            .withString("authorId", commentsBean.topic.authorId)
            .navigationWithoutResult()
    }

    private fun openTopicPage(commentsBean: CommentsBean) {
        // Each opening gets a new pvId and the current or newly created SUV.
        Actions.build("sohu://com.telvira.topic/detail")
            .withContext(this)
            .withString("spmA", "smshwap")
            .withString("suv", SUVUtils.getOrCreateSuv())
            .withString("topicId", commentsBean.topic.sourceId)
            .withString("pvId", UserInfoUtils.createTimeId20())
            .navigationWithoutResult()
    }

    private fun getCommentData() {
        // Sends a null key until a non-empty page has been accepted.
        presenter?.loadComments(userComment?.loadMoreKey)
    }

    /**
     * Only a load-more needs finishing, because the initial load does not show the footer.
     */
    private fun finishRefreshOrLoadMore() {
        if (isLoadMore) {
            isLoadMore = false
            ui.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Appends to the existing list rather than replacing it, so each page adds rows.
     */
    override fun getMyCommnetSucceeded(userComment: UserComment?) {
        showStateViewContent()
        finishRefreshOrLoadMore()
        adapter?.addComments(userComment?.comments)
        // An empty adapter, or a missing one, shows the empty state and leaves userComment
        // unchanged, so the next request reuses the old key.
        if (adapter?.isEmpty ?: true) {
            showStateViewEmpty(getString(R.string.hava_no_comment_yet))
        } else {
            this.userComment = userComment
            try {
                // A null key leaves load-more enabled.
                if (userComment == null || userComment.loadMoreKey == null) {
                    return
                }
                // loadMoreKey is JSON text. {"loadMore":false} turns off the footer and appends
                // the marker. A missing field also reads as false through optBoolean. A parse
                // error is only printed, and paging stays enabled.
                val json = JSONObject(this.userComment?.loadMoreKey)
                val loadMore = json.optBoolean("loadMore")
                if (!loadMore) {
                    ui.refreshLayout.setEnableLoadMore(false)
                    // Type 2 marks the end-of-list item appended when there are no more pages
                    val commentsBean = CommentsBean()
                    commentsBean.setType(2)
                    adapter?.addComment(commentsBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With no page accepted yet, the retry view is shown. Otherwise the loaded rows stay visible.
     */
    override fun getMyCommnetFailed(e: BaseException?) {
        finishRefreshOrLoadMore()
        if (userComment == null) {
            showStateViewRetry()
        } else {
            showStateViewContent()
        }
    }

    /**
     * Retrying repeats the request with the current key.
     */
    override fun stateViewOnRetryClick() {
        super.stateViewOnRetryClick()
        getCommentData()
    }

    /**
     * Called from the reply dialog through the callback. It returns without feedback when there is
     * no reply target, no topic or an empty sourceId. The raw sourceId is sent here, without the
     * prefix that deleteComment adds.
     */
    override fun publishComment(content: String, isForward: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast("\u7f51\u7edc\u5f00\u5c0f\u5dee\u5566\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
            return
        }
        val bean = replyComment ?: return
        if (bean.topic == null) {
            return
        }
        val id = bean.getId().toString()
        val articleId = bean.topic.sourceId
        if (TextUtils.isEmpty(articleId)) {
            return
        }
        // The text is stored before the request, so it survives a failure and is restored in the
        // next dialog.
        replyCommentText = content

        showLoading()
        presenter?.publishComment(articleId, replyCommentText, id, isForward)
    }

    override fun publishCommentSucceeded(bean: CommentsBean?) {
        if (replyComment != null) {
            // Tracked before replyComment is cleared, since the event needs its id.
            trackCommentEvent("10467", replyComment)
        }
        hideLoading()
        replyCommentText = ""
        replyComment = null
        ToastUtil.showToast("\u56de\u590d\u6210\u529f")
    }

    /**
     * replyComment and the draft are left as they are, so the user can try again with the same
     * target and text.
     */
    override fun publishCommentFailed(e: BaseException?) {
        hideLoading()
        val message = e?.message ?: "\u7f51\u7edc\u5f00\u5c0f\u5dee\u5566\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
        ToastUtil.showToast(message)
    }

    /**
     * A null argument keeps the previous target only while draft text exists. Otherwise the target
     * is cleared. The hint is set only when the target has a user.
     */
    private fun showReplyDialog(commentsBean: CommentsBean?) {
        if (commentsBean != null) {
            replyComment = commentsBean
        } else if (TextUtils.isEmpty(replyCommentText)) {
            replyComment = null
        }
        val dialogFragment: DialogFragment = CommentDialogFragment()
        if (replyComment != null) {
            val user = replyComment!!.getUser()
            if (user != null) {
                val bundle = Bundle()
                bundle.putString("hint", "\u56de\u590d" + user.getUserName() + ":")
                dialogFragment.arguments = bundle
            }
        }
        // The dialog is an android.app.DialogFragment, so it uses fragmentManager, while the
        // bottom sheet uses supportFragmentManager.
        dialogFragment.show(fragmentManager, "CommentDialogFragment")
    }

    private fun showDeleteDialog(commentsBean: CommentsBean, position: Int) {
        val text = getString(R.string.shm_text_delete_comment)
        // Tracking and the delete run only from the confirm action; null is passed for the other
        // button's listener.
        DialogManager.showCommonDialog(this, text, { _: View? ->
            trackCommentEvent("10465", commentsBean)
            deleteComment(commentsBean, position)
        }, null)
    }

    /**
     * Stops on no network, a missing topic or an empty sourceId. The row index is recorded only
     * once a request has gone out.
     */
    fun deleteComment(commentsBean: CommentsBean, position: Int) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast("\u7f51\u7edc\u5f00\u5c0f\u5dee\u5566\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
            return
        }
        if (commentsBean.topic == null) {
            return
        }
        val sourceId = commentsBean.topic.sourceId
        if (TextUtils.isEmpty(sourceId)) {
            return
        }
        val articleId = getSourceIdBySourceType(sourceId, commentsBean.topic.sourceType)
        val commentId = commentsBean.getId().toString()
        presenter?.deleteComment(articleId, commentId)
        pendingDeletePosition = position
    }

    /**
     * Maps the id by sourceType: ("123", 1) gives "mp_123", ("123", 2) gives "dt_123", and any
     * other type returns "123" unchanged.
     */
    fun getSourceIdBySourceType(sourceId: String, sourceType: Int): String {
        var result = sourceId
        if (sourceType == 1) {
            result = "mp_" + sourceId
        } else if (sourceType == 2) {
            result = "dt_" + sourceId
        }
        return result
    }

    /**
     * Ignored when no delete is pending. Otherwise it removes the stored index and notifies the
     * adapter so only that row is removed, then resets to -1.
     */
    override fun deleteCommentSucceeded() {
        if (pendingDeletePosition == -1) {
            return
        }
        ToastUtil.showToast("\u5220\u9664\u6210\u529f")
        val data = adapter?.data
        data?.removeAt(pendingDeletePosition)
        adapter?.notifyItemRemoved(pendingDeletePosition)
        pendingDeletePosition = -1
    }

    /**
     * Resetting the index means a later success callback cannot remove a row.
     */
    override fun deleteCommentFailed(e: BaseException?) {
        val message = e?.message ?: "\u7f51\u7edc\u5f00\u5c0f\u5dee\u5566\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
        ToastUtil.showToast(message)
        pendingDeletePosition = -1
    }

    override fun getLifeCycleOwner(): LifecycleOwner {
        return this
    }

    /**
     * Sends event 10462 with a body such as {"content_type":"5"}. A put error is printed and the
     * event is still sent.
     */
    private fun trackContentType(contentType: String) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("content_type", contentType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        SHEvent.sendActionEventSimple("10462", currentBury, jsonObject.toString())
    }

    /**
     * Sends the given event with {"comment_id": id}. A null bean sends nothing.
     */
    private fun trackCommentEvent(eventKey: String, commentsBean: CommentsBean?) {
        if (commentsBean == null) {
            return
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("comment_id", commentsBean.getId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        SHEvent.sendActionEventSimple(eventKey, currentBury, jsonObject.toString())
    }
}
