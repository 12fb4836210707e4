package com.sohu.news;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.network.utils.NetworkUtils;
import com.core.umshare.bean.ShareItem;
import com.core.utils.AppInfoUtils;
import com.core.utils.AppUtils;
import com.core.utils.LogPrintUtils;
import com.core.utils.ReadNewsManager;
import com.live.common.ArticleReport.view.IArticleReportView;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.Album.ImageBean;
import com.live.common.bean.OdinResponse;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.ArticleDataManager;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.bean.news.response.ArticleDetailResponse;
import com.live.common.bean.news.response.SingleVoteDetailResponse;
import com.live.common.bean.news.response.VisionDetailResponse;
import com.live.common.bean.news.response.VoteDetailResponse;
import com.live.common.collect.CollectManager;
import com.live.common.comment.bean.CommentCountResponse;
import com.live.common.comment.mvp.CommentContract;
import com.live.common.constant.NetworkConsts;
import com.live.common.dialog.GeneralPostPicUtils;
import com.live.common.util.CommonUtils;
import com.live.common.util.SUVUtils;
import com.live.common.util.UserInfoUtils;
import com.live.common.widget.CommentBottomView;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.action_core.result.PostResult;
import com.sohu.news.adapter.ArticleRecommendAdapter;
import com.sohu.news.attention.view.IAttentionView;
import com.sohu.news.comment.commentdialog.DialogFragmentDataCallback;
import com.sohu.news.databinding.ItemHeaderArticleDetailBinding;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Action(path = "sohu://com.sohu.mobile/news/article_page")
public class ArticleActivity extends BaseActivity implements IAttentionView, DialogFragmentDataCallback, CommentContract.ICommentView, IArticleReportView {

    private ArticleRecommendAdapter adapter;
    public String articleId, categoryId;
    public String referScm;
    public String authorId;
    ArticleDetail articleDetail;
    public CommentBottomView commentBottom;
    public String channelId = "";
    public LinearLayout ll_rec_title;
    private LinearLayout llArticleVote;
    private View mask;
    private String shareUrl;
    private String shareUrlTitle;
    private View trumpetContainer;
    private VisionDetailResponse.QuestionList visionDataList;
    private boolean isTrumpetTipShow = false;
    public int commentCount;

    final Handler handler = new MyHandler(this);
    private long requestDataTime = 0L;
    private boolean needReportState2 = true;
    private boolean needReportState3 = true;
    public boolean isCoverLoaded = false;
    public boolean isAvatarLoaded = false;
    public String coverUrl = null;
    public Bitmap coverBitmap = null;
    public Bitmap avatarBitmap = null;
    public Bitmap postPic = null;
    public boolean hasShow = false;
    public boolean needLogin = false;
    public boolean isGettingCacheVoteData = false;

