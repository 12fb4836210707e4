package com.sohu.news;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.utils.NetworkUtils;
import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.core.ui.swipeback.SwipeBackLayout;
import com.core.umshare.bean.ShareItem;
import com.core.utils.ScreenUtils;
import com.core.utils.ToastUtil;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;
import com.live.common.ArticleReport.presenter.IArticleReportPresenter;
import com.live.common.ArticleReport.view.IArticleReportView;
import com.live.common.ShareScreenShotDialogUtils;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.bean.news.response.CommonResponse;
import com.live.common.bean.news.response.VisionDetailResponse;
import com.live.common.bean.news.response.VoteDetailResponse;
import com.live.common.bean.report.ReportBean;
import com.live.common.collect.model.CollectModel;
import com.live.common.comment.mvp.CommentContract;
import com.live.common.comment.mvp.CommentPresenter;
import com.live.common.util.CommonUtils;
import com.live.common.util.SohuImagePantherUtils;
import com.live.common.widget.CommentBottomView;
import com.live.common.widget.PullUpToRefreshLayout;
import com.live.common.widget.permission.PermissionRationalDialog;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.news.adapter.ArticleImageAdapter;
import com.sohu.news.adapter.ArticleRecommendAdapter;
import com.sohu.news.attention.presenter.IAttentionPresenter;
import com.sohu.news.attention.view.IAttentionView;
import com.sohu.news.comment.commentdialog.DialogFragmentDataCallback;
import com.sohu.news.databinding.ActivityArticleBinding;
import com.sohu.news.databinding.ItemHeaderArticleDetailBinding;
import com.sohu.news.dialog.ArticleFeedBackDialog;
import com.sohu.news.view.UnConsumeRecyclerView;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;

