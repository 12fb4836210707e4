package com.sohu.news;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.core.network.exception.BaseException;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.core.umshare.bean.ShareItem;
import com.core.utils.AppUtils;
import com.core.utils.BitmapUtil;
import com.core.utils.ImageLoader;
import com.core.utils.LogPrintUtils;
import com.core.utils.ToastUtil;
import com.live.common.ArticleReport.view.IArticleReportView;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.news.ArticleDataManager;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.bean.news.response.VoteDetailResponse;
import com.live.common.comment.bean.CommentsBean;
import com.live.common.comment.mvp.CommentContract;
import com.live.common.comment.mvp.CommentPresenter;
import com.live.common.constant.EventConsts;
import com.live.common.dialog.SharePosterDialogUtils;
import com.live.common.dialog.sharePosterCallback;
import com.live.common.nightmode.NightManager;
import com.live.common.widget.CommentBottomView;
import com.live.common.widget.PullUpToRefreshLayout;
import com.live.common.widget.permission.PermissionRationalDialog;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.news.adapter.ArticleRecommendAdapter;
import com.sohu.news.attention.view.IAttentionView;
import com.sohu.news.comment.commentdialog.DialogFragmentDataCallback;
import com.sohu.news.databinding.ActivityArticleBinding;
import com.sohu.news.dialog.ArticleFeedBackDialog;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import java.util.Objects;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Action(path = "sohu://com.sohu.mobile/news/article_page")
public class ArticleActivity extends BaseActivity implements IAttentionView, DialogFragmentDataCallback, CommentContract.ICommentView, IArticleReportView {
    private ActivityArticleBinding binding;
    private String shareUrl;
    public String articleId;
    private ArticleRecommendAdapter adapter;
    public String authorId;
    ArticleDetail articleDetail;
    private FrameLayout flArticle;
    private BaseWebView webArticle;
    private PullUpToRefreshLayout refreshLayout;
    public CommentBottomView commentBottom;
    public TextView headerAttentionBtn;//头部是否关注
    private ColorTextView tv_author_attention;//评论栏云关注
    private String commentContent = "";//评论内容拼接
    public boolean isFollow = false;//作者是否关注标记
    public boolean hybridNewsAttentionState = false;//H5状态透传
    private CommentPresenter presenter;
    final Handler handler = new MyHandler(this);
    private long launchTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isFirstBuryPv is set here so the first onPause is not tagged as back or background.
        isFirstBuryPv = true;
        launchTime = System.currentTimeMillis();
        needFinishActivity = true;
        SPM_B = "content";
        binding = ActivityArticleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSwipeBackEnable(true);
        initSwitchHandler();
        initData();
        initView();
        initRecyclerView();
        initPresenter();
        getArticleDetail();
    }


    @Override
    public void onDestroy() {
        // The WebView goes back to the pool before the field is cleared at the end of this method,
        // so that recycle still sees it.
        WebViewPool.getInstance().recycle(flArticle, webArticle, getApplicationContext());

        if (avatarTarget != null) {
            Glide.with(getApplicationContext()).clear(avatarTarget);
            avatarTarget = null;
        }
        if (coverTarget != null) {
            Glide.with(getApplicationContext()).clear(coverTarget);
            coverTarget = null;
        }
        // postPic is recycled here, so any later use must check isRecycled, as the save paths do.
        if (postPic != null) {
            if (!postPic.isRecycled()) {
                LogPrintUtils.logInfo("jdoe:回收图片");
                postPic.recycle();
            }
            LogPrintUtils.logInfo("jdoe:图片直null");
            postPic = null;
        }
        if (commentBottom != null) {
            commentBottom.release();
        }
        if (refreshLayout != null) {
            refreshLayout.release();
        }
        if (llVoteViews != null) {
            llVoteViews.clearAnimation();
        }
        if (voteFeedBackDialog != null) {
            voteFeedBackDialog.dismiss();
        }
        if (mSwitchHandler != null) {
            mSwitchHandler.removeCallbacksAndMessages(null);
        }
        if (sharePostDialog != null) {
            sharePostDialog.dismiss();
        }
        if(shareDialog != null){
            shareDialog.dismiss();
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        // Clearing pending callbacks also drops the delayed addContentObserve runnables posted by
        // the save paths.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        webArticle = null;
    }

    public boolean isClickNitiveAttention;//是否是手动点击关注

    private TextView tvViewContent;
    private LinearLayout llVoteViews;
    private NightImageView ivViewAvatar;

    /**
     * 投票观点切换：当前观点向上消失，新观点从底部出现
     */
    public void changeVoteViewDownToUp(Context context, VoteDetailResponse.ViewpointItem viewpoint) {
        // setFillAfter keeps the old viewpoint hidden after the fade. The new content is set only
        // when the fade ends, so the text never swaps while still visible; a null viewpoint leaves
        // the view hidden.
        Animation dismissAnimation = AnimationUtils.loadAnimation(context, com.core.utils.R.anim.dismiss_to_top);
        llVoteViews.setAnimation(dismissAnimation);
        dismissAnimation.setFillAfter(true);
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (viewpoint != null) {
                    Animation showAnimation = AnimationUtils.loadAnimation(context, com.core.utils.R.anim.show_from_bottom);
                    llVoteViews.setAnimation(showAnimation);
                    tvViewContent.setText(viewpoint.content);
                    VoteDetailResponse.User user = viewpoint.user;
                    if (user != null) {
                        ImageLoader.loadImage(context, user.avatar, ivViewAvatar.imageView,
                                R.mipmap.avatar_default);
                    }
                    showAnimation.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        dismissAnimation.start();
    }

    @Override
    public String getCommentText() {
        return commentContent;
    }

    public boolean isShowOnScreen(View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // A view at window origin (0,0) is treated as not laid out and reported off screen, even
        // if it is actually visible there.
        if (location[0] == 0 && location[1] == 0) {
            return false;
        }
        return view.getGlobalVisibleRect(rect);
    }


    /**
     * 图片分享弹窗
     */
    public AlertDialog sharePostDialog;
    public Bitmap postPic = null;
    Dialog shareDialog;

    @Override
    public void publishComment(String commentContent, boolean isRelay) {
        reportCommentEvent("8051");
        this.commentContent = commentContent;
        showLoading();
        presenter.publishComment(articleId, commentContent, "", isRelay);
    }

    @Override
    public void publishCommnetFailed(BaseException e) {
        hideLoading();
        String message = e.getMessage();
        //request interface failure tip
        if (message == null || message.trim().isEmpty()) {
            message = "评论失败，请稍后再试。";
        }
        ToastUtil.showToastString(message);
        burySendCommentState(0);
    }


    @Override
    public void publishCommnetSucceeded(CommentsBean comments) {
        hideLoading();
        //评论成功
        reportCommentEvent("8588");
        // Reposts and plain comments toast differently. Only reposts send event 10185 with the new
        // comment id, and a JSON failure sends an empty object.
        if (comments.isRelay) {
            ToastUtil.showToastString("转发成功");
            JSONObject object = new JSONObject();
            try {
                object.put("comment_id", comments.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SHEvent.sendActionEventSimple("10185", currentBury, object.toString());
        } else {
            ToastUtil.showToastString(getString(R.string.comment_success));
        }

        // Text is cleared only on success; after a failure getCommentText returns the failed draft
        // so the user can retry.
        commentContent = "";
        burySendCommentState(1);
        Actions.build("sohu://com.sohu.mobile/cm")
                .withContext(ArticleActivity.this)
                .withString("sourceId", "mp_" + articleId)
                .withString("commentContent", comments.getContent())
                .navigationWithoutResult();
    }

    @Override
    public void publishLoginSuccess() {
        // Same vote cache reload as in onResume, run after login so the vote reflects the
        // signed-in user.
        if (articleDetail != null
                && articleDetail.getArticle() != null
                && articleDetail.getArticle().templateType == 0) {
            long voteCacheId = ArticleDataManager.getInstance().getArticleVote(articleId);
            if (voteCacheId >= 0) {
                getCacheVoteData(voteCacheId);
            }
        }
    }


    public void loadDataAfterInjectJs() {
        getArticleCommentCount();
        showOtherContent();
        getArticleRecommend();
        getAd();
    }

    @Override
    public void onArticleReportFailure(String message) {
        ToastUtil.showToastString(message);
    }

    @Override
    public void onArticleReportSucceed() {
        ToastUtil.showToastString("举报成功");
    }

    @Override
    public void onAttentionFailure(int status, BaseException e) {
        callBackToJSAttentionState(status, false);
        changeHeaderAttentionState(false);
        if (isClickNitiveAttention)
            ToastUtil.showToastString("操作失败，请稍后再试");
        buryAttention(true, false);
    }

    @Override
    public void onAttentionSucceed(int status) {
        callBackToJSAttentionState(status, true);
        changeHeaderAttentionState(true);
        Actions.build("sohu://com.telvira.follow/follow_update").navigationWithoutResult();
        if (isClickNitiveAttention)
            ToastUtil.showToastString("关注成功");
        buryAttention(true, true);
    }

    @Override
    public void getAttentionSucceed(boolean attention) {
        isFollow = attention;
        changeHeaderAttentionState(attention);
    }

    @Override
    public void getAttentionFailure(BaseException e) {
        changeHeaderAttentionState(false);
    }



    /**
     * hybridNewsAttentionState is updated before the null check, so the state passed to H5 stays
     * current even when the header views do not exist yet.
     */
    public void changeHeaderAttentionState(boolean attention) {
        hybridNewsAttentionState = attention;
        // tv_author_attention is assumed to be non-null whenever headerAttentionBtn is.
        if (headerAttentionBtn == null) return;
        headerAttentionBtn.setSelected(attention);
        tv_author_attention.setSelected(attention);
        if (attention) {
            headerAttentionBtn.setText("已关注");
            headerAttentionBtn.getPaint().setFakeBoldText(false);
            tv_author_attention.setText("已关注");
            tv_author_attention.getPaint().setFakeBoldText(false);
            if (NightManager.getInstance().isNightMode()) {
                headerAttentionBtn.setTextColor(ContextCompat.getColor(this, R.color.color_616266));
                tv_author_attention.setTextColor(ContextCompat.getColor(this, R.color.color_616266));
            } else {
                headerAttentionBtn.setTextColor(ContextCompat.getColor(this, R.color.color_A2A2A3));
                tv_author_attention.setTextColor(ContextCompat.getColor(this, R.color.color_A2A2A3));
            }
        } else {
            headerAttentionBtn.setText("关注");
            headerAttentionBtn.getPaint().setFakeBoldText(true);
            tv_author_attention.setText("关注");
            tv_author_attention.getPaint().setFakeBoldText(true);
            if (NightManager.getInstance().isNightMode()) {
                headerAttentionBtn.setTextColor(ContextCompat.getColor(this, R.color.color_EAE1B5));
                tv_author_attention.setTextColor(ContextCompat.getColor(this, R.color.color_EAE1B5));
            } else {
                headerAttentionBtn.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
                tv_author_attention.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            }
        }
    }

    public void reportCommentEvent(String eventId) {
        SHEvent.sendActionEventSimple(eventId, currentBury, "");
    }

    private Handler mSwitchHandler;


    @Override
    public void onResume() {
        super.onResume();
        // Cached votes apply only to templateType 0 articles. A cache id below 0 means there is no
        // cached vote for this article.
        if (articleDetail != null
                && articleDetail.getArticle() != null
                && articleDetail.getArticle().templateType == 0) {
            long voteCacheId = ArticleDataManager.getInstance().getArticleVote(articleId);
            if (voteCacheId >= 0) {
                getCacheVoteData(voteCacheId);
            }
        }
        // onClickPosition is -1 when no recommendation item was opened. It is reset after use so
        // the same row is not refreshed again on the next resume.
        boolean isBackFromItemClick = onClickPosition != -1;
        if (isBackFromItemClick) {
            adapter.notifyItemChanged(onClickPosition);
            onClickPosition = -1;
        }
        try {
            BuryPointBean pointBeanParent = GlobalBuryManager.getGlobalBean();
            String parentSpmb = pointBeanParent.spmB;

            String parent = pointBeanParent.pageInfoBean.content_id;
            String child = pageInfoBean.content_id;
            // The page counts as returning to itself only when the global bury page has this
            // activity's SPM_B and the same content_id. A null bean or content_id throws and is
            // swallowed here, leaving isBackToFor false.
            if (SPM_B.equals(parentSpmb) && parent.equals(child)) {
                isBackToFor = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private boolean isBackToFor = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setSpmcAndSpmd("0", "0");
    }

    private int onClickPosition = -1;

    @Override
    public void onReportBtnClick(ShareItem item) {
        super.onReportBtnClick(item);
        showReportDialog();
    }

    private ArticleFeedBackDialog voteFeedBackDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any of these four request codes posts message 4 to the handler. Request
        // 100 carries the author follow state back in the "followState" extra; a missing extras
        // bundle leaves the header unchanged.
        if (requestCode == 3001 || requestCode == 3009 || requestCode == 3010 || requestCode == 3003) {
            handler.sendEmptyMessage(4);
        }else if (requestCode == 100){
            if(data != null && data.getExtras() != null){
                boolean followStatus = data.getExtras().getBoolean("followState");
                changeHeaderAttentionState(followStatus);
            }

        }
    }

    private boolean isFirstBuryPv = false;

    @Override
    public void onPause() {
        // The first pause after onCreate is not tagged. Later pauses are tagged as background when
        // onResume saw the same page as the global one, and as back otherwise. This must run
        // before super.onPause so the page info is set when the base class reports it.
        if (isFirstBuryPv) {
            isFirstBuryPv = false;
        } else if (isBackToFor) {
            isBackToFor = false;
            pageInfoBean.background = true;
            pageInfoBean.back = false;
        } else {
            pageInfoBean.back = true;
            pageInfoBean.background = false;
        }
        super.onPause();
        AppUtils.hasPaused = true;
    }



    @Override
    public void onSharePosterClick(Bitmap resource) {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        // The poster dialog is shown only for a live bitmap. The click is reported even when it is
        // not.
        if (resource != null && !resource.isRecycled())
        {
            sharePostDialog = SharePosterDialogUtils.INSTANCE.showShareDialog(
                    ArticleActivity.this,
                    resource,
                    shareUrl,
                    articleId,
                    currentBury,
                    new sharePosterCallback() {
                        @Override
                        public void onShareClick() {
                            try {
                                JSONObject object = new JSONObject();
                                object.putOpt("content_id", articleId);
                                SHEvent.sendActionEventSimple("10491",
                                        currentBury, object.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The runtime request is made only below API 33. From 33 on the
                            // permission check always fails, so it would otherwise loop on a
                            // dialog that can never succeed; the else branch saves directly
                            // instead.
                            if (ContextCompat.checkSelfPermission(ArticleActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED &&
                                    Build.VERSION.SDK_INT < 33) {
                                // The content observer is detached before the permission prompt
                                // and the save, and is re-attached 5 seconds later, either from
                                // onRequestPermissionsResult or from the delayed runnable below.
                                removeContentObserve();
                                permissionDialog = new PermissionRationalDialog(ArticleActivity.this);
                                permissionDialog.showRationale(
                                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE_save"}
                                );
                                ActivityCompat.requestPermissions(ArticleActivity.this,
                                        new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        },
                                        10000);
                            } else {
                                if (resource != null && !resource.isRecycled()) {
                                    removeContentObserve();
                                    BitmapUtil.INSTANCE.saveBitmapToGallery(
                                            resource,
                                        System.currentTimeMillis() + "",
                                        getContentResolver());
                                    ToastUtil.showToastString("保存成功");
                                    if (sharePostDialog != null) {
                                        sharePostDialog.dismiss();
                                        sharePostDialog = null;
                                    }
                                    // Re-registers the observer after the saved image has landed
                                    // in the gallery. The isFinishing check avoids registering on
                                    // an activity that is being torn down.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isFinishing()) {
                                                addContentObserve();
                                            }
                                        }
                                    }, 5000);
                                }
                            }
                        }
                    }
            );
        }
        reportClickPosterShare();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventConsts.AuthorStatusChangeEvent event) {
        // Only a change for this article's author that differs from the current state updates the
        // header; an empty authorId ignores all events.
        if (event.followed != hybridNewsAttentionState) {
            if (!TextUtils.isEmpty(authorId) && authorId.equals(event.authorId)) {
                LogPrintUtils.logInfo("jdoe:要更新关注状态：" + event.followed);
                hybridNewsAttentionState = event.followed;
                changeHeaderAttentionState(event.followed);
            }
        }
    }
    private Target avatarTarget = null;
    private Target coverTarget = null;
    public PermissionRationalDialog permissionDialog;
    /**
     * 申请权限之后
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }

        // Request code 10000 is the one passed to requestPermissions from the poster dialog's save
        // action; other codes skip the save but still reach the delayed re-registration below.
        if (requestCode == 10000) {
            // The save uses postPic, not the bitmap the poster dialog was opened with, so nothing
            // is written unless postPic is set and not recycled when the result arrives. An empty
            // permissions array, which the platform can deliver when the request is interrupted,
            // also skips the save.
            if (postPic != null
                    && !postPic.isRecycled()
                    && permissions != null && permissions.length > 0
                    && Objects.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                // On API 33 and above WRITE_EXTERNAL_STORAGE is no longer granted, so the result
                // is treated as success there and the save proceeds through the content resolver
                // anyway.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                        Build.VERSION.SDK_INT >= 33)) {
                    //授权成功
                    removeContentObserve();
                    BitmapUtil.INSTANCE.saveBitmapToGallery(
                            postPic,
                            System.currentTimeMillis() + "",
                            getContentResolver());
                    ToastUtil.showToastString("保存成功");
                    if (sharePostDialog != null) {
                        sharePostDialog.dismiss();
                        sharePostDialog = null;
                    }
                } else {
                    ToastUtil.showToastString("请前往系统设置为搜狐网App开启\"存储权限\"");
                }
            }
        }

        // Runs for every request code and whether or not access was granted. This undoes the
        // removeContentObserve called before the request was made, waiting 5 seconds so the
        // gallery insert does not trigger the observer, and skipping it once the activity is
        // finishing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    addContentObserve();
                }
            }
        }, 5000);

    }




}
