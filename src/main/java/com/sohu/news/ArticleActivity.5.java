package com.sohu.news;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.core.network.utils.NetworkUtils;
import com.core.umshare.bean.ShareItem;
import com.core.utils.AppUtils;
import com.core.utils.ContextUtils;
import com.core.utils.LogPrintUtils;
import com.core.utils.SPUtils;
import com.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.live.common.ArticleReport.presenter.IArticleReportPresenter;
import com.live.common.ArticleReport.view.IArticleReportView;
import com.live.common.ShareScreenShotDialogUtils;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.OdinResponse;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.ArticleDataManager;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.bean.news.JsBridgeMessage;
import com.live.common.bean.report.ReportBean;
import com.live.common.collect.CollectManager;
import com.live.common.comment.mvp.CommentContract;
import com.live.common.util.CommonUtils;
import com.live.common.util.HtmlUtils;
import com.live.common.util.UIFontUtil;
import com.live.common.web.jsBridge.JsBridgeUtils;
import com.live.common.widget.CommentBottomView;
import com.live.common.widget.dialog.DialogManager;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.action_core.result.PostResult;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.news.attention.presenter.IAttentionPresenter;
import com.sohu.news.attention.view.IAttentionView;
import com.sohu.news.comment.commentdialog.DialogFragmentDataCallback;
import com.sohu.news.databinding.ActivityArticleBinding;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.umeng.socialize.bean.SHARE_MEDIA;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