@Action(path = "sohu://com.sohu.mobile/news/article_page")
public class ArticleActivity extends BaseActivity implements IAttentionView, DialogFragmentDataCallback,
        CommentContract.ICommentView, IArticleReportView {

    private long launchTime = 0;

    private long getH5ContentTime = 0;
    private long requestDataTime = 0;

    public String authorId;
    private String accountId;
    public String categoryId;
    public String articleId;
    public IAttentionPresenter attentionPresenter;

    public int commentCount;
    private CommentPresenter presenter;

    private RelativeLayout rlVisionTitle;
    private LinearLayout llArticleVision;
    private LinearLayout llVisionAsk1;
    private LinearLayout llVisionAsk2;
    private TextView tvVisionAsk1;
    private TextView tvVisionAsk2;
    private TextView tvVisionMore;
    private View vAskLine;

    private boolean isAdShowed;
    private boolean isSingleAdShow;
    private NativeResponse nativeResponse;
    public boolean isClickNitiveAttention;
    @Nullable
    private String h5Content;
    private boolean willFollow;
    private int requestId;
    public String referScm;
    public String pvRequestId = "";
    public boolean fromPush = false;
    public boolean isDataFromInner = false;
    public IArticleReportPresenter articleReportPresenter;

    public boolean hybridNewsAttentionState = false;
    private boolean isFirstBuryPv = false;
    private boolean isBackToFor = false;


    private UnConsumeRecyclerView mImagesRv;
    private ArticleImageAdapter mImagesAdapter;
    private FrameLayout article_container;
    private FrameLayout flArticle;

    public View card_ad;
    private View like;

    private View mask;

    private View itemHeader;

    Dialog shareDialog;
    public AlertDialog sharePostDialog;
    private String shareUrl;
    private String shareUrlTitle;
    private ColorTextView tv_author_attention;

    private ColorImageView ivLikeState;
    private ColorTextView tvLikeNum;

    private ConstraintLayout clHaveVote, clNoVote;
    private TextView tvVoteTitle, tvVoteNum, tvVoteLeftTitle, tvVoteRightTitle;
    private ProgressBar pbVote;
    private NightImageView ivViewAvatar;
    private LinearLayout llVoteViews, llVoteNoViews, llVoteMore;
    private ImageView ivVoteNum;
    private int lastViewIndex = 0;
    private Handler mSwitchHandler;

    private List<VoteDetailResponse.ViewpointItem> hotViews = new ArrayList<>();

    public NightImageView iv_ad_cover;
    private List<SwipeBackLayout.Region> regions;
    private PullUpToRefreshLayout refreshLayout;

    private ArticleRecommendAdapter adapter;
    ArticleDetail articleDetail;

    public LinearLayout ll_rec_title;
    public CommentBottomView commentBottom;
    public TextView headerAttentionBtn;
    public NightImageView headerAuthorPic;
    public TextView headerAuthorName;
    public ImageView headerReadV;
    public LinearLayout headerAuthorContainer;
    private View header;

    private ArrayList<ReportBean> reportBeans;

    //投票信息
    private LinearLayout llArticleVote;
    private ArticleFeedBackDialog voteFeedBackDialog;
    private VoteDetailResponse.VoteVo voteContent;
    private ImageView ivVoteDelete;
    private boolean isVoteEV = false;
    private boolean isAuthorEV = false;
    private boolean isShareEV = false;

    private boolean isShowVision = false;
    private boolean isVisionTitleEV = false;
    private boolean isVisionAsk1EV = false;
    private boolean isVisionAsk2EV = false;
    private VisionDetailResponse.QuestionList visionDataList;
    private ArrayList<String> visionQuestionIdList;

    public String channelId = "";
    public PermissionRationalDialog permissionDialog;

    private RelativeLayout rl_author;
    private NightImageView iv_author_avatar;


    private ColorTextView tv_article_title;
    public TextView tv_title;

    private ColorTextView tv_publish_time;
    private ColorTextView tv_author_name;

    private int showHeight;
    private int mdy;

    private View llShareItem;
    private View trumpetContainer, trumpetToTop, trumpetToBottom, trumpetBG;
    private ImageView tipIcon;
    private TextView tipText;
    private View tv_guide_font_size;
    private View tv_guide_share;

    private BaseWebView webArticle;

    private ActivityArticleBinding binding;
    private ItemHeaderArticleDetailBinding itemHeaderBinding;

    private String commentContent = "";
    public boolean isFollow = false;

    private TextView tvViewContent;
    private TextView tvViewNum;

    private TextView tvChooseAContent;
    private TextView tvChooseAResult;
    private ImageView ivChooseAContent;

    private TextView tvChooseBContent;
    private TextView tvChooseBResult;
    private ImageView ivChooseBContent;

    private int authorTop = 0;
    private boolean isShowWechat = false;
    private boolean isDark;
    private int index;
    private String mSUV;
    private String scmPre;
    private String spmPre;


    /**
     * from is reported as 1 when the share comes from the WeChat entry and 3 otherwise.
     */
    final void buryPointShareClick(boolean fromWechat) {
        JSONObject object = new JSONObject();
        try {
            object.put("content_id", articleId);
            object.put("content_title", shareUrlTitle);
            object.put("content_type", "article");
            object.put("from", fromWechat ? 1 : 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8034", currentBury, object.toString());
    }

    /**
     * fromNative selects the event ID: 8582 for the native follow button and 8583 for any other
     * source. state is 1 for follow and 0 for unfollow.
     */
    private void buryAttention(boolean fromNative, boolean isFollow) {
        JSONObject object = new JSONObject();
        try {
            object.put("authorId", authorId);
            object.put("userId", SHMUserInfoUtils.getUserId());
            object.put("passport", "");
            object.put("timeStamp", System.currentTimeMillis());
            object.put("state", isFollow ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple(fromNative ? "8582" : "8583", currentBury, object.toString());
    }

    /**
     * The channel field is only set for WeChat and Moments. Other platforms send the event without
     * a channel.
     */
    private void buryShare(SHARE_MEDIA platform, ShareItem shareItem, BuryPointBean buryPointBean, String from) {
        JSONObject object = new JSONObject();
        try {
            object.put("content_id", shareItem.id);
            object.put("content_title", shareItem.title);
            object.put("status", from);
            object.put("content_type", "video");
            object.put("from", "2");
            if (SHARE_MEDIA.WEIXIN == platform) {
                object.put("channel", "wechat");
            } else if (SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
                object.put("channel", "moment");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8035", buryPointBean, object.toString());
    }

    /**
     * Reports the scroll milestones for the article web view. Once all three flags are set, it
     * returns immediately so it stops recalculating.
     */
    private void buryScroll() {
        if (buryScroll_Start && buryScroll_50 && buryScroll_100) {
            return;
        }
        if (webArticle == null) {
            return;
        }
        int webViewHeight = webArticle.getHeight();
        // Web view heights below 20 px are treated as not laid out yet. Without this guard, a
        // near-zero height would mark 50% and 100% as reached immediately.
        if (webViewHeight < 20) { //一些异常需要兼容一下
            return;
        }
        // When the visible height covers the whole web view, both the 50% and 100% milestones
        // fire. For example, with a web view of 2000 px, a showHeight of 1000 fires only the 50%
        // milestone, and a showHeight of 2000 fires both.
        if (showHeight >= webViewHeight) {
            startScroll50();
            startScroll100();
        } else if (showHeight >= webArticle.getHeight() / 2) {
            startScroll50();
        }
    }

    private void burySendCommentState(int status) {
        JSONObject object = new JSONObject();
        try {
            object.put("sent_comment", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8588 ", BuryUtils.copyBeanWithSpm(currentBury, "comment-text", "2"), object.toString());
    }

    private static final int HANDLER_CONTENT_UPDATE_FIAL = 2;
    public static final int HANDLER_IS_FULL_SCREEN = 3;
    public static final int HANDLER_PAGE_VISIBLE_CHANGED = 4;
    public static final int HANDLER_WEB_LOAD_CONTENT = 5;
    final Handler handler = new MyHandler(this);

    /**
     * This weak self-reference lets long-lived callbacks reach the activity without keeping it
     * alive after it is destroyed.
     */
    private WeakReference<ArticleActivity> articleActivityWeakReference = new WeakReference<>(this);

    private int onClickPosition = -1;

    /**
     * These sets record positions that were already loaded, so each one is handled only once.
     */
    private Set<Integer> mLoadedPositions = new HashSet<>();
    private Set<Integer> mLoadedArticlePicPositions = new HashSet<>();

    public static final int REQUEST_AUTHOR = 100;

    private int posterShareFrom = 1;

    /**
     * This map is concurrent because entries may be written from callbacks on threads other than
     * the UI thread.
     */
    public ConcurrentHashMap<Integer, String> sendMessageMap = new ConcurrentHashMap<>();

    /**
     * Posts the follow-state update to the handler's thread so it runs after the current work.
     */
    private void callBackToJSAttentionState(int requestCode, boolean hasHasAttention) {
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            ArticleActivity.this.updateAttentionStateOnMain(requestCode, hasHasAttention);
        });
    }

    public interface PosterCallBack {
        void onBitmapReady(Bitmap bitmap);
    }

    public Bitmap coverBitmap = null;
    public Bitmap avatarBitmap = null;

    public Bitmap postPic = null;

    /**
     * 封面路径
     */
    public String coverUrl = null;

    public boolean isAvatarLoaded = false;
    public boolean isCoverLoaded = false;

    private Target avatarTarget = null;
    private Target coverTarget = null;

    private final static int TIME_CREATE_POSTER = 2 * 1000;

    /**
     * 绘制底图
     */
    private void createPoster(final boolean isShare, final PosterCallBack posterCallBack) {
        coverUrl = articleDetail.article.cover;
        // An empty or blank cover sets the sentinel "-1". The avatar callbacks then stop waiting
        // for a cover load that was never started.
        if (coverUrl == null || coverUrl.trim().isEmpty()) {//文章封面为空，直接画背景图
            coverUrl = "-1";
        } else {
            coverUrl = CommonUtils.withScheme(coverUrl, false);
            // The cover is requested at 306x204 dp, converted to pixels for this screen. At
            // density 3.0 that is a request for 918x612 px.
            int w = ScreenUtils.dp2px(this, 306.0F);
            int h = ScreenUtils.dp2px(this, 204.0F);
            coverUrl = SohuImagePantherUtils.INSTANCE.resizeUrl(coverUrl, w, h);

            coverTarget = Glide.with(getApplicationContext()).asBitmap().load(coverUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    isCoverLoaded = true;
                    // A cover narrower than the requested pixel width is counted as loaded but not
                    // kept. coverBitmap then stays at whatever value it held before.
                    if (resource.getWidth() >= w) {
                        coverBitmap = resource;
                    }
                    if (isCoverLoaded && isAvatarLoaded) {
                        generalBitmap(isShare, posterCallBack);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed cover still counts as finished, so the poster is drawn without a
                    // cover instead of never being drawn.
                    isCoverLoaded = true;
                    if (isAvatarLoaded) {
                        generalBitmap(isShare, posterCallBack);
                    }
                }
            });

        }

        // The avatar load starts even when there is no cover. When the cover is absent, the avatar
        // callback alone decides when the poster is generated.
        avatarTarget = Glide.with(getApplicationContext()).asBitmap().load(articleDetail.author.logo).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                isAvatarLoaded = true;
                // The check uses reference comparison with "-1". It only matches because the
                // sentinel assigned above is the same interned literal. A "-1" built at runtime,
                // for example by resizeUrl, would not match.
                if (isCoverLoaded || coverUrl == "-1") {
                    generalBitmap(isShare, posterCallBack);
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                isAvatarLoaded = true;
                avatarBitmap = resource;
                if (isCoverLoaded || coverUrl == "-1") {
                    generalBitmap(isShare, posterCallBack);
                }
            }
        });
    }

    /**
     * Sends the screenshot event first, so the tap is counted even if no capture follows.
     * Capturing is skipped while the container is missing or has zero size.
     */
    private void createScreenShot(int from) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
        } catch (JSONException e) {
            // The JSON error here is rethrown, unlike in the other event builders, which only
            // print it.
            throw new RuntimeException(e);
        }
        SHEvent.sendActionEventSimple("10468", currentBury, object.toString());
        if (article_container == null || article_container.getWidth() == 0
                || article_container.getHeight() == 0) {
            return;
        }
        // On API 26 and above, capture goes through the asynchronous view-capture path. Older
        // versions take a synchronous screenshot and open the share dialog directly.
        if (Build.VERSION.SDK_INT >= 26) {
            getScreenShotFromView(article_container, bitmap -> onScreenShotCreated(bitmap));
        } else {
            ShareScreenShotDialogUtils.INSTANCE.showShareDialog(this, takeScreenshot(), shareUrl, articleId, currentBury);
        }
    }

    public boolean hasShow = false;
    public boolean needLogin = false;

    /**
     * Does nothing when there is no vote. The vote's scm is used both in the payload and in the
     * copied bury bean.
     */
    private void eventVoteOption(VoteDetailResponse.VoteVo vote) {
        if (vote == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("voteId", vote.voteId);
            object.put("scm_cnt", vote.scm);
            object.put("from", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("9596", BuryUtils.copyBean(currentBury, "vp-vote", "1",
                vote.scm, null), object.toString());
    }

    /**
     * likeAction 0 means like and any other value means unlike; the liked state is set from
     * likeAction == 0. The like-status broadcast goes out before the request result is known.
     */
    private void doLike(int likeAction, int from) {
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            // Offline taps are rejected here, so neither the broadcast nor the analytics event is
            // sent.
            ToastUtil.show("\u7f51\u7edc\u5f00\u5c0f\u5dee\u5566\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        CollectModel model = new CollectModel();
        Actions.build("sohu://com.sohu.mobile/likeStatus")
                .withString("id", articleId)
                .withBoolean("likeStatus", likeAction == 0)
                .withInt("subjectType", 6)
                .navigationWithoutResult();
        // status records the login state for analytics: 1 means a logged-in server request and 2
        // means a local like for a guest.
        int status;
        if (SHMUserInfoUtils.isLogin()) {
            model.likeArticle(this, SHMUserInfoUtils.getAccessToken(), likeAction, articleId, 1, null,
                    new RequestListener<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse response) {
                            // The response data carries the new total like count, which is passed
                            // to the view.
                            int likeNum = response.data;
                            isLiked = likeAction == 0;
                            updateLikeState(isLiked, likeNum);
                            // The share guide is shown only after a successful server like.
                            // Unlikes and guest likes never show it.
                            if (isLiked) {
                                showShareGuide();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull BaseException e) {
                            super.onFailure(e);
                            ToastUtil.show("\u7f51\u7edc\u5f00\u5c0f\u5dee\u5566\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }
                    });
            status = 1;
        } else {
            status = 2;
            model.likeArticleLocal(this, SHMUserInfoUtils.getAccessToken(), likeAction, articleId, 1, null,
                    new RequestListener<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse response) {
                            isLiked = likeAction == 0;
                            updateLikeState(isLiked, response.data);
                        }
                    });
        }
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("status", status);
            object.put("content-id", articleId);
            // key is reported as likeAction + 1, so a like is sent as 1 and an unlike as 2.
            object.put("key", likeAction + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("10242", currentBury, object.toString());
    }

    /**
     * Submits work to the pool, which immediately posts back to the UI thread. isLiked is read
     * when that post runs, not when this method is called.
     */
    private void findLocalLikeState(int likeNum) {
        // runs off the main thread, then refreshes the like view on the UI thread
        SHPoolExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(() -> updateLikeState(isLiked, likeNum));
            }
        });
    }

    public boolean isGettingCacheVoteData = false;

    private static final int TIME_SWITCH_SEARCH = 3 * 1000;//3秒切换
    private static final int MESSAGE_SWITCH_SEARCH = 124;

    /**
     * Advances the rotating hot-viewpoint text and schedules the next switch every
     * TIME_SWITCH_SEARCH ms. An empty list stops the rotation, because no new message is queued.
     */
    private void changeViewContent() {
        if (hotViews.size() == 0) {
            return;
        }
        llVoteViews.clearAnimation();
        lastViewIndex++;
        // Wraps the index back to 0 at the end of the list. This also covers a list that shrank
        // since the last switch.
        if (lastViewIndex < 0 || lastViewIndex >= hotViews.size()) {
            lastViewIndex = 0;
        }
        VoteDetailResponse.ViewpointItem tempView = hotViews.get(lastViewIndex);
        // Only one blank entry is skipped. If two consecutive entries are blank, the second one is
        // shown as it is.
        if (tempView == null || tempView.content == null || TextUtils.isEmpty(tempView.content.trim())) {//如果获取的内容为空，再次获取下一条
            lastViewIndex++;
            if (lastViewIndex < 0 || lastViewIndex >= hotViews.size()) {
                lastViewIndex = 0;
            }
            tempView = hotViews.get(lastViewIndex);
        }
        VoteDetailResponse.ViewpointItem item = tempView;
        changeVoteViewDownToUp(this, item);
        // Any pending switch is removed before the new one is queued. This keeps exactly one timer
        // running, so repeated calls do not speed up the rotation.
        if (mSwitchHandler != null) {
            mSwitchHandler.removeMessages(MESSAGE_SWITCH_SEARCH);
            mSwitchHandler.sendEmptyMessageDelayed(MESSAGE_SWITCH_SEARCH, TIME_SWITCH_SEARCH);
        }
    }

    private boolean buryScroll_Start = false;
    private boolean buryScroll_50 = false;
    private boolean buryScroll_100 = false;

    /**
     * pos selects the analytics position: 0 is the nav entry, and 1 and 2 are the first and second
     * question. Other values navigate without updating the analytics parameters.
     */
    private void click2VisionList(int pos) {
        if (pos == 0) {
            setBuryParams("nav-vision", "1", "");
        } else if (pos == 1) {
            setBuryParams("fd-vision", "1", "");
        } else if (pos == 2) {
            setBuryParams("fd-vision", "2", "");
        }
        Actions.build("sohu://com.telvira.vision/question_list")
                .withString("articleId", articleId)
                .withStringArrayList("questionIds", visionQuestionIdList)
                .navigationWithoutResult();
    }

    boolean isLiked = false;
    private boolean needReportState1 = true;
    private boolean needReportState2 = true;
    private boolean needReportState3 = true;

    private boolean isCollected = false;

    private boolean isTrumpetTipShow = false;

}
