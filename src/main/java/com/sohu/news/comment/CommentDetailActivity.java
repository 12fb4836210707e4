/*
 * Shows one comment as a fixed list header with its replies below, paged from the "comment/v1"
 * endpoint by feeding each response's load-more key into the next request. The header comment
 * comes from the launching intent; like, reply and report actions on it or on any reply update the
 * screen at once and send analytics events. Replies are written in CommentDialogFragment, which
 * reads and writes the draft through getCommentText/setCommentText and hands the text back through
 * publishComment to the presenter. The presenter reports results through the publish and report
 * callbacks. onCreate must run initView before initData and initRecyclerView, because both use the
 * views it finds, and on back the like count and state go back to the caller.
 */
package com.sohu.news.comment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.ui.rect.NightImageView;
import com.core.utils.ImageLoader;
import com.core.utils.LogPrintUtils;
import com.core.utils.TimeUtils;
import com.core.utils.ToastUtil;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;
import com.live.common.R;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.response.CommonResponse;
import com.live.common.bean.report.ReportBean;
import com.live.common.collect.model.CollectModel;
import com.live.common.comment.adapter.CommentDetailAdapter;
import com.live.common.comment.bean.ArticleComment;
import com.live.common.comment.bean.ArticleCommentResponse;
import com.live.common.comment.bean.CommentReportResponse;
import com.live.common.comment.bean.CommentsBean;
import com.live.common.comment.mvp.CommentContract;
import com.live.common.comment.mvp.CommentPresenter;
import com.live.common.constant.NetworkConsts;
import com.live.common.database.SHMLikeModelDBManager;
import com.live.common.dialog.ReportDialog;
import com.live.common.util.CommonUtils;
import com.live.common.widget.CommentBottomView;
import com.live.common.widget.list.VideoRefreshFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sohu.action_core.Actions;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.news.comment.commentdialog.CommentDialogFragment;
import com.sohu.news.comment.commentdialog.DialogFragmentDataCallback;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own comment-dialog callback, as the presenter's view and as the click listener for
 * the header's report icon.
 */
public class CommentDetailActivity extends BaseActivity implements DialogFragmentDataCallback, CommentContract.ICommentView, View.OnClickListener {

    private RecyclerView recyclerView;
    private CommentDetailAdapter adapter;
    private CommentBottomView bottomView;

    /**
     * Inflated with no parent and added to the adapter as a header, so it sits at adapter position
     * 0 and every reply is shifted down by one.
     */
    private View headerView;

    private NightImageView avatarView;
    private TextView userNameView;
    private TextView authorView;
    private TextView contentView;
    private TextView descView;
    private TextView replyCountView;

    private SmartRefreshLayout refreshLayout;

    /**
     * Comment passed in the intent under "comment"; its id is the commentId sent on every page
     * request, and its like fields are returned in onBackPressed.
     */
    private CommentsBean comment;
    /**
     * Last successful response; its load-more key is sent with the next request, so replacing it
     * moves paging forward.
     */
    private ArticleComment articleComment;
    private String articleId;
    private String accountId;
    /**
     * Chooses whether a response is appended or replaces the list; set true by the load-more
     * listener and not set false again in this class.
     */
    private boolean loadingMore;
    private long commentId;

    private CommentPresenter presenter;

    /**
     * Unsent draft, kept between dialog openings and cleared only after a successful publish.
     */
    private String commentText = "";
    /**
     * Comment the next publish replies to; null means a reply to the header comment.
     */
    private CommentsBean replyTarget;
    /**
     * Total reply count from the first page, raised by one after each successful publish.
     */
    private int commentCount;
    private TextView expandButton;
    private View rootView;

    //举报
    private LinearLayout reportLayout;
    /**
     * Report icon in the header; hidden together with the like icon when the header comment's
     * state is 11.
     */
    private ImageView reportImageView;
    /**
     * Comment chosen by the last report-icon tap, header or reply; also the target of the popup's
     * reply button.
     */
    private CommentsBean reportComment;
    /**
     * -1 means no comment is chosen, and reportCommentWithType then does nothing.
     */
    private long reportCommentId = -1;
    /**
     * True while the popup is open, so the mask's touch listener only acts then.
     */
    private boolean reportPopupShown = false;