@Action(path = "sohu://com.sohu.mobile/news/article_page")
public class ArticleActivity extends BaseActivity implements IAttentionView, DialogFragmentDataCallback,
        CommentContract.ICommentView, IArticleReportView {
    //view
    private BaseWebView webArticle;
    private View mask;
    private ActivityArticleBinding binding;
    public CommentBottomView commentBottom;
    private View tv_guide_share, tv_guide_font_size;


    //data
    @Nullable
    private String h5Content;
    ArticleDetail articleDetail;
    private boolean isAuthorEV = false;
    public String articleId, authorId;
    private String accountId;
    private boolean willFollow;
    private NativeResponse nativeResponse;
    private String shareUrl, shareUrlTitle;


    public boolean hybridNewsAttentionState = false;

    private int requestId;

    //逻辑
    public IAttentionPresenter attentionPresenter;
    public IArticleReportPresenter articleReportPresenter;
    private ArrayList<ReportBean> reportBeans;
    final Handler handler = new MyHandler(this);
    public boolean isClickNitiveAttention = false;
    private View trumpetContainer;
    private boolean isTrumpetTipShow = false;
    private boolean isCollected = false;
    boolean isLiked = false;
    private int posterShareFrom = 1; // 来自 1-海报 2-评论区发布框

    private void initWebview() {
        if (webArticle != null) {
            WebSettings webSettings = webArticle.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webSettings.setGeolocationEnabled(false);
            webArticle.setScrollbarFadingEnabled(false);
            webArticle.setVerticalScrollBarEnabled(false);
            webArticle.setHorizontalScrollBarEnabled(false);
            webArticle.setScrollContainer(false);
            webArticle.setNestedScrollingEnabled(false);
            AppUtils.webInitTime = System.currentTimeMillis();
            // setTextZoom takes a percentage, so the font scale is multiplied by 100 and
            // truncated; a scale of 1.15 gives 115. When no "font_size" is stored, level 1 is
            // used.
            int webZoomValue = (int) (100 * UIFontUtil.getFontScale(2, SPUtils.getInt2("font_size", 1)));
            webArticle.getSettings().setTextZoom(webZoomValue);

            webArticle.setWebViewClient(new HybirdClient());
            webArticle.setWebChromeClient(new WebChromeClient() {
                @Override
                public Bitmap getDefaultVideoPoster() {
                    // When the system provides no video poster, the default cover drawable is
                    // shown in its place.
                    if (super.getDefaultVideoPoster() == null) {
                        return BitmapFactory.decodeResource(ContextUtils.getContext().getResources(), R.drawable.bg_default_cover);
                    } else {
                        return super.getDefaultVideoPoster();
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
        }
    }

    private void callBackToJsAttentionState(int hashCode, boolean willFollowState) {
        // The post-increment hands the current DEFAULT_LIMIT to this message and advances the
        // shared counter, so each bridge message gets a new id. hashCode is passed back so the
        // page can match the reply to its request.
        JsBridgeMessage mesage = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, hashCode, "changeMPFollowStatus", willFollowState);
        JsBridgeUtils.sendToWeb(webArticle, new Gson().toJson(mesage));
    }

    public interface Callback {
        void onBitmap(Bitmap path);
    }




    private void shareScreenShot(Bitmap screenBitmap) {
        ShareScreenShotDialogUtils.INSTANCE.showShareDialog(this, screenBitmap, shareUrl, articleId, currentBury);
    }

    /**
     * Only status 0 delivers the bitmap. Any other status drops the capture without calling back.
     */
    private static void onScreenShotCaptured(Callback callback, Bitmap bitmap, int status) {
        if (status == 0) {
            callback.onBitmap(bitmap);
        }
    }


    /**
     * Keeps the local flag and the bottom bar in sync with a collect state reported from
     * elsewhere. commentBottom must be non-null here.
     */
    private Object onCollectStateChanged(Boolean collect) {
        isCollected = collect;
        commentBottom.setCollected(collect);
        return null;
    }

    /**
     * 收藏接口回调
     */
    private Object onCollectResult(JSONObject object, Integer integer) {
        // The cached vote count is refreshed for any result except -1, including failure codes,
        // and only for articles with templateType 0. This runs before the failure check below, so
        // a failed request still refreshes it.
        if (integer != -1
                && this.articleDetail != null
                && this.articleDetail.getArticle() != null
                && this.articleDetail.getArticle().templateType == 0) {
            long vote = ArticleDataManager.getInstance().getArticleVote(articleId);
            if (vote >= 0) {
                getCacheVoteData(vote);
            }
        }
        // Any result other than 0 counts as a failure. isCollected is left unchanged, so the UI
        // keeps its previous state.
        if (integer != 0) {
            // 收藏失败
            ToastUtil.showToastString("操作失败");
            return null;
        }
        // isCollected still holds the state from before the request, so this branch reads the old
        // value. It is flipped at the end, after the toast, the button and the event have been set
        // for the new state.
        if (isCollected) {
            // 切换成未收藏
            ToastUtil.showToastString("收藏已取消");
            if (commentBottom != null) {
                commentBottom.setCollected(false);
            }
            SHEvent.sendActionEventSimple("8197", currentBury, object.toString());
        } else {
            // 切换成收藏
            ToastUtil.showToastString("收藏成功");
            if (commentBottom != null) {
                commentBottom.setCollected(true);
            }
            // 引导分享
            showShareGuide();
            SHEvent.sendActionEventSimple("8196", currentBury, object.toString());
        }
        isCollected = !isCollected;
        return null;
    }

    /**
     * 底部评论区的相关按钮功能
     */
    private void onCommentBottomAction(View view, int in) {

        // While the trumpet tip is shown, bottom-bar actions are ignored until the mask touch
        // hides it. The header handlers below use the same guard.
        if (isTrumpetTipShow) {
            return;
        }

        if (in == 1) {//发文字评论
            // Rapid repeat taps are dropped so the input page is not opened twice.
            if (CommonUtils.isFastClick()) {
                return;
            }
            LogPrintUtils.logInfo("zhangsan:点击超过800ms了，弹窗出来");
            String title = "";
            if (articleDetail != null && articleDetail.getArticle() != null && articleDetail.getArticle().title != null) {
                title = articleDetail.getArticle().title;
            }
            Actions.build("sohu://com.sohu.mobile/open_emoji_input_page").withContext(ContextUtils.getContext()).withString("sourceId", "mp_" + articleId)
                    .withString("authorId", authorId).withString("topicTitle", title).withString("spmB", "content").navigationWithoutResult();
            reportCommentEvent("8050");
            SHEvent.sendEv(pageInfoBean, BuryUtils.copyBeanWithSpm(currentBury, "comment-text", "1"));
            JSONObject object = new JSONObject();
            try {
                object.put("sourceId", articleId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SHEvent.sendActionEventSimple("10676", currentBury, object.toString());

        } else if (in == 2) {
            if (CommonUtils.isFastClick()) {
                return;
            }
            setSpmcAndSpmd("comment-text", "0");
            Actions.build("sohu://com.sohu.mobile/cm").withContext(this).withString("sourceId", "mp_" + articleId).navigationWithoutResult();
            JSONObject object = new JSONObject();
            try {
                object.put("sourceId", articleId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SHEvent.sendActionEventSimple("10677", currentBury, object.toString());
        } else if (in == 3) {//分享海报
            // Records that the poster share came from the comment bar, before showShare reads it.
            posterShareFrom = 2;
            showShare(false);
        } else if (in == 4) { // 收藏
            JSONObject object = new JSONObject();
            try {
                object.put("content_id", articleId);
                object.put("content_title", shareUrlTitle);
                object.put("status", "success");
                object.put("content_type", "article");
                object.put("channel", "collect");
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }

            // The request asks for the opposite of the current state. The JSON is built before the
            // call so the callback can send it with the collect or uncollect event.
            CollectManager.INSTANCE.setCollect(this.getLifeCycleOwner(), this, articleId, !isCollected,
                    (integer) -> onCollectResult(object, integer));
        } else if (in == 5) {// 点赞
            // The first argument is the current like state as 1 or 0. The second marks the source:
            // 2 here for the bottom bar, 1 for the header.
            doLike(isLiked ? 1 : 0, 2);
        } else if (in == 6) {
            if (SHMUserInfoUtils.isLogin()) {
                Actions.build("sohu://com.sohu.mobile/user/personal_zone").withContext(this).withString("userId",
                        SHMUserInfoUtils.getUserId()).navigationWithoutResult();
            } else {
                // After login only the bottom bar's login state and avatar are updated. No
                // navigation to the personal zone follows.
                SHMLoginUtils.authorizeWithPlatform(SPM_B, "comment", this, new SHMAuthorListener() {
                    @Override
                    public void onStart(SHMPlatformMedia platform) {
                    }

                    @Override
                    public void onComplete(SHMPlatformMedia platform, int i, SHMUserInfo shmUserInfo) {
                        SHMUserInfoUtils.saveUserInfo(shmUserInfo);
                        commentBottom.setLoginState(true, SHMUserInfoUtils.getAvatar());
                    }

                    @Override
                    public void onError(SHMPlatformMedia platform, int action, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHMPlatformMedia platform) {
                    }
                });
            }
            // This event is sent whether or not the user was logged in.
            SHEvent.sendActionEventSimple("10675", currentBury, "");
        }
    }

    /**
     * 头部广告点击
     */
    private void onHeaderAdClick(View view) {
        if (isTrumpetTipShow) {
            return;
        }
        if (nativeResponse != null) {
            nativeResponse.handleClick(view);
            SHEvent.sendActionEventWithPage("8913", getBuryWithCD("ad", "0"), pageInfoBean, "");
        }
    }

    /**
     * 头部个人信息点击
     */
    private void onHeaderAuthorClick(View view) {
        SHMLoginUtils.authorizeWithPlatform(SPM_B, "comment", this, new SHMAuthorListener() {
            @Override
            public void onStart(SHMPlatformMedia shmPlatformMedia) {

            }

            @Override
            public void onComplete(SHMPlatformMedia shmPlatformMedia, int i, SHMUserInfo shmUserInfo) {
                SHMUserInfoUtils.saveUserInfo(shmUserInfo);
            }

            @Override
            public void onError(SHMPlatformMedia shmPlatformMedia, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHMPlatformMedia shmPlatformMedia) {

            }
        });
    }

    /**
     * 头部微信分享点击
     */
    private void onHeaderWechatShare(View view) {
        if (isTrumpetTipShow) {
            return;
        }
        getNetCutImageUrl().subscribe(new Consumer<String>() {
            @Override
            public void accept(String imageUrl) throws Exception {
                ShareItem item = getShareItem(false, imageUrl);
                shareAndBury(SHARE_MEDIA.WEIXIN, item, getBuryWithCD("share-bottom", "wechat"));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                "accept() called with: throwable = [".concat(throwable + "]");
            }
        });
    }

    /**
     * 头部微信朋友圈分享点击
     */
    private void onHeaderMomentShare(View view) {
        if (isTrumpetTipShow) {
            return;
        }
        getNetCutImageUrl().subscribe(new Consumer<String>() {
            @Override
            public void accept(String imageUrl) throws Exception {
                ShareItem item = getShareItem(false, imageUrl);
                shareAndBury(SHARE_MEDIA.WEIXIN_CIRCLE, item, getBuryWithCD("share-bottom", "moment"));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                "accept() called with: throwable = [".concat(throwable + "]");
            }
        });
    }

    /**
     * 头部点赞动作
     */
    private void onHeaderLikeClick(View view) {
        if (isTrumpetTipShow) {
            return;
        }
        doLike(isLiked ? 1 : 0, 1);
    }

    /**
     * 头部小喇叭块按钮点击
     */
    private void onHeaderTrumpetClick(View view) {
        if (isTrumpetTipShow) {
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);

        int[] recommendLocation = new int[2];
        binding.rvArticleRec.getLocationInWindow(recommendLocation);
        int centerX = location[0] + view.getWidth() / 2;
        // The popup is anchored at the horizontal center of the button, between its top and bottom
        // edges. The last argument is the space from the button's bottom to the bottom of the
        // recommendation list. For example, a button at y=500 with height 40 and a list at y=600
        // with height 1000 gives 1600 - 500 - 40 = 1060.
        showTrumpet(centerX, location[1], centerX, location[1] + view.getHeight(), recommendLocation[1] + binding.rvArticleRec.getHeight() - location[1] - view.getHeight());
    }

    /**
     * 原生关注按钮
     */
    private void onAttentionClick(View view) {
        isClickNitiveAttention = true;
        willFollow = true;
        requestId = -1;
        // The assignment inside the call also stores authorId into accountId. The request asks for
        // the inverse of hybridNewsAttentionState. requestId -1 marks the request as coming from
        // the native button rather than from the page.
        onAttentionBtnClick(-1, accountId = authorId, !hybridNewsAttentionState);
    }

    /**
     * 重试按钮点击
     */
    private void onStateViewRetry() {
        mStateView.showLoading();
    }

    private void hideTrumpetTipDelayed() {
        hideTrumpetTip();
    }

    /**
     * 收回小喇叭布局
     */
    private boolean onMaskTouch(View view, MotionEvent event) {
        // The tip is hidden 100 ms later instead of at once. Returning false leaves the touch
        // unconsumed, so it still reaches the views beneath.
        mask.postDelayed(() -> hideTrumpetTipDelayed(), 100);
        return false;
    }

    /**
     * 海报按钮点击
     */
    private void onPosterShareClick(View view) {
        if (isTrumpetTipShow) {
            return;
        }
        posterShareFrom = 1;
        // Poster source 1 means the header poster button. The bottom bar sets 2 before calling
        // showShare.
        showShare(true);
    }

    private void onAuthorAvatarClick(View view) {
        onAuthorPicClick(authorId);
    }

    private void onAuthorNameClick(View view) {
        onAuthorPicClick(authorId);
    }

    /**
     * Same sync as onCollectStateChanged. commentBottom must be non-null.
     */
    private Object onMessageCollectStateChanged(Boolean o) {
        isCollected = o;
        commentBottom.setCollected(o);
        return null;
    }

    /**
     * h5页面资讯上报
     */
    private void reportAuthorEvent() {
        if (articleDetail != null && articleDetail.getAuthor() != null) {
            PageInfoBean pageInfoBean = new PageInfoBean();
            // A separate PageInfoBean holding only the author id is built for this event, so the
            // activity's own pageInfoBean is left untouched.
            pageInfoBean.author_id = articleDetail.getAuthor().id + "";

            SHEvent.sendEv(pageInfoBean, BuryUtils.copyBeanWithSpm(currentBury, "author-info", "0"));
            // Marks the author-info exposure as reported.
            isAuthorEV = true;

        }
    }

    private void loadArticleHtml() {
        h5Content = HtmlUtils.buildArticleHtml(this, articleDetail);
        if (TextUtils.isEmpty(h5Content)) return;
        // Loading is handed to the handler with what = 5, so MyHandler must treat 5 as the
        // load-article message. If the built HTML is empty, nothing is sent.
        Message msg = Message.obtain();
        msg.what = 5;
        handler.sendMessage(msg);
    }

    private void showLoginDialog() {
        DialogManager.showNetworkTipDialog(this, new DialogManager.OnLoginClick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
    }

    private void hideGuideFontSize() {
        tv_guide_font_size.setVisibility(View.GONE);
    }

    private void onReportItemClick(int position) {
        // position must be within reportBeans; ArrayList.get throws IndexOutOfBoundsException
        // otherwise.
        ReportBean reportBean = reportBeans.get(position);
        if (reportBean != null) {
            articleReportPresenter.reportArticle(articleId + "", authorId, reportBean.id);
        }
    }

    private void hideShareGuide() {
        tv_guide_share.setVisibility(View.GONE);
    }

    private void applyTrumpetPosition(FrameLayout.LayoutParams layoutParams, int distance) {
        // The trumpet is placed by its bottom margin, which is the available distance minus its
        // own height. For example, 1060 - 300 = 760. If the container has not been laid out yet,
        // its height is 0 and the whole distance is used.
        layoutParams.bottomMargin = distance - trumpetContainer.getHeight();
        trumpetContainer.setLayoutParams(layoutParams);
        trumpetContainer.setVisibility(View.VISIBLE);
    }

    /**
     * This counter is never reset in this method, so positions keep counting across successive
     * conversions. The second page continues where the first ended.
     */
    private int index;

    private List<ArticleCommonBean> odinBeanToArticle(List<OdinResponse.ResourceItem> mListData) {
        ArrayList<ArticleCommonBean> articleCommonBeans = new ArrayList<>();
        if (mListData == null || mListData.isEmpty()) {
            return articleCommonBeans;
        }

        for (int i = 0; i < mListData.size(); i++) {
            OdinResponse.ResourceItem resourceItem = mListData.get(i);
            if (resourceItem == null) continue;
            ArticleCommonBean articleCommonBean = new ArticleCommonBean();
            articleCommonBean.contentType = resourceItem.getContentType();
            // Integer.parseInt throws NumberFormatException on a null or non-numeric resource
            // type. That aborts the whole conversion, not just this item.
            articleCommonBean.resourceType = Integer.parseInt(resourceItem.getResourceType());
            articleCommonBean.authorId = resourceItem.getAuthorId();
            articleCommonBean.authorName = resourceItem.getAuthorName();
            articleCommonBean.authorPic = resourceItem.getAuthorCover();
            articleCommonBean.brief = resourceItem.getBrief();
            String cover = "";
            if (resourceItem.getCover() == null || resourceItem.getCover().isEmpty()) {

            } else {
                cover = resourceItem.getCover().get(0);
                if (!cover.startsWith("http:") && !cover.startsWith("https:")) {
                    cover = "https:" + cover;
                }
            }
            articleCommonBean.cover = cover;
            articleCommonBean.description = resourceItem.getBrief();
            articleCommonBean.id = resourceItem.getId();
            articleCommonBean.personalPage = resourceItem.getAuthorHomePage();
            articleCommonBean.publicTime = resourceItem.getPostTime();
            articleCommonBean.title = resourceItem.getTitle();
            articleCommonBean.url = resourceItem.getUrl();
            articleCommonBean.scm = resourceItem.getScm();
            // images takes the full cover list as is, without the scheme added above.
            articleCommonBean.images = resourceItem.getCover();
            articleCommonBean.index = index;
            articleCommonBean.viewCount = resourceItem.getPv();
            index++;
            //视频
            if (resourceItem.getVideoUrl() != null) {
                ArticleCommonBean.VideoInfoBean videoInfo = new ArticleCommonBean.VideoInfoBean();
                videoInfo.videoId = resourceItem.getId();
                videoInfo.smartDuration = resourceItem.getTotal();
                videoInfo.videoHeight = resourceItem.getVideoHeight();
                videoInfo.videoWidth = resourceItem.getVideoWidth();
                articleCommonBean.videoInfo = videoInfo;
            }
            articleCommonBeans.add(articleCommonBean);
        }
        return articleCommonBeans;
    }

    private void onAttentionBtnClick(int requestId, String accountId, boolean isAttention) {
        if (isTrumpetTipShow) {
            return;
        }
        // The checks run in this order: network, then internal (SSO) account, then login. Only a
        // logged-in, non-SSO user with a network reaches the presenter. When the presenter is
        // null, nothing happens.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showNetWorkState();
            return;
        }

        if (SHMUserInfoUtils.isSSOUser()) {
            ToastUtil.showToastString("当前账号为内部账号，不支持此功能");
            return;
        }
        if (!SHMUserInfoUtils.isLogin()) {
            startToLogin();
        } else {
            if (attentionPresenter != null) {
                if (isAttention) {
                    attentionPresenter.attention(requestId, accountId);
                } else {
                    attentionPresenter.cancelAttention(requestId, accountId);
                }
            }
        }

    }

    private void onAuthorPicClick(String authorId) {
        if (isTrumpetTipShow) {
            return;
        }
        // SSO users are returned silently here, without the toast shown in onAttentionBtnClick.
        final boolean testHybridSso = SHMUserInfoUtils.isSSOUser();
        if (testHybridSso) {
            return;
        }

        // An empty authorId shows an error toast instead of navigating.
        if (!TextUtils.isEmpty(authorId)) {
            Actions.build("sohu://com.sohu.mobile/news/author_detail").withString("authorId", authorId).navigationWithRx().subscribe(new Consumer<PostResult>() {
                @Override
                public void accept(PostResult postResult) throws Exception {
                }
            });
        } else {
            ToastUtil.showToastString("authorId 参数错误");
        }
    }
}
