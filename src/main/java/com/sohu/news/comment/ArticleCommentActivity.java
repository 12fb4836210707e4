/*
 * Shows an article's comment list and pages through it. onCreate sets up the list and the
 * load-more gesture, then getCommentData requests a page, passing the load-more key from the
 * previous response, and either replaces or appends the adapter's comments. The last response is
 * kept in articleComment, and it is what lets the next request continue where the previous one
 * stopped. Tapping a comment's reply area opens its detail through an activity-result launcher,
 * and the like count and state it returns are written back into the listed comment.
 */
package com.sohu.news.comment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.utils.ToastUtil;
import com.live.common.R;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.comment.adapter.ArticleCommentAdapter;
import com.live.common.comment.bean.ArticleComment;
import com.live.common.comment.bean.ArticleCommentResponse;
import com.live.common.comment.bean.CommentsBean;
import com.live.common.constant.NetworkConsts;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.news.ArticleCommentContract;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comments of an article (extras "articleId", "commentCount" as shown, and "topCommentId" for
 * a comment to start from), paged by the server's load-more key.
 */
public class ArticleCommentActivity extends BaseActivity {
    /**
     * Sent as mpId on every page request, and also given to the adapter and to each detail launch.
     */
    private String articleId;
    /**
     * 0, the default when the extra is absent, means no starting comment and is sent as an empty
     * commentId.
     */
    private long topCommentId;
    /**
     * Null until the first successful page, so the first request sends an empty key; after that
     * its load-more key drives the next request.
     */
    private ArticleComment articleComment;
    /**
     * Set once the user asks to load more; from then on responses are appended instead of
     * replacing the list.
     */
    private boolean loadingMore;
    private ArticleCommentAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    // a comment's replies open in CommentDetailActivity, which hands back the comment's like state
    private final ActivityResultLauncher<ArticleCommentContract.ArticleCommentInfo> commentDetailLauncher =
            registerForActivityResult(new ArticleCommentContract(), result -> {
                if (result != null) {
                    // The position extra names the row the detail was opened for; a missing extra
                    // falls back to the first row, and missing count or status extras keep the
                    // row's current values.
                    CommentsBean bean = adapter.getData().get(result.getIntExtra("position", 0));
                    bean.likeCount = result.getIntExtra("count", bean.likeCount);
                    bean.likeStatus = result.getBooleanExtra("status", bean.likeStatus);
                    adapter.notifyDataSetChanged();
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        SPM_B = "comment-list";
        setContentView(R.layout.activity_comment_detail);
        articleId = getIntent().getStringExtra("articleId");
        topCommentId = getIntent().getLongExtra("topCommentId", 0);
        String commentCount = getIntent().getStringExtra("commentCount");
        // A count of "12" gives the title "12条评论"; no count gives the plain label.
        setTitle(TextUtils.isEmpty(commentCount) ? "评论" : commentCount + "条评论");
        addBackBtn();
        initStatusBar();

        RecyclerView recyclerView = findViewById(R.id.rv_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, and showNetError relies on that to tell a failed first load
        // from a failed later page.
        adapter = new ArticleCommentAdapter(this, articleId, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.ll_reply_area) {
                commentDetailLauncher.launch(new ArticleCommentContract.ArticleCommentInfo(
                        adapter.getData().get(position), articleId, position, ""));
            }
        });
        refreshLayout = findViewById(R.id.refresh_layout);
        // Only loading more is offered; the first page cannot be pulled to refresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            loadingMore = true;
            getCommentData();
        });
        initStateView(findViewById(R.id.comment_detail_root_view));
        // Runs last so that refreshLayout and the state view exist before any response arrives.
        getCommentData();
    }

    @Override
    public void stateViewOnRetryClick() {
        getCommentData();
    }

    private void getCommentData() {
        String loadMoreKey = articleComment != null ? articleComment.getLoadMoreKey() : "";
        NetworkClient.newGet("comment/v1")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("mpId", articleId)
                .addParam("type", "0")
                .addParam("commentId", topCommentId > 0 ? String.valueOf(topCommentId) : "")
                .addParam("loadmoreKey", loadMoreKey)
                .addHeader("pvId", PV_ID)
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .execute(this, ArticleCommentResponse.class, new RequestListener<ArticleCommentResponse>() {
                    @Override
                    public void onSuccess(ArticleCommentResponse response) {
                        // Called on every answer, good or bad, so the load-more spinner always
                        // stops.
                        refreshLayout.finishLoadMore();
                        // A non-zero code or missing data is treated like a network error.
                        if (response == null || response.code != 0 || response.data == null) {
                            showNetError();
                            return;
                        }
                        articleComment = response.data;
                        if (loadingMore) {
                            adapter.appendComments(articleComment.getComments());
                        } else {
                            adapter.setComments(articleComment.getComments());
                        }
                        try {
                            // The load-more key is itself JSON text; a key such as
                            // {"loadMore":false} switches load-more off for good, while a key that
                            // is not JSON, e.g. an empty one, throws and leaves load-more enabled.
                            if (!new JSONObject(articleComment.getLoadMoreKey()).optBoolean("loadMore")) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        showStateViewContent();
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        refreshLayout.finishLoadMore();
                        showNetError();
                    }
                });
    }

    private void showNetError() {
        // When rows are already shown, a failed page keeps them and only shows a toast; when there
        // are none, the retry view replaces the empty list.
        if (adapter.getData().isEmpty()) {
            showStateViewRetry();
        } else {
            ToastUtil.showToast("网络好像有点问题");
        }
    }
}