    private String pageTag = "";

    /**
     * List position the caller passed in, returned unchanged in onBackPressed so the caller can
     * find its row.
     */
    private int position;
    /**
     * Runs the delayed popup hide; onDestroy removes its pending work.
     */
    private Handler handler = new Handler();

    /**
     * Shows the count only when the header comment's like count is nonzero and the given bean's
     * state is not 11, the state that publishCommnetSucceeded gives new replies. The text is
     * always the bean's count in compact form.
     */
    private void updateLikeCountView(final CommentsBean bean, final TextView countView) {
        if (comment.getLikeCount() != 0 && bean.state != 11) {
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
        countView.setText(CommonUtils.formatCompactCount(bean.getLikeCount()));
    }

    /**
     * Picks the liked or unliked icon. A logged-in user's status comes from the bean. A logged-out
     * user's likes live only in a local table, so one that is not marked liked is looked up there.
     */
    private void updateLikeIcon(final CommentsBean bean, final ImageView view) {
        // The tag records which bean this view shows, so the background lookup below can tell
        // whether the view still shows that bean when the result arrives.
        view.setTag(bean);
        if (bean.getLikeStatus()) {
            view.setImageResource(R.drawable.icon_like_praised);
        } else {
            if (SHMUserInfoUtils.isLogin()) {
                view.setImageResource(R.drawable.icon_like_unpraised);
            } else {
                // The database query runs on the shared pool, not the UI thread; type 3 is the
                // same key that sendLikeState uses to save and delete local likes.
                SHPoolExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        final Object likeModel = SHMLikeModelDBManager.Companion.queryLike(String.valueOf(bean.getId()), 3);
                        if (likeModel != null) {
                            final Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    Object object = view.getTag();
                                    // The result is applied only if the tag is still this bean; a
                                    // found row also sets likeStatus, so a later tap on the header
                                    // unlikes.
                                    if (object == bean) {
                                        bean.likeStatus = true;
                                        view.setImageResource(R.drawable.icon_like_praised);
                                    }
                                }
                            };
                            view.post(r);
                        } else {
                            final Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    Object object = view.getTag();
                                    if (object == bean) {
                                        view.setImageResource(R.drawable.icon_like_unpraised);
                                    }
                                }
                            };
                            view.post(r);
                        }
                    }
                });
            }
        }
    }

    /**
     * A state of 0 means like and any other value means unlike; onLikeClick sends 0 when the
     * comment was not liked yet. The from argument is not read here.
     */
    private void sendLikeState(final CommentsBean bean, final int state, int from) {
        final String mpId = String.valueOf(bean.topicId);

        CollectModel model = new CollectModel();
        JSONObject json = new JSONObject();
        // Event fields: key is 1 for like and 2 for unlike, status is 1 for logged in and 2 for
        // logged out; the event is sent before the request either way.
        int value = state == 0 ? 1 : 2;
        int val = SHMUserInfoUtils.isLogin() ? 1 : 2;
        try {
            json.put("key", value);
            json.put("status", val);
            json.put("comment-id", bean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("10243", currentBury, json.toString());
        // Logged-in likes go to setLike and only a failure is shown. Logged-out likes go to
        // changeLike and, on success, are stored in the local table that updateLikeIcon reads.
        if (SHMUserInfoUtils.isLogin()) {
            model.setLike(this, SHMUserInfoUtils.getAccessToken(), state, String.valueOf(bean.getId()), 2, mpId, new RequestListener<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse response) {

                }

                @Override
                public void onFailure(@NonNull BaseException e) {
                    super.onFailure(e);
                    ToastUtil.showToast("网络开小差啦，请稍后再试");
                }
            });

        } else {
            model.changeLike(this, SHMUserInfoUtils.getAccessToken(), state, String.valueOf(bean.getId()), 2, mpId, new RequestListener<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse response) {
                    int code = response.data;
                    SHPoolExecutor.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            // Saves on like and deletes on unlike, so the local table follows the
                            // last state the server accepted for this device.
                            if (state == 0) {
                                SHMLikeModelDBManager.Companion.saveLike(String.valueOf(bean.getId()), 3);
                            } else {
                                SHMLikeModelDBManager.Companion.deleteLike(String.valueOf(bean.getId()), 3);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(@NonNull BaseException e) {
                    super.onFailure(e);
                }
            });
        }
    }

    /**
     * Opens the dialog for the header comment with reply set true, which makes showCommentDialog
     * send event 10492 instead of 8053.
     */
    private void onReplyButtonClick(View view) {
        showCommentDialog(comment, true);
    }

    /**
     * Username taps land here; it opens the user's personal page and sends event 9972 with param
     * 2, the same as onAuthorClick.
     */
    private void onAvatarClick(View view) {
        Actions.build("sohu://com.sohu.mobile/user/personal_zone")
                .withContext(this)
                .withString("userId", comment.getUser().getUserCenterId())
                .navigationWithoutResult();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("param", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("9972", currentBury, jsonObject.toString());
    }

    /**
     * Avatar taps land here; it does the same as onAvatarClick.
     */
    private void onAuthorClick(View view) {
        Actions.build("sohu://com.sohu.mobile/user/personal_zone")
                .withContext(this)
                .withString("userId", comment.getUser().getUserCenterId())
                .navigationWithoutResult();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("param", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("9972", currentBury, jsonObject.toString());
    }

    /**
     * Updates the count and icon at once, before the server answers, and a failure does not roll
     * them back. Example: not liked with 5 likes becomes 6, sends state 0 (like), then sets
     * likeStatus to true.
     */
    private void onLikeClick(final ImageView view, final TextView countView, View v) {
        if (!comment.likeStatus) {
            // 取赞
            comment.setLikeCount(comment.getLikeCount() + 1);
            view.setImageResource(R.drawable.icon_like_praised);
        } else {
            comment.setLikeCount(comment.getLikeCount() - 1);
            view.setImageResource(R.drawable.icon_like_unpraised);
        }
        updateLikeCountView(comment, countView);
        // The state is computed from likeStatus before it is flipped on the next line, so these
        // two lines must stay in this order.
        sendLikeState(comment, comment.likeStatus ? 1 : 0, 1);
        comment.likeStatus = !comment.likeStatus;
    }

    /**
     * Called by ReportDialog with the chosen type, and sends type + 1 with the comment id as a
     * string and the article id prefixed "mp_".
     */
    private void reportCommentWithType(final int type) {
        if (reportCommentId != -1) {
            boolean isLogin = SHMUserInfoUtils.isLogin();
            if (isLogin) {
                presenter.reportComment(String.format("%s", reportCommentId), "mp_"
                        + articleId, type + 1);
            } else {
                // A logged-out user logs in first; the report is sent only when login completes,
                // and an error or cancel drops it.
                SHMLoginUtils.authorizeWithPlatform(SPM_B, pageTag,
                        this, new SHMAuthorListener() {
                            @Override
                            public void onStart(SHMPlatformMedia platformMedia) {

                            }

                            @Override
                            public void onComplete(SHMPlatformMedia platformMedia, int i, SHMUserInfo shmUserInfo) {
                                // User info is saved before the report, so the report goes out
                                // logged in.
                                SHMUserInfoUtils.saveUserInfo(shmUserInfo);
                                presenter.reportComment(String.format("%s", reportCommentId), "mp_"
                                        + articleId, type + 1);
                            }

                            @Override
                            public void onError(SHMPlatformMedia platformMedia, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHMPlatformMedia platformMedia) {

                            }
                        });
            }

        }
    }

    /**
     * Sends 1 after a successful publish and 0 after a failed one, tagged with the "comment-text"
     * module, position 2.
     */
    private void burySendCommentState(int response) {
        JSONObject json = new JSONObject();
        try {
            json.put("sent_comment", response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8588 ", BuryUtils.copyBeanWithSpm(currentBury, "comment-text", "2"), json.toString());
    }

    /**
     * Requests the next page for the header comment. On the first call articleComment is null, so
     * the key is empty; later calls send the key from the previous response. The result is shown
     * through adapter, replyCountView and the refresh footer.
     */
    private void getCommentData() {
        String loadMoreKey = articleComment != null ? articleComment.getLoadMoreKey() : "";
        NetworkClient.newGet("comment/v1")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("mpId", articleId)
                .addParam("type", "0")
                .addParam("commentId", String.valueOf(commentId))
                .addParam("loadmoreKey", loadMoreKey)
                .addParam("accountId", accountId)
                .addHeader("pvId", PV_ID)
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .execute(this, ArticleCommentResponse.class, new RequestListener<ArticleCommentResponse>() {
                    @Override
                    public void onSuccess(ArticleCommentResponse response) {
                        hideSmartLoading();
                        // Only a code of 0 with non-null data counts as success; any other answer
                        // falls through to showNetError like a failed request.
                        if (response != null && response.code == 0) {
                            if (response.data != null) {
                                articleComment = response.data;
                                // A load-more page with no replies ends paging and appends a type
                                // 2 item, which the list treats as an end marker and skips when
                                // sending exposure events.
                                if ((articleComment == null || articleComment.getComments() == null || articleComment.getComments().getComments() == null || articleComment.getComments().getComments().size() == 0) && loadingMore) {
                                    if (loadingMore) {
                                        refreshLayout.setEnableLoadMore(false);
                                        CommentsBean cb = new CommentsBean();
                                        cb.setType(2);
                                        adapter.addComment(cb);
                                    }
                                }
                                // Later pages are appended; the first page replaces the list and
                                // sets the total reply count shown in the header.
                                if (loadingMore) {
                                    adapter.appendComments(articleComment.getComments());
                                } else {
                                    adapter.setComments(articleComment.getComments());
                                    if (articleComment.getComments() != null) {
                                        commentCount = articleComment.getComments().getTotalCount();
                                        replyCountView.setText(commentCount + "条回复");
                                    }
                                }
                                // The load-more key is itself a JSON object; a false or missing
                                // "loadMore" flag ends paging in the same way. A key that fails to
                                // parse leaves load-more as it was.
                                try {
                                    String loadkey = articleComment.getLoadMoreKey();
                                    JSONObject object = new JSONObject(loadkey);
                                    boolean hasMore = object.optBoolean("loadMore");
                                    if (!hasMore) {
                                        refreshLayout.setEnableLoadMore(false);
                                        CommentsBean cb = new CommentsBean();
                                        cb.setType(2);
                                        adapter.addComment(cb);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                showStateViewContent();
                                return;
                            }
                        }
                        showNetError();
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        LogPrintUtils.logError("onFailure==" + e.toString());
                        hideSmartLoading();
                        showNetError();
                    }
                });
    }

    /**
     * Stops the footer or header spinner after any response; the null check covers calls before
     * the layout is found.
     */
    private void hideSmartLoading() {
        if (refreshLayout != null) {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Reads the intent extras and fills the header views, so initView must have run first. Without
     * a comment it returns before filling anything, and initRecyclerView then returns too.
     */
    private void initData() {
        comment = getIntent().getParcelableExtra("comment");
        articleId = getIntent().getStringExtra("articleId");
        position = getIntent().getIntExtra("position", 0);
        accountId = getIntent().getStringExtra("accountId");
        if (comment == null) {
            return;
        }
        commentId = comment.getId();
        // Clears the exposure flag so the header's exposure event is sent once, the first time it
        // is attached.
        comment.setRecord(false);
        ImageLoader.loadImageUrl(this, comment.getUser().getAvatar(), avatarView.imageView);
        userNameView.setText(comment.getUser().getUserName());
        authorView.setVisibility(comment.getUser().getIsAuthor() ? View.VISIBLE : View.GONE);
        contentView.setText(comment.getContent());

        // Content taps reply to the header comment; name and avatar taps open the user's page.
        contentView.setOnClickListener((view) -> onReplyButtonClick(view));
        userNameView.setOnClickListener((view) -> onAvatarClick(view));
        avatarView.setOnClickListener((view) -> onAuthorClick(view));
        ImageView likeView = headerView.findViewById(R.id.like);
        TextView likeCountView = headerView.findViewById(R.id.count);
        updateLikeCountView(comment, likeCountView);
        // State 11, the value new replies get in publishCommnetSucceeded, hides both the like and
        // the report icon.
        if (11 == comment.state){
            likeView.setVisibility(View.GONE);
            reportImageView.setVisibility(View.GONE);
        }else {
            likeView.setVisibility(View.VISIBLE);
            reportImageView.setVisibility(View.VISIBLE);
        }
        updateLikeIcon(comment, likeView);
        likeView.setOnClickListener((view) -> onLikeClick(likeView, likeCountView, view));
        String location = comment.location;
        // An empty location shows "其他地区" ("other region"), so the line always reads "location ·
        // time ago".
        if (TextUtils.isEmpty(location)) {
            location = "其他地区";
        }
        descView.setText(location + " · " + TimeUtils.getTimeAgo(comment.getDate()));
        replyCountView.setText(comment.getReplyCount() + "条回复");
        // Page info keyed by this comment's id, sent with each event from showCommentDialog.
        pageInfoBean = new PageInfoBean(commentId + "", "", "", "comment");
    }

    /**
     * Creates the adapter with the header and sets up the exposure events and the tap handling for
     * each reply row.
     */
    private void initRecyclerView() {
        if (comment == null) {
            return;
        }
        adapter = new CommentDetailAdapter(this, new ArrayList<>(), comment.getId());
        adapter.addHeaderView(headerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Sends one exposure event per item the first time it is attached, using the bean's record
        // flag so scrolling back does not send it again. Position 0 is the header; any other
        // position maps to data index position - 1, and spmd is position + 1. Example: adapter
        // position 3 is data index 2 with spmd "4".
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                LogPrintUtils.logError("onChildViewAttachedToWindow");
                if (view == headerView) {
                    LogPrintUtils.logError("view == header");
                }
                if (view != null) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    if (position == 0) {
                        if (!comment.isRecord()) {
                            String spmd = (position + 1) + "";
                            comment.setRecord(true);
                            SHEvent.sendEv(new PageInfoBean(comment.getId() + "", "", "", "comment"), getBuryWithCD("comment-fd", spmd));
                        }
                    } else {
                        List<CommentsBean> list = adapter.getData();
                        // Filters out the -1 that RecyclerView returns for a view with no adapter
                        // position.
                        if (position > -1 && position < list.size()) {
                            CommentsBean bean = list.get(position - 1);
                            if (bean.getType() == 2) {
                                return;
                            }
                            if (!bean.isRecord()) {
                                String spmd = (position + 1) + "";
                                bean.setRecord(true);
                                SHEvent.sendEv(new PageInfoBean(bean.getId() + "", "", "", "comment"), getBuryWithCD("comment-fd", spmd));
                            }
                        }
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });

        // Here position indexes adapter.getData() directly, unlike the attach listener, which
        // subtracts the header.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                CommentsBean bean = (CommentsBean) adapter.getData().get(position);
                // Tapping a reply's reply area opens another detail screen for that reply, passing
                // only the comment and article id, so that screen gets no position or account id.
                if (id == R.id.ll_reply_area) {
                    Intent intent = new Intent(CommentDetailActivity.this, CommentDetailActivity.class);
                    intent.putExtra("comment", bean);
                    intent.putExtra("articleId", articleId);
                    setSpmcAndSpmd("comment-fd", (position + 1) + "");
                    CommentDetailActivity.this.startActivity(intent);
                } else if (id == R.id.tv_reply || id == R.id.fl_content) {
                    boolean hasForward = false;
                    if (id == R.id.fl_content) {
                        hasForward = true;
                    }
                    showCommentDialog(bean, hasForward);
                } else if (id == R.id.img_report_comment) {
                    reportComment = bean;
                    reportCommentId = -1;
                    if (reportComment != null) {
                        reportCommentId = reportComment.getId();
                    }
                    onMoreClick(view);
                } else if (id == R.id.iv_head || id == R.id.tv_user_name) {
                    setSpmcAndSpmd("comment-fd", String.valueOf(position));
                    if (bean.getUser().getIsAuthor()) {
                        Actions.build("sohu://com.sohu.mobile/news/author_detail")
                                .withString("authorId", bean.getUser().getUserId())
                                .navigationWithoutResult();
                    } else {
                        Actions.build("sohu://com.sohu.mobile/user/personal_zone")
                                .withContext(CommentDetailActivity.this)
                                .withString("userId", bean.getUser().getUserCenterId())
                                .navigationWithoutResult();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("param", 2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SHEvent.sendActionEventSimple("9972", currentBury, jsonObject.toString());
                    }
                }
            }
        });

    }

    /**
     * Pull-to-refresh is off and only the load-more footer works; each load-more sends event 8039
     * and requests the next page in append mode.
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshFooter(new VideoRefreshFooter(this));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                SHEvent.sendActionEventSimple("8039", getBuryWithCD("0", "0"), "");
                loadingMore = true;
                getCommentData();
            }
        });
    }

    /**
     * Finds every view the later setup steps use, wires the report popup and the bottom bar, and
     * sets up the state view over the root.
     */
    private void initView() {
        setTitle("评论详情");
        addBackBtn();
        initStatusBar();

        rootView = findViewById(R.id.comment_detail_root_view);
        headerView = LayoutInflater.from(this).inflate(R.layout.comment_detail_header, null);
        avatarView = headerView.findViewById(R.id.iv_head);
        userNameView = headerView.findViewById(R.id.tv_user_name);
        authorView = headerView.findViewById(R.id.tv_author);
        contentView = headerView.findViewById(R.id.tv_content);
        descView = headerView.findViewById(R.id.tv_desc);
        replyCountView = headerView.findViewById(R.id.tv_reply_count);
        expandButton = headerView.findViewById(R.id.tv_expand_btn);
        reportImageView = headerView.findViewById(R.id.img_report_comment);
        reportImageView.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_comment);
        refreshLayout = findViewById(R.id.refresh_layout);
        bottomView = (CommentBottomView) findViewById(R.id.comment_bottom);

        reportLayout = findViewById(R.id.article_comment_report_layout);

        // While the popup is open, any touch on the mask hides it 100 ms later. Returning false
        // lets the touch reach the views below, so one tap can close the popup and act as well.
        findViewById(R.id.article_comment_mask).setOnTouchListener((v, event) -> {
            if (!reportPopupShown) {
                return false;
            }
            reportPopupShown = false;
            if (handler != null && reportLayout.getVisibility() == View.VISIBLE) {
                // INVISIBLE rather than GONE keeps the popup laid out, so onMoreClick can read its
                // width and height the next time it places it.
                handler.postDelayed(() -> reportLayout.setVisibility(View.INVISIBLE), 100);
            }
            return false;
        });

        ((TextView) findViewById(R.id.article_comment_report_report)).setOnClickListener(v -> {
            reportPopupShown = false;
            reportLayout.setVisibility(View.INVISIBLE);
            showReportDialog();
        });

        ((TextView) findViewById(R.id.article_comment_report_reply)).setOnClickListener(v -> {
            reportPopupShown = false;
            reportLayout.setVisibility(View.INVISIBLE);
            showCommentDialog(reportComment, false);

        });
        bottomView.hideCommentAndShare();
        bottomView.setOnCommentBottomViewClickListener(new CommentBottomView.OnCommentBottomViewClickListener() {
            @Override
            public void onCommentBottomViewClick(View view, int type) {
                // Only type 1 from the bottom bar is handled; it opens the dialog with no target,
                // which keeps an earlier target if a draft is pending.
                if (type == 1) {
                    showCommentDialog(null, false);
                }
            }
        });
        initStateView(rootView);
    }

    /**
     * Used by showNetError to choose between the full-screen retry and a toast.
     */
    private boolean isHaveComments() {
        List<CommentsBean> commentsBeans = adapter.getData();
        if (commentsBeans == null || commentsBeans.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Places the popup to the left of the icon with a 40 px gap, centred on it vertically, with y
     * measured from the list's top. Example: icon at (900, 600) and 40 high, list top at 200,
     * popup 300×80 gives x = 900 − 300 − 40 = 560 and y = 600 − 200 + 20 − 40 = 380.
     */
    private void onMoreClick(View view) {
        int[] position = new int[2];
        view.getLocationInWindow(position);
        LogPrintUtils.logDebug("  " + position[0] + "   " + position[1] + "    " + view.getHeight());
        int[] recyclerPosition = new int[2];
        recyclerView.getLocationInWindow(recyclerPosition);
        LogPrintUtils.logDebug("  " + recyclerPosition[0] + "   " + recyclerPosition[1] + "    " + recyclerView.getHeight());
        int positionx = position[0] - reportLayout.getWidth() - 40;

        int positiony = position[1] - recyclerPosition[1] + view.getHeight() / 2 - reportLayout.getHeight() / 2;

        reportLayout.setX(positionx);
        reportLayout.setY(positiony);
        reportPopupShown = true;
        reportLayout.setVisibility(View.VISIBLE);

    }

    /**
     * A non-null target replaces replyTarget. A null target clears it only when there is no draft,
     * so a pending draft keeps its original target. The hint names the target's user; with no
     * target, event 8050 is sent instead.
     */
    private void showCommentDialog(CommentsBean target, boolean reply) {
        if (target != null) {
            replyTarget = target;
        } else if (target == null && TextUtils.isEmpty(commentText)) {
            replyTarget = null;
        }

        CommentDialogFragment fragment = new CommentDialogFragment();
        if (replyTarget != null && replyTarget.getUser() != null) {
            if (reply) {
                reportCommentEventWithCommentId("10492", replyTarget);
            } else {
                reportCommentEventWithCommentId("8053", replyTarget);
            }
            Bundle bundle = new Bundle();
            bundle.putString("hint", "回复" + replyTarget.getUser().getUserName() + ":");
            fragment.setArguments(bundle);
        } else {
            reportCommentEvent("8050");
        }
        fragment.hideForward();
        fragment.show(getFragmentManager(), "CommentDialogFragment");

        SHEvent.sendEv(pageInfoBean, BuryUtils.copyBeanWithSpm(currentBury, "comment-text", "1"));
    }

    /**
     * With no items loaded the retry page is shown; otherwise the list stays and only a toast
     * appears.
     */
    private void showNetError() {
        if (!isHaveComments()) {
            showStateViewRetry();
        } else {
            ToastUtil.showToast("网络好像有点问题");
        }
    }

    /**
     * The four reasons are shown in this order; the dialog reports the choice through
     * reportCommentWithType.
     */
    private void showReportDialog() {
        ArrayList<ReportBean> list = new ArrayList<>();
        list.add(new ReportBean(1, "低俗色情"));
        list.add(new ReportBean(2, "营销广告"));
        list.add(new ReportBean(3, "恶意攻击谩骂"));
        list.add(new ReportBean(4, "其他"));
        ReportDialog dialog = new ReportDialog(this, list, this::reportCommentWithType);
        dialog.show();
    }

    @Override
    public String getCommentText() {
        return commentText;
    }

    /**
     * Returns the caller's position and the header comment's current like count and status, so the
     * caller can update its row.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("count", comment.likeCount);
        intent.putExtra("status", comment.likeStatus);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Only the header's report icon is registered here, so the header comment becomes the report
     * target.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_report_comment) {
            reportComment = comment;
            reportCommentId = -1;
            if (reportComment != null) {
                reportCommentId = reportComment.getId();
            }
            onMoreClick(view);
        }
    }

    /**
     * SPM_B is set before any event or login can use it. The views must exist before initData and
     * initRecyclerView, and the presenter must exist before a publish or report.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        SPM_B = "comment-detail";
        setContentView(R.layout.activity_comment_detail);
        initView();
        initData();
        initRefreshLayout();
        initRecyclerView();

        presenter = new CommentPresenter(this, PV_ID);
        getCommentData();
    }

    /**
     * Removes a popup hide that may still be pending, so it cannot run after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Called by the dialog. The draft is saved first so a failed publish keeps it. The reply goes
     * to the target's id, or to the header comment's id when there is no target, in which case
     * event 8051 is sent.
     */
    @Override
    public void publishComment(String content, boolean forward) {
        commentText = content;
        String replyUserId = ""+commentId;
        if (replyTarget != null) {
            replyUserId = ""+replyTarget.getId();
        } else {
            reportCommentEvent("8051");
        }
        showLoading();
        presenter.publishComment(articleId, content, replyUserId, forward);
    }

    /**
     * The draft and target are left in place, so reopening the dialog shows the same text for the
     * same comment.
     */
    @Override
    public void publishCommnetFailed(BaseException exception) {
        hideLoading();
        ToastUtil.showToastString(exception.getMessage());
        burySendCommentState(0);
    }

    /**
     * Puts the new reply at the top of the list with state 11, links it to its target if there is
     * one, then clears the draft and target so the next dialog starts empty.
     */
    @Override
    public void publishCommnetSucceeded(CommentsBean data) {
        hideLoading();
        commentCount++;
        replyCountView.setText(commentCount + "条回复");
        data.state = 11;
        if (replyTarget == null) {
            reportCommentEvent("8588");
            adapter.addCommentAtTop(data);
        } else {
            reportCommentEventWithCommentId("10326", replyTarget);
            data.setParentComment(replyTarget);
            adapter.addCommentAtTop(data);
        }
        // A forwarded comment gets "转发成功" ("forward succeeded") and event 10185; any other comment
        // gets the standard success text.
        if (data.isRelay) {
            ToastUtil.showToastString("转发成功");
            JSONObject object = new JSONObject();
            try {
                object.put("comment_id", data.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SHEvent.sendActionEventSimple("10185", currentBury, object.toString());
        } else {
            ToastUtil.showToastString(getString(R.string.comment_success));
        }

        commentText = "";
        replyTarget = null;
        burySendCommentState(1);
    }

    public void reportCommentEvent(String spmc) {
        SHEvent.sendActionEventSimple(spmc, currentBury, "");
    }

    /**
     * Always sends comment_id; author_id is added only when the comment's user is the author.
     */
    public void reportCommentEventWithCommentId(String spmc, CommentsBean commentBean) {
        JSONObject object = new JSONObject();
        try {
            if (commentBean.getUser().getIsAuthor()) {
                object.put("author_id", commentBean.getUser().getUserId());
            }
            object.put("comment_id", commentBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple(spmc, currentBury, object.toString());
    }

    @Override
    public void reportCommentFailed(BaseException exception) {
        ToastUtil.showFailureToast("举报失败");
    }

    @Override
    public void reportCommentSucceed(CommentReportResponse response) {
        ToastUtil.showSuccessToast("举报成功");
    }

    @Override
    public void publishLoginSuccess() {

    }

    @Override
    public void setCommentText(String content) {
        this.commentText = content;
    }

    /**
     * Retries with the current loadingMore flag and the saved load-more key.
     */
    @Override
    public void stateViewOnRetryClick() {
        super.stateViewOnRetryClick();
        getCommentData();
    }

    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

}