    final void generalPoster(PosterCallBack callback) {
        // With no network the callback gets null straight away and no loading view is shown.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (callback != null) {
                callback.onBitmapReady(null);
            }
            return;
        }
        // A poster built earlier is returned at once and nothing is regenerated; postPic stays set
        // until something clears it, so later article changes are not reflected.
        if (postPic != null) {
            if (callback != null) {
                callback.onBitmapReady(postPic);
            }
            return;
        }
        if (articleDetail == null) {//容错
            if (callback != null) {
                callback.onBitmapReady(null);
            }
            return;
        }

        showLoading();
        //容错
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasShow) {
                    hasShow = true;
                    // callback is used here without a null check, unlike the early returns above,
                    // so a null callback reaching this point throws when the timer fires.
                    callback.onBitmapReady(postPic);
                } else {
                    hasShow = false;
                }
            }
        }, 2000);

        createPoster(true, callback);
    }


    private void getArticleDetail() {
        AppUtils.detailRequestStartTime = System.currentTimeMillis();
        requestDataTime = System.currentTimeMillis();
        if (pageInfoBean != null) {
            pageInfoBean.content_title = "";
        }
        // The article is marked as read only when its id parses as an int; a non-numeric or
        // too-large id is logged and skipped without stopping the request.
        if (articleId != null && !TextUtils.isEmpty(articleId)) {
            try {
                ReadNewsManager.getInstance().addReadNews(Integer.parseInt(articleId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One request id is sent both as a query parameter and as a header, and is also passed to
        // sendTimeEvent, so all three refer to the same request.
        String requestId = CommonUtils.createRequestId();
        NetworkClient.get("article/v4/detail").baseUrl(NetworkConsts.API_BASE_URL)
                .addStringParam("mpId", articleId)
                .addStringParam("authorId", authorId)
                .addNumberParam("row", 20)
                .addStringParam("requestId", requestId)
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .addHeader("pvId", PV_ID)
                .addHeader("requestId", requestId)
                .execute(this, ArticleDetailResponse.class, new RequestListener<ArticleDetailResponse>() {

                    @Override
                    public void onSuccess(ArticleDetailResponse response) {
                        if (response != null && response.code == 0) {
                            if (response.data != null) {
                                articleDetail = response.data;
                                // A successful response without an article is treated like a
                                // failure and shows the retry state before any field is copied.
                                if (articleDetail.article == null) {
                                    showStateViewRetry();
                                    return;
                                }
                                articleDetail.setId(String.valueOf(articleDetail.article.id));
                                categoryId = "" + articleDetail.article.categoryId;
                                articleDetail.setPublishDateTime(articleDetail.article.publishDateTime);
                                showDetailView();
                                sendTimeEvent(requestId, response.data.article);

                                // displayMode 2 is the only value that sets needLogin and shows
                                // the login mask over the header; any other value clears both, so
                                // a reload undoes an earlier mask.
                                if (articleDetail.displayMode == 2) {
                                    needLogin = true;
                                } else {
                                    needLogin = false;
                                }
                                if (articleDetail.displayMode == 2) {
                                    itemHeaderBinding.loginMaskLayout.setVisibility(View.VISIBLE);
                                } else {
                                    itemHeaderBinding.loginMaskLayout.setVisibility(View.GONE);
                                }

                                return;
                            }
                        }
                        showStateViewRetry();
                    }

                    @Override
                    public void onFailure(@NonNull BaseException e) {
                        showStateViewRetry();
                        // After a failed load neither state-2 nor state-3 reporting is done for
                        // this page.
                        needReportState2 = false;
                        needReportState3 = false;

                    }
                });
    }


    private void getArticleRecommend() {
        Map<String, Object> content = new HashMap<>();
        content.put("secureScore", 100);
        content.put("productType", "13");
        content.put("productId", "7972");
        content.put("page", "1");
        content.put("size", "20");
        content.put("articleId", articleId);
        content.put("categoryId", categoryId);
        content.put("spm", "smshwap.content." + "fd-d");
        content.put("requestId", CommonUtils.createRequestId());
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> nestObj = new HashMap<>();
        Map<String, Object> context = new HashMap<>();
        // The mkey joins both ids, for example channelId "5" and articleId "9" give
        // "channelId_5--mpid_9"; an empty channelId leaves "channelId_--mpid_9".
        context.put("mkey", "channelId_" + channelId + "--" + "mpid_" + articleId);
        nestObj.put("tplCompKey", "resourceList");
        nestObj.put("content", content);
        nestObj.put("context", context);
        list.add(nestObj);
        NetworkClient.post("/odin/api/blockdata").baseUrl(NetworkConsts.ODIN_BASE_URL)
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .addHeader("pvId", PV_ID)
                .addHeader("suv", SUVUtils.getOrCreateSuv())
                .addHeader("User-Agent", AppInfoUtils.getUserAgent())
                .addStringParam("pvId", PV_ID)
                .addBodyParam("mainContent", content)
                .addBodyParam("resourceList", list)
                .execute(this, OdinResponse.class, new RequestListener<OdinResponse>() {
                    @Override
                    public void onFailure(@NonNull BaseException e) {
                        LogPrintUtils.log("odin onFailure==" + e);
                    }

                    @Override
                    public void onSuccess(OdinResponse response) {
                        if (response != null && response.getCode() == 0) {
                            if (response.getData() != null) {
                                OdinResponse.DataBean dataBean = response.getData();
                                if (dataBean != null && dataBean.getResourceList() != null) {
                                    List<OdinResponse.ResourceItem> list = dataBean.getResourceList().getList();
                                    List articleRecommend = odinBeanToArticle(list);
                                    // The recommendation list and its title appear only when
                                    // conversion yields at least one article; an empty or failed
                                    // response leaves them hidden.
                                    if (!articleRecommend.isEmpty()) {
                                        adapter.refreshDate(articleRecommend);
                                        ll_rec_title.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private VoteDetailResponse.VoteVo voteContent;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getScreenShotFromView(View v, Callback callback) {
        Window window = getWindow();
        if (window != null) {
            // Create a bitmap the size of the scene view.
            final Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                    v.getHeight(), Bitmap.Config.ARGB_8888);
            // Make the request to pixel copy.
            final int[] location = new int[2];
            v.getLocationInWindow(location);
            try {
                // The copy rectangle is the view's bounds in window coordinates, so the bitmap
                // matches the view's size; the result is delivered on the activity handler.
                PixelCopy.request(window, new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight()), bitmap,
                        copyResult -> handlePixelCopyResult(callback, bitmap, copyResult), handler);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    final ShareItem getShareItem(boolean needSave, String coverUrl) {
        ShareItem shareItem = new ShareItem();
        // Empty share URL and title are replaced with defaults and written back to the fields, so
        // later calls keep them.
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = "https://m.news.example/";
        }

        if (TextUtils.isEmpty(shareUrlTitle)) {
            shareUrlTitle = "示例新闻网";
        }
        shareItem.url = shareUrl;
        shareItem.title = shareUrlTitle;
        shareItem.description = "上示例新闻，知天下";
        shareItem.imageUrl = coverUrl;
        shareItem.id = articleId;
        shareItem.contentId = articleId;
        shareItem.type = "article";
        shareItem.needSave = needSave;
        shareItem.enableScreenShot = true;

        shareItem.setScreenShotListener((inRequestCode) -> {
            createScreenShot(inRequestCode);
        });
        if (articleDetail != null && articleDetail.article != null) {
            if (!TextUtils.isEmpty(articleDetail.article.brief)) {
                shareItem.description = articleDetail.article.brief;
            }
            // When the article has no cover, the coverUrl argument is used as the share cover.
            shareItem.coverUrl = articleDetail.article.cover != null ? articleDetail.article.cover : shareItem.imageUrl;
        }
        shareItem.accessToken = SHMUserInfoUtils.getAccessToken();
        shareItem.enableReport = true;
        if (articleDetail != null && articleDetail.author != null) {
            shareItem.authorId = String.valueOf(articleDetail.author.id);
            shareItem.authorName = articleDetail.author.name;
            shareItem.authorLogo = articleDetail.author.logo;
        }
        return shareItem;
    }

    private void getAd() {
        //设置广告请求参数
        BaiduNativeManager fm = new BaiduNativeManager(getApplicationContext(), "YOUR_BAIDU_AD_PLACE_ID");
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        // The ad listener holds the activity only weakly, so a slow ad load does not keep a closed
        // page in memory.
        WeakReference<ArticleActivity> reference = new WeakReference<>(this);
        fm.loadFeedAd(requestParameters, new AdListener(reference));
    }

    private void getArticleCommentCount() {
        NetworkClient.get("comment/count").baseUrl(NetworkConsts.API_BASE_URL)
                .addHeader("pvId", PV_ID)
                .addStringParam("mpId", articleId)
                .execute(this, CommentCountResponse.class, new RequestListener<CommentCountResponse>() {
                    @Override
                    public void onSuccess(CommentCountResponse response) {
                        if (response != null && response.code == 0) {
                            if (commentBottom != null) {
                                // The count is stored only when the bottom bar exists, so
                                // commentCount stays unchanged if it has not been set up yet.
                                commentBottom.setCommentCount(response.data);
                                commentCount = response.data;
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull BaseException e) {
                        LogPrintUtils.log("onFailure==" + e);
                    }
                });
    }

    private ArrayList<String> visionQuestionIdList;

    private void getVoteData() {
        // Once vision data has been shown, votes are never loaded, because the two share the same
        // slot on the page.
        if (isShowVision) {
            return;
        }
        if (articleDetail != null && articleDetail.getArticle() != null) {
            // A cached vote id of 0 or more means this article's vote is already known, so only
            // its details are fetched through vote/special and the article lookup is skipped.
            long voteId = ArticleDataManager.getInstance().getArticleVote(articleId);
            if (voteId >= 0) {
                getCacheVoteData(voteId);
                return;
            }
            NetworkClient.get("vote/article").baseUrl(NetworkConsts.API_BASE_URL)
                    .addHeader("pvId", PV_ID)
                    .addHeader("requestId", CommonUtils.createRequestId())
                    .addHeader("referScm", referScm)
                    .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                    .addStringParam("mpId", articleId)
                    .addStringParam("title", articleDetail.getArticle().title)
                    .addNumberParam("channelId", articleDetail.getArticle().channelId)
                    .addNumberParam("templateType", articleDetail.getArticle().templateType)
                    .execute(this, VoteDetailResponse.class, new RequestListener<VoteDetailResponse>() {
                        @Override
                        public void onSuccess(VoteDetailResponse response) {
                            if (response != null && response.data != null && response.data.size() > 0) {
                                if (response.data.get(0) != null) {
                                    voteContent = response.data.get(0);
                                    showVoteData(voteContent);
                                    // The vote id is remembered per article, so the next visit
                                    // goes through getCacheVoteData instead of vote/article.
                                    ArticleDataManager.getInstance().addArticleVote(articleId, voteContent.voteId);
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull BaseException e) {
                            super.onFailure(e);
                        }
                    });
        }
    }

    /**
     * first from memory then request data from server
     */
    private void getCacheVoteData(long voteId) {
        // Stops overlapping requests; the flag is cleared on both success and failure so a later
        // call can run again.
        if (isGettingCacheVoteData) {
            return;
        }
        isGettingCacheVoteData = true;
        NetworkClient.post("vote/special").baseUrl(NetworkConsts.API_BASE_URL)
                .addNumberParam("voteId", voteId)
                .addStringParam("token", SHMUserInfoUtils.getAccessToken())
                .addStringParam("openId", UserInfoUtils.getSuv())
                .execute(this, SingleVoteDetailResponse.class, new RequestListener<SingleVoteDetailResponse>() {
                    @Override
                    public void onSuccess(SingleVoteDetailResponse response) {
                        isGettingCacheVoteData = false;
                        if (response != null && response.data != null) {
                            voteContent = response.data;
                            showVoteData(voteContent);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull BaseException e) {
                        isGettingCacheVoteData = false;
                        super.onFailure(e);
                    }
                });
    }


    private boolean isShowVision = false;

    private void getVisionData() {
        if (articleDetail != null && articleDetail.getArticle() != null) {
            NetworkClient.get("blog/question/ref")
                    .baseUrl(NetworkConsts.API_BASE_URL)
                    .addHeader("requestId", CommonUtils.createRequestId())
                    .addStringParam("refSourceId", articleId)
                    .execute(this, VisionDetailResponse.class, new RequestListener<VisionDetailResponse>() {
                        @Override
                        public void onSuccess(VisionDetailResponse response) {
                            if (response != null && response.data != null) {
                                if (response.data.list != null && response.data.list.size() > 0) {
                                    if (response.data.list.get(0) != null) {
                                        visionDataList = response.data;
                                        // Setting isShowVision here makes later getVoteData calls
                                        // return early, and the vote layout is hidden so only the
                                        // vision block is shown.
                                        isShowVision = true;
                                        if (llArticleVote != null) {
                                            llArticleVote.setVisibility(View.GONE);
                                        }
                                        showVisionData(visionDataList);
                                        visionQuestionIdList = new ArrayList<>();
                                        for (VisionDetailResponse.QuestionInfo questionInfo : visionDataList.list) {
                                            // Questions that are null or have no id are left out,
                                            // so this list can be shorter than
                                            // visionDataList.list.
                                            if (questionInfo != null && questionInfo.questionId != null) {
                                                visionQuestionIdList.add(questionInfo.questionId);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull BaseException e) {
                            super.onFailure(e);
                        }
                    });
        }
    }

    private void hideTrumpetTip() {
        if (mask != null)
            mask.setVisibility(View.GONE);
        if (isTrumpetTipShow) {
            // trumpetContainer is used without a null check, so it must exist whenever
            // isTrumpetTipShow is true.
            trumpetContainer.setVisibility(View.INVISIBLE);
            isTrumpetTipShow = false;
            isSkipBackBtn = false;
        }
    }

    private Observable<String> getNetCutImageUrl() {
        if (articleDetail != null && articleDetail.article != null) {
            String url = "";
            List<ImageBean> iamgeList = articleDetail.article.imagesDetail;
            // Cover image comes first, then the first detail image; if neither has a URL the
            // default logo is returned without calling the image service.
            if (!TextUtils.isEmpty(articleDetail.article.cover)) {
                url = articleDetail.article.cover;
            } else {
                if (iamgeList != null && iamgeList.size() > 0) {
                    if (!TextUtils.isEmpty(iamgeList.get(0).getUrl())) {
                        url = iamgeList.get(0).getUrl();
                    }
                }
            }
            if (TextUtils.isEmpty(url)) {
                return Observable.just("https://media.news.example/mobile_app/mobile_logo/mobile_logo.jpg");
            }
            String originUrl = CommonUtils.formatImageUrl(url, false);
            return Actions.build("sohu://com.telvira.common/sohu_image_service")
                    .withContext(ArticleActivity.this)
                    .withString("originUrl", originUrl)
                    .withDouble("w", 128)
                    .withDouble("h", 128)
                    .navigationWithRx()
                    .map(new Function<PostResult, String>() {
                        @Override
                        public String apply(PostResult postResult) throws Exception {
                            // The image service is expected to put the resized 128 by 128 URL
                            // under "url" in its extras.
                            return (String) postResult.getExtras().get("url");
                        }
                    });
        }
        return Observable.just("https://media.news.example/mobile_app/mobile_logo/mobile_logo.jpg");

    }

    private void generalBitmap(boolean needShow, PosterCallBack callback) {
        isAvatarLoaded = false;
        isCoverLoaded = false;
        GeneralPostPicUtils generalPostPicUtils = new GeneralPostPicUtils();
        // articleDetail, its article and its author are read without null checks, so callers must
        // have a loaded detail with an author (generalPoster checks only articleDetail).
        String brief = articleDetail.article.excerpt;
        if (brief == null || brief.isEmpty()) {
            brief = articleDetail.article.brief;
        }
        String date = articleDetail.article.publicTime;
        // Keeps the first ten characters, for example "2023-05-07 10:00" becomes "2023-05-07", so
        // the yyyy-MM-dd parse below can succeed and turn it into "2023/05/07".
        if (date != null && date.length() > 10) {
            date = articleDetail.article.publicTime.substring(0, 10);
        }
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        // On a null or unparsable date the exception is swallowed and date keeps its trimmed raw
        // value, or stays null.
        try {
            date = format.format(fm.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        WeakReference<ArticleActivity> weakReference = new WeakReference<>(this);
        if (weakReference.get() != null) {
            postPic = generalPostPicUtils.createPoster(weakReference.get(), date, articleDetail.article.title, coverBitmap, brief, avatarBitmap, articleDetail.author.name, shareUrl);
            if (callback != null) {
                if (needShow) {
                    // Mirrors the fallback timer in generalPoster: only the first of the two
                    // deliveries reaches the callback, and the second resets hasShow so the next
                    // poster request starts clean.
                    if (!hasShow) {
                        hasShow = true;
                        callback.onBitmapReady(postPic);
                    } else {
                        hasShow = false;
                    }
                }
            }
        }
        // Cover and avatar bitmaps are cleared after every build, so a new poster needs both
        // loaded again; postPic keeps the result.
        coverUrl = null;
        coverBitmap = null;
        avatarBitmap = null;
    }

    private ItemHeaderArticleDetailBinding itemHeaderBinding;

    private void initCommentBottom() {
        commentBottom = (CommentBottomView) findViewById(R.id.comment_bottom);
        commentBottom.setCollectVisible(true);
        commentBottom.setUserInfo(SHMUserInfoUtils.isLogin(), SHMUserInfoUtils.getAvatar());
        commentBottom.setShareVisible(true);
        // Collect state of this article, bound to the page lifecycle
        CollectManager.INSTANCE.loadCollectState(getLifeCycleOwner(), this, articleId, state -> onCollectStateLoaded(state));
        commentBottom.setOnCommentBottomViewClickListener((view, position) -> onCommentBottomViewClick(view, position));
    }

    public interface Callback {
        void onBitmap(Bitmap bitmap);
    }

    public interface PosterCallBack {
        void onBitmapReady(Bitmap bitmap);
    }
}
