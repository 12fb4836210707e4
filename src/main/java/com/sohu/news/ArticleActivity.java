/*
 * Shows one article: it reads the article and author ids from the launch intent, fetches the
 * article detail, and renders the body as generated HTML in a pooled WebView. That WebView sits
 * inside the header of a RecyclerView that later fills with recommended items. The load runs in a
 * fixed chain: onCreate builds views and presenters, getArticleDetail calls showDetailView and
 * loadArticleHtml, MyHandler loads the HTML, and HybirdClient.onPageFinished calls
 * loadDataAfterInjectJs for comment count, follow state, recommendations and a native ad. Around
 * the body the activity handles likes, collecting, a vote card or a "vision" question card, link,
 * image, poster and screenshot sharing, a trumpet tip popup, and many analytics events keyed by
 * numeric ids. Page scripts call back through JsOption with image and video positions. These drive
 * a native image overlay list and the swipe-back exclusion regions, and the scroll listeners keep
 * both in step with the list.
 */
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
import android.graphics.Rect;
import android.view.PixelCopy;
import android.view.Window;
import androidx.annotation.RequiresApi;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.core.network.newer.net.NetworkClient;
import com.core.utils.AppInfoUtils;
import com.core.utils.AppUtils;
import com.core.utils.LogPrintUtils;
import com.core.utils.ReadNewsManager;
import com.live.common.bean.Album.ImageBean;
import com.live.common.bean.OdinResponse;
import com.live.common.bean.news.ArticleDataManager;
import com.live.common.bean.news.response.ArticleDetailResponse;
import com.live.common.bean.news.response.SingleVoteDetailResponse;
import com.live.common.collect.CollectManager;
import com.live.common.comment.bean.CommentCountResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.dialog.GeneralPostPicUtils;
import com.live.common.util.SUVUtils;
import com.live.common.util.UserInfoUtils;
import com.sohu.action_core.result.PostResult;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import android.content.Intent;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.core.utils.DataStoreUtil;
import com.core.utils.DensityUtils;
import com.live.common.ArticleReport.presenter.ArticleReportPresenter;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.news.response.LikeDataResponse;
import com.live.common.util.SharePreferenceUtil;
import com.sohu.news.attention.presenter.AttentionPresenter;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import android.annotation.SuppressLint;
import android.os.Looper;
import android.os.Message;
import androidx.core.content.ContextCompat;
import com.core.ui.advancetext.SelectableTextView;
import com.live.common.constant.EventConsts;
import com.live.common.nightmode.NightManager;
import org.greenrobot.eventbus.EventBus;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import com.core.utils.ContextUtils;
import com.core.utils.SPUtils;
import com.google.gson.Gson;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.news.JsBridgeMessage;
import com.live.common.util.HtmlUtils;
import com.live.common.util.UIFontUtil;
import com.live.common.web.jsBridge.JsBridgeUtils;
import com.live.common.widget.dialog.DialogManager;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import io.reactivex.functions.Consumer;
import android.webkit.CookieManager;
import com.core.umshare.utils.ShareUtils;
import com.core.utils.ImageLoader;
import com.live.common.dialog.ReportDialog;
import com.live.common.util.BrowsingHistoryUtils;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.umeng.socialize.UMShareListener;
import com.core.utils.TimeUtils;
import com.live.common.bean.video.CommonFocusVideoBean;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.core.app.ActivityCompat;
import com.core.utils.BitmapUtil;
import com.live.common.comment.bean.CommentsBean;
import com.live.common.dialog.SharePosterDialogUtils;
import com.live.common.dialog.sharePosterCallback;
import java.util.Objects;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.net.http.SslError;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import androidx.lifecycle.LifecycleOwner;
import androidx.webkit.WebViewClientCompat;
import com.core.umshare.FontSizeEvent;
import com.core.utils.PrivacyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.live.common.bean.news.ImageViewInfo;
import com.live.common.comment.bean.CommentReportResponse;
import org.json.JSONArray;

/**
 * Opened through this action path. Besides being the page, the activity acts as the view for the
 * follow presenter, the comment presenter and the report presenter, and it also supplies the
 * comment draft to the comment dialog.
 */
@Action(path = "sohu://com.sohu.mobile/news/article_page")
public class ArticleActivity extends BaseActivity implements IAttentionView, DialogFragmentDataCallback,
        CommentContract.ICommentView, IArticleReportView {

    /**
     * Set in onCreate. sendDBTimeEvent measures the type-1 load time from this moment when
     * isDataFromInner is true.
     */
    private long launchTime = 0;

    /**
     * Stamped by MyHandler just before the HTML is handed to the WebView. While it is zero or
     * below, sendDBTimeEvent drops the type-2 timing event and disables it.
     */
    private long getH5ContentTime = 0;
    private long requestDataTime = 0;

    /**
     * Starts from the intent extra ("" when absent). showDetailView overwrites it with the
     * article's own authorId once the detail arrives.
     */
    public String authorId;
    /**
     * The account that the pending follow or unfollow targets. The click handlers set it, and
     * startToLogin reuses it after a login finishes.
     */
    private String accountId;
    public String categoryId;
    /**
     * Defaults to "" when the intent lacks it. It is sent as mpId or sourceId in every article,
     * comment, vote and like request.
     */
    public String articleId;
    public IAttentionPresenter attentionPresenter;

    /**
     * Mirrors the last count from comment/count. It is written only when the bottom bar exists.
     */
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

    /**
     * Set once the first time the ad card is seen with an ad loaded, so the page-level ad exposure
     * event is sent at most once per activity.
     */
    private boolean isAdShowed;
    /**
     * Tracks whether the ad is currently on screen. The scroll listener resets it when the card
     * leaves view, so recordImpression runs again each time the card comes back.
     */
    private boolean isSingleAdShow;
    /**
     * The first native ad from AdListener.onNativeLoad. It stays null when no ad loaded, and the
     * click and exposure code checks for that.
     */
    private NativeResponse nativeResponse;
    /**
     * Set by the native follow buttons. The follow result callbacks show their toasts only when it
     * is true.
     */
    public boolean isClickNitiveAttention;
    /**
     * HTML built from the detail by loadArticleHtml. It is kept so onRenderProcessGone can reload
     * the same content into a fresh WebView.
     */
    @Nullable
    private String h5Content;
    /**
     * Remembers whether the deferred action after login should be attention or cancelAttention in
     * startToLogin.
     */
    private boolean willFollow;
    /**
     * Request id echoed to the presenter and back into the JS bridge message. Native buttons use
     * -1.
     */
    private int requestId;
    public String referScm;
    /**
     * Comes from the intent's "requestId" extra ("" when absent) and is copied into
     * pageInfoBean.request_id by initPresenter.
     */
    public String pvRequestId = "";
    public boolean fromPush = false;
    /**
     * Selects which start time and type sendDBTimeEvent reports: type 1 from launchTime when true,
     * type 2 from the HTML load when false.
     */
    public boolean isDataFromInner = false;
    public IArticleReportPresenter articleReportPresenter;

    /**
     * The follow state the page currently shows. Each follow button requests its opposite, and
     * changeHeaderAttentionState and the author-status event keep it in sync.
     */
    public boolean hybridNewsAttentionState = false;
    /**
     * True from onCreate until the first onPause, so that first pause is not flagged as a return
     * or a move to the background.
     */
    private boolean isFirstBuryPv = false;
    /**
     * Set in onResume when the global bury bean points to this same page. onPause then marks the
     * pause as going to the background rather than back.
     */
    private boolean isBackToFor = false;


    /**
     * Overlay list of native image views, positioned from coordinates that the page script reports
     * through getImagePositionInfo.
     */
    private UnConsumeRecyclerView mImagesRv;
    private ArticleImageAdapter mImagesAdapter;
    /**
     * Root content container. It hosts the state view and is the source for both screenshot paths.
     */
    private FrameLayout article_container;
    /**
     * The header FrameLayout that holds webArticle. It is also where a replacement WebView is
     * added after a renderer crash.
     */
    private FrameLayout flArticle;

    /**
     * The ad card in the header. It stays hidden until AdListener fills it and makes it visible.
     */
    public View card_ad;
    private View like;

    /**
     * Overlay shown with the trumpet tip. Touching it schedules the tip to close.
     */
    private View mask;

    private View itemHeader;

    Dialog shareDialog;
    public AlertDialog sharePostDialog;
    /**
     * Built in showDetailView. getShareItem stores a default into this field when it is still
     * empty, so later share events see that default.
     */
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
    /**
     * Drives the viewpoint carousel. showVoteData queues the first MESSAGE_SWITCH_SEARCH, and each
     * changeViewContent queues the next one.
     */
    private Handler mSwitchHandler;

    /**
     * Hot viewpoints from the last vote response. lastViewIndex walks this list in a cycle.
     */
    private List<VoteDetailResponse.ViewpointItem> hotViews = new ArrayList<>();

    public NightImageView iv_ad_cover;
    /**
     * Swipe-back exclusion rectangles in window pixels, built from the video positions that the
     * script reports. The scroll listener shifts them by each dy so they stay over the videos.
     */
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

    /**
     * Built lazily by showReportDialog. A position in the report dialog indexes straight into this
     * list.
     */
    private ArrayList<ReportBean> reportBeans;

    //投票信息
    private LinearLayout llArticleVote;
    private ArticleFeedBackDialog voteFeedBackDialog;
    /**
     * The vote currently shown. The click, feedback and exposure handlers read its id, scm and
     * detailUrl.
     */
    private VoteDetailResponse.VoteVo voteContent;
    private ImageView ivVoteDelete;
    /**
     * One-shot exposure flags: each is set after its view was first seen on screen, so its
     * exposure event is sent once.
     */
    private boolean isVoteEV = false;
    private boolean isAuthorEV = false;
    private boolean isShareEV = false;

    /**
     * Becomes true when vision questions load. From then on getVoteData and showVoteData return
     * early, so the vote card cannot replace the vision card.
     */
    private boolean isShowVision = false;
    private boolean isVisionTitleEV = false;
    private boolean isVisionAsk1EV = false;
    private boolean isVisionAsk2EV = false;
    private VisionDetailResponse.QuestionList visionDataList;
    /**
     * Question ids from the vision response, with null entries skipped. They are passed to the
     * question list page.
     */
    private ArrayList<String> visionQuestionIdList;

    public String channelId = "";
    public PermissionRationalDialog permissionDialog;

    private RelativeLayout rl_author;
    private NightImageView iv_author_avatar;


    private ColorTextView tv_article_title;
    public TextView tv_title;

    private ColorTextView tv_publish_time;
    private ColorTextView tv_author_name;

    /**
     * Bottom edge of the viewport in list coordinates (mdy plus the list height). buryScroll
     * compares it with the WebView height.
     */
    private int showHeight;
    /**
     * Sum of every dy the list has scrolled since the page opened, which is the current scroll
     * offset from the top.
     */
    private int mdy;

    private View llShareItem;
    private View trumpetContainer, trumpetToTop, trumpetToBottom, trumpetBG;
    private ImageView tipIcon;
    private TextView tipText;
    private View tv_guide_font_size;
    private View tv_guide_share;

    /**
     * Taken from WebViewPool in initHeaderView. It is replaced after a renderer crash and set to
     * null after onDestroy, so the JS callbacks check it for null.
     */
    private BaseWebView webArticle;

    private ActivityArticleBinding binding;
    private ItemHeaderArticleDetailBinding itemHeaderBinding;

    /**
     * Unsent comment text, kept between openings of the comment dialog through getCommentText and
     * setCommentText. It is cleared after a successful publish.
     */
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

    /**
     * Starts at 100 dp from initData and is recomputed from the author row's window position after
     * layout. It is the scroll offset beyond which the top author bar appears, and it is also
     * added into the video region tops.
     */
    private int authorTop = 0;
    /**
     * Makes the bottom bar's share animation play once, the first time the list scrolls past half
     * the WebView height.
     */
    private boolean isShowWechat = false;
    private boolean isDark;
    /**
     * Running position counter that continues across odinBeanToArticle calls, so recommended items
     * keep increasing indices.
     */
    private int index;
    private String mSUV;
    /**
     * Appended to shareUrl as its spm and scm query values in showDetailView.
     */
    private String scmPre;
    private String spmPre;


    /**
     * Sends share-click event 8034 for the current article, with "from" set to 1 when fromWechat
     * is true and 3 otherwise.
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
     * Sends 8582 when fromNative is true and 8583 otherwise. In this class the follow callbacks
     * pass true and the unfollow callbacks pass false, while "state" carries success as 1 and
     * failure as 0.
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
     * Sends event 8035 with the share outcome in "status". "channel" is added only for the WEIXIN
     * and WEIXIN_CIRCLE platforms, and "content_type" and "from" are fixed values whatever the
     * platform.
     */
    private void buryShare(SHARE_MEDIA platform, ShareItem shareItem, BuryPointBean buryPointBean, String from) {
        JSONObject object = new JSONObject();
        try {
            object.put("content_id", shareItem.contentId);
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
     * Reports scroll depth against the article WebView. For example, with a web height of 3000 px,
     * a showHeight of 1600 fires only the 50% event, and a showHeight of 3000 or more fires both
     * the 50% and the 100% events. Each event has its own one-shot flag.
     */
    private void buryScroll() {
        // Once all three depth events have fired, there is nothing left to measure.
        if (buryScroll_Start && buryScroll_50 && buryScroll_100) {
            return;
        }
        if (webArticle == null) {
            return;
        }
        int webViewHeight = webArticle.getHeight();
        // A height under 20 px means the WebView has not been sized by resize yet. Measuring now
        // would fire the depth events immediately.
        if (webViewHeight < 20) { //一些异常需要兼容一下
            return;
        }
        if (showHeight >= webViewHeight) {
            startScroll50();
            startScroll100();
        } else if (showHeight >= webArticle.getHeight() / 2) {
            startScroll50();
        }
    }

    /**
     * Reports the outcome of a comment publish: 1 for success, 0 for failure. The spm is built
     * with the "comment-text" segment.
     */
    private void burySendCommentState(int status) {
        JSONObject object = new JSONObject();
        try {
            object.put("sent_comment", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8588 ", BuryUtils.copyBeanWithSpm(currentBury, "comment-text", "2"), object.toString());
    }

    /**
     * Message codes handled by MyHandler.
     */
    private static final int HANDLER_CONTENT_UPDATE_FIAL = 2;
    public static final int HANDLER_IS_FULL_SCREEN = 3;
    public static final int HANDLER_PAGE_VISIBLE_CHANGED = 4;
    public static final int HANDLER_WEB_LOAD_CONTENT = 5;
    /**
     * Holds the activity only weakly. onDestroy clears every pending message and posted runnable
     * on it.
     */
    final Handler handler = new MyHandler(this);

    private WeakReference<ArticleActivity> articleActivityWeakReference = new WeakReference<>(this);

    /**
     * Adapter position of the last clicked recommendation. onResume refreshes that row and resets
     * this to -1.
     */
    private int onClickPosition = -1;

    /**
     * Positions whose thumbnails were already prefetched, so each position is preloaded once while
     * scrolling.
     */
    private Set<Integer> mLoadedPositions = new HashSet<>();
    private Set<Integer> mLoadedArticlePicPositions = new HashSet<>();

    /**
     * Request code that onActivityResult checks when it reads a returned "followState" extra.
     */
    public static final int REQUEST_AUTHOR = 100;

    /**
     * Where the last share came from: 1 from the header poster button, 2 from the bottom bar.
     * reportClickPosterShare sends it with event 10488.
     */
    private int posterShareFrom = 1;

    /**
     * Maps JS bridge request ids to the message name sent. MyHandler records each
     * pageVisibleChanged message here.
     */
    public ConcurrentHashMap<Integer, String> sendMessageMap = new ConcurrentHashMap<>();

    /**
     * Queues the bridge call on the activity handler. That handler was created on the thread that
     * built the activity, so the WebView is touched from that thread and not from the thread that
     * delivered the presenter callback.
     */
    private void callBackToJSAttentionState(int requestCode, boolean hasHasAttention) {
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            ArticleActivity.this.callBackToJsAttentionState(requestCode, hasHasAttention);
        });
    }

    /**
     * Receives the finished poster bitmap, or null when offline, when there is no detail, or when
     * the two-second fallback wins.
     */
    public interface PosterCallBack {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Inputs for the poster. generalBitmap clears them after each poster is drawn.
     */
    public Bitmap coverBitmap = null;
    public Bitmap avatarBitmap = null;

    /**
     * Cached finished poster. generalPoster returns it directly, the permission result saves it,
     * and onDestroy recycles it.
     */
    public Bitmap postPic = null;

    /**
     * 封面路径
     */
    public String coverUrl = null;

    /**
     * Set by the Glide callbacks, whether the load succeeded or failed. The poster is drawn once
     * both are true, and generalBitmap resets them to false for the next request.
     */
    public boolean isAvatarLoaded = false;
    public boolean isCoverLoaded = false;

    /**
     * Held so onDestroy can cancel any pending Glide loads for the poster.
     */
    private Target avatarTarget = null;
    private Target coverTarget = null;

    private final static int TIME_CREATE_POSTER = 2 * 1000;

    /**
     * 绘制底图
     */
    private void createPoster(final boolean isShare, final PosterCallBack posterCallBack) {
        // A blank or missing cover is recorded as "-1". No cover load starts in that case, and the
        // avatar callback draws the poster by itself.
        coverUrl = articleDetail.article.cover;
        if (coverUrl == null || coverUrl.trim().isEmpty()) {//文章封面为空，直接画背景图
            coverUrl = "-1";
        } else {
            coverUrl = CommonUtils.withScheme(coverUrl, false);
            // Target size of the poster cover. For example, 306 x 204 dp at a density of 3 becomes
            // 918 x 612 px, and the resized URL asks the image service for that size.
            int w = ScreenUtils.dp2px(this, 306.0F);
            int h = ScreenUtils.dp2px(this, 204.0F);
            coverUrl = SohuImagePantherUtils.INSTANCE.resizeUrl(coverUrl, w, h);

            coverTarget = Glide.with(getApplicationContext()).asBitmap().load(coverUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    isCoverLoaded = true;
                    // A cover narrower than the requested width is not used. The poster is still
                    // drawn, just without a cover image.
                    if (resource.getWidth() >= w) {
                        coverBitmap = resource;
                    }
                    // isCoverLoaded was just set above, so this effectively waits for the avatar
                    // callback, whichever of the two callbacks finishes last.
                    if (isCoverLoaded && isAvatarLoaded) {
                        generalBitmap(isShare, posterCallBack);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed cover still counts as done, so the poster falls back to having no
                    // cover instead of never being drawn.
                    isCoverLoaded = true;
                    if (isAvatarLoaded) {
                        generalBitmap(isShare, posterCallBack);
                    }
                }
            });

        }

        // The avatar is requested in every case. Its callbacks are what draws the poster when the
        // cover was "-1".
        avatarTarget = Glide.with(getApplicationContext()).asBitmap().load(articleDetail.author.logo).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                isAvatarLoaded = true;
                // Draws once the cover callback has also finished, or right away when no cover was
                // requested.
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
     * Sends event 10468 with the source code, then captures article_container and opens the
     * screenshot share dialog. A container with zero width or height is skipped, because there is
     * nothing to copy.
     */
    private void createScreenShot(int from) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        SHEvent.sendActionEventSimple("10468", currentBury, object.toString());
        if (article_container == null || article_container.getWidth() == 0
                || article_container.getHeight() == 0) {
            return;
        }
        // PixelCopy needs API 26, so older devices fall back to the drawing-cache copy in
        // takeScreenshot.
        if (Build.VERSION.SDK_INT >= 26) {
            getScreenShotFromView(article_container, bitmap -> shareScreenShot(bitmap));
        } else {
            ShareScreenShotDialogUtils.INSTANCE.showShareDialog(this, takeScreenshot(), shareUrl, articleId, currentBury);
        }
    }

    /**
     * Makes sure only one of two racing paths delivers a poster: the two-second fallback in
     * generalPoster or the drawn poster in generalBitmap. The first to run sets it and calls back,
     * and the second only resets it to false for the next request.
     */
    public boolean hasShow = false;
    /**
     * True when the detail's displayMode is 2. It is copied into each image overlay entry and
     * shows the login mask in the header.
     */
    public boolean needLogin = false;

    /**
     * Sends vote-option click event 9596 with the vote id and scm. A null vote sends nothing.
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
     * likeAction 0 means like and 1 means unlike, as the callers pass isLiked ? 1 : 0. A logged-in
     * user goes through setLike (status 1) and gets a toast on failure, while a guest goes through
     * changeLike (status 2). Event 10242 sends key = likeAction + 1, so 1 means like and 2 means
     * unlike, and from is 1 for the header and 2 for the bottom bar.
     */
    private void doLike(int likeAction, int from) {
        // Offline, only a toast is shown: nothing is requested and no event is sent.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            ToastUtil.show("\u7f51\u7edc\u5f00\u5c0f\u5dee\u5566\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        CollectModel model = new CollectModel();
        // Broadcasts the requested like state before the server answers, so listeners elsewhere
        // update right away.
        Actions.build("sohu://com.sohu.mobile/likeStatus")
                .withString("id", articleId)
                .withBoolean("likeStatus", likeAction == 0)
                .withInt("subjectType", 6)
                .navigationWithoutResult();
        int status;
        if (SHMUserInfoUtils.isLogin()) {
            model.setLike(this, SHMUserInfoUtils.getAccessToken(), likeAction, articleId, 1, null,
                    new RequestListener<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse response) {
                            int likeNum = response.data;
                            // The new state comes from the requested action, and the count comes
                            // from the response body.
                            isLiked = likeAction == 0;
                            updateLikeState(isLiked, likeNum);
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
            model.changeLike(this, SHMUserInfoUtils.getAccessToken(), likeAction, articleId, 1, null,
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
            object.put("key", likeAction + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("10242", currentBury, object.toString());
    }

    /**
     * Used for guests after the server state has been applied. It hops through the thread pool and
     * reapplies the current isLiked with the given count on the UI thread.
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

    /**
     * Guards against overlapping vote/special requests. Both the success and the failure callbacks
     * clear it.
     */
    public boolean isGettingCacheVoteData = false;

    private static final int TIME_SWITCH_SEARCH = 3 * 1000;//3秒切换
    /**
     * Message code for the carousel. initSwitchHandler's check for 0x7C is this same value, 124.
     */
    private static final int MESSAGE_SWITCH_SEARCH = 124;

    /**
     * Advances the viewpoint carousel one step. For example, with three hot views and
     * lastViewIndex at 2, the index wraps to 0. If that entry is null or blank, it moves on to 1,
     * but only one such entry is skipped per step.
     */
    private void changeViewContent() {
        if (hotViews.size() == 0) {
            return;
        }
        llVoteViews.clearAnimation();
        lastViewIndex++;
        if (lastViewIndex < 0 || lastViewIndex >= hotViews.size()) {
            lastViewIndex = 0;
        }
        VoteDetailResponse.ViewpointItem tempView = hotViews.get(lastViewIndex);
        if (tempView == null || tempView.content == null || TextUtils.isEmpty(tempView.content.trim())) {//如果获取的内容为空，再次获取下一条
            lastViewIndex++;
            if (lastViewIndex < 0 || lastViewIndex >= hotViews.size()) {
                lastViewIndex = 0;
            }
            tempView = hotViews.get(lastViewIndex);
        }
        VoteDetailResponse.ViewpointItem item = tempView;
        changeVoteViewDownToUp(this, item);
        // Any pending tick is removed before the next one is queued, so only one carousel message
        // is waiting at a time.
        if (mSwitchHandler != null) {
            mSwitchHandler.removeMessages(MESSAGE_SWITCH_SEARCH);
            mSwitchHandler.sendEmptyMessageDelayed(MESSAGE_SWITCH_SEARCH, TIME_SWITCH_SEARCH);
        }
    }

    private boolean buryScroll_Start = false;
    private boolean buryScroll_50 = false;
    private boolean buryScroll_100 = false;

    /**
     * pos 0 is the vision title row, 1 is the first question and 2 is the second. Each sets its
     * own spm segment before the list page opens with every collected question id.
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
    /**
     * One-shot guards for the timing events 9706, 9707 and 8254. A failed detail request turns off
     * the last two.
     */
    private boolean needReportState1 = true;
    private boolean needReportState2 = true;
    private boolean needReportState3 = true;

    /**
     * Current collect state. onCollectResult flips it only after a successful toggle.
     */
    private boolean isCollected = false;

    /**
     * While the trumpet tip is open, most click handlers return early, so one tap can close the
     * tip without also triggering the control underneath.
     */
    private boolean isTrumpetTipShow = false;



    /**
     * Returns a poster through the callback. Offline or without a detail it returns null, and a
     * cached postPic is returned immediately. Otherwise it shows loading, starts a two-second
     * fallback and starts createPoster; both paths share the hasShow guard.
     */
    final void generalPoster(PosterCallBack callback) {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (callback != null) {
                callback.onBitmapReady(null);
            }
            return;
        }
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
                    callback.onBitmapReady(postPic);
                } else {
                    hasShow = false;
                }
            }
        }, 2000);

        createPoster(true, callback);
    }


    /**
     * Fetches the article detail. The same generated token goes out as both a query parameter and
     * a header, so the detail request and the 9707 timing event share one id. A success with an
     * article drives showDetailView, loadArticleHtml and the timing event. Any other outcome shows
     * the retry view.
     */
    private void getArticleDetail() {
        AppUtils.detailRequestStartTime = System.currentTimeMillis();
        requestDataTime = System.currentTimeMillis();
        if (pageInfoBean != null) {
            pageInfoBean.content_title = "";
        }
        if (articleId != null && !TextUtils.isEmpty(articleId)) {
            // Read marks are keyed by integer id, so a non-numeric articleId throws here, is
            // logged and is skipped.
            try {
                ReadNewsManager.getInstance().markAsRead(Integer.parseInt(articleId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String requestId = CommonUtils.generateToken();
        NetworkClient.newGet("article/v4/detail").withBaseUrl(NetworkConsts.API_BASE_URL)
                .addParam("mpId", articleId)
                .addParam("authorId", authorId)
                .addParam("row", 20)
                .addParam("requestId", requestId)
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .addHeader("pvId", PV_ID)
                .addHeader("requestId", requestId)
                .execute(this, ArticleDetailResponse.class, new RequestListener<ArticleDetailResponse>() {

                    @Override
                    public void onSuccess(ArticleDetailResponse response) {
                        if (response != null && response.code == 0) {
                            if (response.data != null) {
                                articleDetail = response.data;
                                if (articleDetail.article == null) {
                                    showStateViewRetry();
                                    return;
                                }
                                articleDetail.setId(String.valueOf(articleDetail.article.id));
                                categoryId = "" + articleDetail.article.categoryId;
                                articleDetail.setPublishDateTime(articleDetail.article.publishDateTime);
                                showDetailView();
                                loadArticleHtml();
                                sendTimeEvent(requestId, response.data.article);

                                // displayMode 2 needs a login: it sets needLogin for the image
                                // overlays and shows the header's login mask. Any other mode hides
                                // the mask again, which matters when a login event triggers a
                                // refetch.
                                if (articleDetail.displayMode == 2) {
                                    needLogin = true;
                                } else {
                                    needLogin = false;
                                }
                                if (articleDetail.displayMode == 2) {
                                    itemHeaderBinding.llLoginMask.setVisibility(View.VISIBLE);
                                } else {
                                    itemHeaderBinding.llLoginMask.setVisibility(View.GONE);
                                }

                                // Returning here keeps a successful load from falling through to
                                // the retry view below.
                                return;
                            }
                        }
                        showStateViewRetry();
                    }

                    @Override
                    public void onFailure(@NonNull BaseException e) {
                        // With no detail there is nothing to time, so the 9707 and 8254 reports
                        // are turned off.
                        showStateViewRetry();
                        needReportState2 = false;
                        needReportState3 = false;

                    }
                });
    }


    /**
     * Builds the recommendation request: a mainContent map plus a resourceList holding one block
     * that carries the same content and a context key. For example, channelId "15" and articleId
     * "123" give the mkey "channelId_15--mpid_123". Because this runs after the page finishes,
     * categoryId and channelId already hold the detail's values.
     */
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
        content.put("requestId", CommonUtils.generateToken());
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> nestObj = new HashMap<>();
        Map<String, Object> context = new HashMap<>();
        context.put("mkey", "channelId_" + channelId + "--" + "mpid_" + articleId);
        nestObj.put("tplCompKey", "resourceList");
        nestObj.put("content", content);
        nestObj.put("context", context);
        list.add(nestObj);
        NetworkClient.newPost("/odin/api/blockdata").withBaseUrl(NetworkConsts.ODIN_BASE_URL)
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .addHeader("pvId", PV_ID)
                .addHeader("suv", SUVUtils.getOrCreateSuv())
                .addHeader("User-Agent", AppInfoUtils.getUserAgent())
                .addParam("pvId", PV_ID)
                .addObjectParam("mainContent", content)
                .addObjectParam("resourceList", list)
                .execute(this, OdinResponse.class, new RequestListener<OdinResponse>() {
                    @Override
                    public void onFailure(@NonNull BaseException e) {
                        LogPrintUtils.logError("odin onFailure==" + e);
                    }

                    @Override
                    public void onSuccess(OdinResponse response) {
                        // The list and its title row change only when the conversion produced at
                        // least one item. An empty or failed response leaves the recommendations
                        // hidden.
                        if (response != null && response.getCode() == 0) {
                            if (response.getData() != null) {
                                OdinResponse.DataBean dataBean = response.getData();
                                if (dataBean != null && dataBean.getResourceList() != null) {
                                    List<OdinResponse.ResourceItem> list = dataBean.getResourceList().getList();
                                    List articleRecommend = odinBeanToArticle(list);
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
                PixelCopy.request(window, new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight()), bitmap,
                        copyResult -> onScreenShotCaptured(callback, bitmap, copyResult), handler);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    final ShareItem getShareItem(boolean needSave, String coverUrl) {
        ShareItem shareItem = new ShareItem();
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
        shareItem.contentId = articleId;
        shareItem.contentType = "article";
        shareItem.needSave = needSave;
        shareItem.showScreenShot = true;

        // Lets the share panel ask for a screenshot. The request code it passes becomes the "from"
        // value of event 10468.
        shareItem.setScreenShotListener((inRequestCode) -> {
            createScreenShot(inRequestCode);
        });
        if (articleDetail != null && articleDetail.article != null) {
            if (!TextUtils.isEmpty(articleDetail.article.brief)) {
                shareItem.description = articleDetail.article.brief;
            }
            shareItem.coverUrl = articleDetail.article.cover != null ? articleDetail.article.cover : shareItem.imageUrl;
        }
        shareItem.accessToken = SHMUserInfoUtils.getAccessToken();
        shareItem.showReport = true;
        if (articleDetail != null && articleDetail.author != null) {
            shareItem.authorId = String.valueOf(articleDetail.author.id);
            shareItem.authorName = articleDetail.author.name;
            shareItem.authorIcon = articleDetail.author.logo;
        }
        return shareItem;
    }

    /**
     * Requests a native feed ad. The listener holds the activity only through a WeakReference, so
     * a late answer after the page closes finds nothing to update.
     */
    private void getAd() {
        //设置广告请求参数
        BaiduNativeManager fm = new BaiduNativeManager(getApplicationContext(), "YOUR_BAIDU_AD_PLACE_ID");
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        WeakReference<ArticleActivity> reference = new WeakReference<>(this);
        fm.loadFeedAd(requestParameters, new AdListener(reference));
    }

    /**
     * Updates the bottom bar's count. commentCount changes only when the bar exists, so without
     * the bar it keeps its old value.
     */
    private void getArticleCommentCount() {
        NetworkClient.newGet("comment/count").withBaseUrl(NetworkConsts.API_BASE_URL)
                .addHeader("pvId", PV_ID)
                .addParam("mpId", articleId)
                .execute(this, CommentCountResponse.class, new RequestListener<CommentCountResponse>() {
                    @Override
                    public void onSuccess(CommentCountResponse response) {
                        if (response != null && response.code == 0) {
                            if (commentBottom != null) {
                                commentBottom.setCommentCount(response.data);
                                commentCount = response.data;
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull BaseException e) {
                        LogPrintUtils.logError("onFailure==" + e);
                    }
                });
    }

    /**
     * Skipped once vision questions are showing. A vote id cached for this article (0 or above) is
     * refreshed through vote/special. Otherwise vote/article is queried, and the first vote is
     * shown and its id cached, so later refreshes use the cheaper path.
     */
    private void getVoteData() {
        if (isShowVision) {
            return;
        }
        if (articleDetail != null && articleDetail.getArticle() != null) {
            long voteId = ArticleDataManager.getInstance().getArticleVote(articleId);
            if (voteId >= 0) {
                getCacheVoteData(voteId);
                return;
            }
            NetworkClient.newGet("vote/article").withBaseUrl(NetworkConsts.API_BASE_URL)
                    .addHeader("pvId", PV_ID)
                    .addHeader("requestId", CommonUtils.generateToken())
                    .addHeader("referScm", referScm)
                    .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                    .addParam("mpId", articleId)
                    .addParam("title", articleDetail.getArticle().title)
                    .addParam("channelId", articleDetail.getArticle().channelId)
                    .addParam("templateType", articleDetail.getArticle().templateType)
                    .execute(this, VoteDetailResponse.class, new RequestListener<VoteDetailResponse>() {
                        @Override
                        public void onSuccess(VoteDetailResponse response) {
                            if (response != null && response.data != null && response.data.size() > 0) {
                                if (response.data.get(0) != null) {
                                    voteContent = response.data.get(0);
                                    showVoteData(voteContent);
                                    ArticleDataManager.getInstance().addArticleVote(articleId, (long) voteContent.voteId);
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
        // A request already in flight makes this a no-op, so onResume, a login and a collect
        // result firing close together produce one request.
        if (isGettingCacheVoteData) {
            return;
        }
        isGettingCacheVoteData = true;
        NetworkClient.newPost("vote/special").withBaseUrl(NetworkConsts.API_BASE_URL)
                .addParam("voteId", voteId)
                .addParam("token", SHMUserInfoUtils.getAccessToken())
                .addParam("openId", UserInfoUtils.getSuv())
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

    /**
     * Loads vision questions for the article. A non-empty list whose first entry is non-null
     * switches the page into vision mode: the vote card is hidden, the vision card is shown and
     * the question ids are collected.
     */
    private void getVisionData() {
        if (articleDetail != null && articleDetail.getArticle() != null) {
            NetworkClient.newGet("blog/question/ref")
                    .withBaseUrl(NetworkConsts.API_BASE_URL)
                    .addHeader("requestId", CommonUtils.generateToken())
                    .addParam("refSourceId", articleId)
                    .execute(this, VisionDetailResponse.class, new RequestListener<VisionDetailResponse>() {
                        @Override
                        public void onSuccess(VisionDetailResponse response) {
                            if (response != null && response.data != null) {
                                if (response.data.list != null && response.data.list.size() > 0) {
                                    if (response.data.list.get(0) != null) {
                                        visionDataList = response.data;
                                        isShowVision = true;
                                        if (llArticleVote != null) {
                                            llArticleVote.setVisibility(View.GONE);
                                        }
                                        showVisionData(visionDataList);
                                        visionQuestionIdList = new ArrayList<>();
                                        for (VisionDetailResponse.QuestionInfo questionInfo : visionDataList.list) {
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

    /**
     * The mask is hidden every time, but the container and flags change only when a tip is open.
     * INVISIBLE rather than GONE keeps the container laid out, so showTrumpet can read its height
     * next time.
     */
    private void hideTrumpetTip() {
        if (mask != null)
            mask.setVisibility(View.GONE);
        if (isTrumpetTipShow) {
            trumpetContainer.setVisibility(View.INVISIBLE);
            isTrumpetTipShow = false;
            isSkipBackBtn = false;
        }
    }

    /**
     * Picks the share thumbnail source: the cover first, then the first image. With neither, or
     * without a detail, it emits a default logo URL. Otherwise it asks the image service action
     * for a 128 x 128 version and maps the result's "url" extra into the emitted string.
     */
    private Observable<String> getNetCutImageUrl() {
        if (articleDetail != null && articleDetail.article != null) {
            String url = "";
            List<ImageBean> iamgeList = articleDetail.article.imagesDetail;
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
            String originUrl = CommonUtils.withScheme(url, false);
            return Actions.build("sohu://com.telvira.common/sohu_image_service")
                    .withContext(ArticleActivity.this)
                    .withString("originUrl", originUrl)
                    .withDouble("w", 128)
                    .withDouble("h", 128)
                    .navigationWithRx()
                    .map(new Function<PostResult, String>() {
                        @Override
                        public String apply(PostResult postResult) throws Exception {
                            return (String) postResult.getExtras().get("url");
                        }
                    });
        }
        return Observable.just("https://media.news.example/mobile_app/mobile_logo/mobile_logo.jpg");

    }

    /**
     * Draws the poster from the loaded bitmaps. The flags are reset first so the next request
     * waits for fresh loads. The excerpt is used, or the brief when the excerpt is empty. The
     * first ten characters of publicTime are parsed as yyyy-MM-dd and rewritten with slashes. If
     * parsing fails, including a null date, the trimmed text is kept.
     */
    private void generalBitmap(boolean needShow, PosterCallBack callback) {
        isAvatarLoaded = false;
        isCoverLoaded = false;
        GeneralPostPicUtils generalPostPicUtils = new GeneralPostPicUtils();
        String brief = articleDetail.article.excerpt;
        if (brief == null || brief.isEmpty()) {
            brief = articleDetail.article.brief;
        }
        String date = articleDetail.article.publicTime;
        if (date != null && date.length() > 10) {
            date = articleDetail.article.publicTime.substring(0, 10);
        }
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            date = format.format(fm.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        WeakReference<ArticleActivity> weakReference = new WeakReference<>(this);
        if (weakReference.get() != null) {
            // The drawn poster is cached in postPic even when the callback is skipped, so the next
            // generalPoster call can return it right away.
            postPic = generalPostPicUtils.createPoster(weakReference.get(), date, articleDetail.article.title, coverBitmap, brief, avatarBitmap, articleDetail.author.name, shareUrl);
            if (callback != null) {
                if (needShow) {
                    if (!hasShow) {
                        hasShow = true;
                        callback.onBitmapReady(postPic);
                    } else {
                        hasShow = false;
                    }
                }
            }
        }
        // Cleared so the next poster starts from fresh loads and these bitmaps are not kept with
        // the activity.
        coverUrl = null;
        coverBitmap = null;
        avatarBitmap = null;
    }

    /**
     * Wires the bottom bar: collect button, avatar, initial collect state and the click
     * dispatcher. The collect query is tied to the lifecycle owner so its result stops after
     * destruction.
     */
    private void initCommentBottom() {
        commentBottom = (CommentBottomView) findViewById(R.id.comment_bottom);
        commentBottom.setCollectVisible(true);
        commentBottom.setLoginAvatar(SHMUserInfoUtils.isLogin(), SHMUserInfoUtils.getAvatar());
        // Collect state of this article, bound to the page lifecycle
        CollectManager.INSTANCE.isCollected(getLifeCycleOwner(), this, articleId, state -> onCollectStateChanged(state));
        commentBottom.setOnCommentBottomViewClickListener((view, position) -> onCommentBottomAction(view, position));
    }

    /**
     * Receives the bitmap from a successful PixelCopy capture.
     */
    public interface Callback {
        void onBitmap(Bitmap bitmap);
    }


    /**
     * Reads the launch extras. A missing id or scm becomes "" and a missing bury bean becomes an
     * empty one, so later string building never meets null. Pages opened from a push also send
     * event 9572 with content_type 1.
     */
    private void initData() {
        authorTop = DensityUtils.dp2pxWithContext(this, 100.0F);
        isDark = DataStoreUtil.instance.getBoolean("night_mode", false);
        Intent intent = getIntent();
        if (null != intent) {
            BuryPointBean data = intent.getParcelableExtra("bury");
            buryPointBean = data == null ? new BuryPointBean() : data;
            articleId = intent.getStringExtra("articleId") == null ? "" : intent.getStringExtra("articleId");
            authorId = intent.getStringExtra("authorId") == null ? "" : intent.getStringExtra("authorId");
            referScm = intent.getStringExtra("referScm") == null ? "" : intent.getStringExtra("referScm");
            pvRequestId = intent.getStringExtra("requestId") != null ? intent.getStringExtra("requestId") : "";
            fromPush = intent.getBooleanExtra("fromPush", false);
        }
        if (fromPush) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("content_id", articleId);
                jsonObject.put("author_id", authorId);
                jsonObject.put("content_type", 1);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            SHEvent.sendActionEventSimple("9572", this.getCurrentBuryBean(), jsonObject.toString());
        }

    }

    /**
     * Builds the list header. The header binding is inflated against the list without attaching
     * it, because the adapter places it. The WebView comes from the pool with the application
     * context so it does not hold the activity. The JS interface name "AndroidJSKit" must match
     * what the generated HTML calls.
     */
    private void initHeaderView() {
        itemHeaderBinding = ItemHeaderArticleDetailBinding.inflate(LayoutInflater.from(this), binding.rvArticleRec, false);
        itemHeader = itemHeaderBinding.getRoot();
        adapter.setHeaderView(itemHeader);
        rl_author = itemHeader.findViewById(R.id.rl_author);
        tv_article_title = itemHeader.findViewById(R.id.tv_article_title);
        iv_author_avatar = itemHeader.findViewById(R.id.header_author_pic);
        tv_author_name = itemHeader.findViewById(R.id.header_author_name);
        tv_author_name.getPaint().setFakeBoldText(true);
        tv_publish_time = itemHeader.findViewById(R.id.header_publish_time);
        tv_author_attention = itemHeader.findViewById(R.id.header_author_attention);
        flArticle = itemHeader.findViewById(R.id.web_article);
        webArticle = WebViewPool.getInstance().obtain(this.getApplicationContext());
        initWebview();
        flArticle.addView(webArticle);
        mImagesRv = itemHeader.findViewById(R.id.rv_images);
        // The overlay list has no animator, keeps a fixed size and does not scroll nested, so it
        // stays a static layer that moves with the outer list.
        mImagesRv.setItemAnimator(null);
        mImagesRv.setLayerType(View.LAYER_TYPE_NONE, null);
        mImagesRv.setHasFixedSize(true);
        mImagesRv.setNestedScrollingEnabled(false);
        // 设置RecyclerView的预加载item个数
        mImagesRv.setItemViewCacheSize(5);
        // 设置RecyclerView的复用池
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mImagesRv.setRecycledViewPool(recycledViewPool);

        // 设置RecyclerView的布局管理
        mImagesRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mImagesAdapter = new ArticleImageAdapter(this);
        mImagesRv.setAdapter(mImagesAdapter);
        tv_title = itemHeader.findViewById(R.id.tv_title);
        iv_ad_cover = itemHeader.findViewById(R.id.iv_ad_cover);

        ll_rec_title = itemHeader.findViewById(R.id.ll_rec_title);
        card_ad = itemHeader.findViewById(R.id.card_ad);
        llShareItem = itemHeader.findViewById(R.id.ll_article_share_item);
        View llWechat = itemHeader.findViewById(R.id.article_activity_wechat);
        View llCircle = itemHeader.findViewById(R.id.article_activity_friend_circle);
        like = itemHeader.findViewById(R.id.article_activity_like);
        ivLikeState = itemHeader.findViewById(R.id.iv_article_like_state);
        tvLikeNum = itemHeader.findViewById(R.id.tv_article_like_num);
        View ivTrumpet = itemHeader.findViewById(R.id.article_activity_trumpet);
        webArticle.addJavascriptInterface(new JsOption(ArticleActivity.this), "AndroidJSKit");

        // 绑定点击事件
        card_ad.setOnClickListener(v -> onHeaderAdClick(v));
        itemHeaderBinding.llLogin.setOnClickListener(v -> onHeaderAuthorClick(v));
        // On each scroll this checks ad, vote, vision and share-row visibility. The exposure and
        // impression calls are guarded so each one fires once per rule.
        binding.rvArticleRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The impression is recorded each time the card becomes visible again, while the
                // page-level ad event is sent once per activity.
                if (isShowOnScreen(card_ad) && nativeResponse != null) {
                    if (!isAdShowed) {
                        isAdShowed = true;
                        SHEvent.sendEvWithPage(new PageInfoBean("", nativeResponse.getTitle(), "", "ad"), pageInfoBean, ArticleActivity.this.getBuryWithCD("ad", "0"));
                    }
                    if (!isSingleAdShow) {
                        isSingleAdShow = true;
                        LogPrintUtils.logError("ad show");
                        nativeResponse.recordImpression(card_ad);
                    }
                } else {
                    if (isSingleAdShow) {
                        isSingleAdShow = false;
                        LogPrintUtils.logError("ad hidden");
                    }
                }
                //投票埋点检测
                voteDataEv();
                visionDataEv();
                shareItemEv();
            }
        });
        llWechat.setOnClickListener(v -> onHeaderWechatShare(v));
        llCircle.setOnClickListener(v -> onHeaderMomentShare(v));
        like.setOnClickListener(v -> onHeaderLikeClick(v));
        ivTrumpet.setOnClickListener(v -> onHeaderTrumpetClick(v));
        rl_author.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAuthorPicClick(authorId);
            }
        });
        // The same flow as the top bar's follow button: requestId -1 for a native click, with the
        // target remembered in accountId in case a login is needed first.
        tv_author_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (articleDetail != null && articleDetail.getAuthor() != null) {
                    isClickNitiveAttention = true;
                    willFollow = true;
                    requestId = -1;
                    accountId = "" + authorId;
                    onAttentionBtnClick(-1, accountId, !hybridNewsAttentionState);
                }
            }
        });

    }

    /**
     * Fetches the server like state and count. For guests, findLocalLikeState then reapplies the
     * same state on the UI thread.
     */
    private void initLikeState() {
        CollectModel collectModel = new CollectModel();
        collectModel.getLikeData(this, SHMUserInfoUtils.getAccessToken(), articleId, 1, new RequestListener<LikeDataResponse>() {
            @Override
            public void onSuccess(LikeDataResponse response) {
                if (response != null && response.code == 0) {
                    if (response.data != null) {
                        isLiked = response.data.liked;
                        updateLikeState(isLiked, response.data.likeCount);
                        if (!SHMUserInfoUtils.isLogin()) {
                            findLocalLikeState(response.data.likeCount);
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

    /**
     * Creates the presenters with the page view id and the stored SUV. The page info is built here
     * from the ids that initData read, so initData has to run first.
     */
    private void initPresenter() {
        mSUV = SharePreferenceUtil.getInstance("suv", this).getString("suv");
        attentionPresenter = new AttentionPresenter(this, PV_ID, mSUV);
        articleReportPresenter = new ArticleReportPresenter(this, PV_ID, mSUV);
        presenter = new CommentPresenter(this, PV_ID);
        pageInfoBean = new PageInfoBean(articleId, "", authorId, "article");
        pageInfoBean.request_id = pvRequestId;
    }


    /**
     * The adapter must exist before initHeaderView registers the header, and the vote and vision
     * views reuse that header. changeHeaderAttentionState depends on the top bar views that
     * initView found, which is why onCreate calls initView before this method.
     */
    private void initRecyclerView() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        binding.rvArticleRec.setLayoutManager(manager);
        binding.rvArticleRec.setHasFixedSize(true);
        binding.rvArticleRec.setNestedScrollingEnabled(false);
        adapter = new ArticleRecommendAdapter(this);
        binding.rvArticleRec.setAdapter(adapter);
        initHeaderView();
        initVoteView();
        initVisionView();
        changeHeaderAttentionState(false);
        //监听子view是否正在显示
        binding.rvArticleRec.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                int childAdapterPosition = binding.rvArticleRec.getChildAdapterPosition(view);
                LogPrintUtils.logError("childAdapterPosition = " + childAdapterPosition);
                // Position 0 is the header, so adapter position p maps to list entry p - 1. For
                // example, position 3 is list item 2. isRecord limits each item to one exposure
                // event.
                if (childAdapterPosition > 0 && childAdapterPosition <= adapter.getList().size()) {
                    ArticleCommonBean articleCommonBean = adapter.getList().get(childAdapterPosition - 1);
                    if (!articleCommonBean.isRecord) {
                        articleCommonBean.isRecord = true;
                        articleCommonBean.index = childAdapterPosition;
                        SHEvent.sendEvWithPage(new PageInfoBean(String.valueOf(articleCommonBean.id), articleCommonBean.title, "" + articleCommonBean.authorId, "article"), pageInfoBean, ArticleActivity.this.getBuryWithCDAndScm("fd-d", "" + articleCommonBean.index, articleCommonBean.scm));
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

        adapter.setOnItemClickListener(new ArticleRecommendAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                if (isTrumpetTipShow) {
                    return;
                }

                if (position < 0) {
                    return;
                }
                // Position 0 (the header) would map to index -1. The size check accepts positions
                // 1 through the list size.
                if (adapter != null && adapter.getList() != null && adapter.getList().size() >= position) {
                    ArticleCommonBean bean = adapter.getList().get(position - 1);
                    if (bean != null) {
                        onClickPosition = position;
                        onClickByItemBean(bean);
                    }
                }
            }

            @Override
            public void onRefreshClick() {
                if (isTrumpetTipShow) {
                    return;
                }
            }
        });

        binding.rvArticleRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first drag sends the scroll-start event once.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startScrollBury();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                buryScroll();
                // For example, after scrolling 1200 px in a list 1800 px tall, showHeight becomes
                // 3000. That fires both depth events if the WebView is 3000 px or shorter.
                mdy += dy;
                showHeight = mdy + recyclerView.getHeight();
                if (webArticle != null && !isShowWechat && mdy > webArticle.getHeight() / 2) {
                    isShowWechat = true;
                    if (commentBottom != null) {
                        commentBottom.playShareAnimation();
                    }
                }
                // A scroll of dy 40 moves every exclusion region 40 px up, keeping the swipe-back
                // holes over the videos as they move.
                if (regions != null) {
                    for (SwipeBackLayout.Region region : regions) {
                        region.bottom -= dy;
                        region.top -= dy;
                    }
                }
                int offset = binding.rvArticleRec.computeVerticalScrollOffset();
                // Past authorTop, the author row in the header has scrolled away, so the fixed top
                // author bar is shown. authorTop of 0 keeps it hidden.
                if (authorTop != 0 && offset > authorTop) {
                    headerAuthorContainer.setVisibility(View.VISIBLE);
                } else {
                    headerAuthorContainer.setVisibility(View.INVISIBLE);
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    // Prefetches thumbnails for every visible position plus the next three.
                    // Picture items (contentType 3) preload up to their first three images and
                    // other items their cover. mLoadedPositions stops repeats.
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition + 3; i++) {
                        if (!mLoadedPositions.contains(i)) {
                            if (null != adapter.getList() && adapter.getList().size() > i) {
                                ArticleCommonBean commonBean = adapter.getList().get(i);
                                if (null != commonBean) {
                                    if (3 == commonBean.contentType) {
                                        List<String> imagelist = commonBean.images;
                                        if (null != imagelist) {
                                            //预取第一张
                                            if (imagelist.size() > 0) {
                                                String bigUrl = imagelist.get(0);
                                                bigUrl = AppUtils.formatUrl(bigUrl);
                                                if (!isFinishing() && !isDestroyed() && bigUrl != null && !bigUrl.isEmpty()) {
                                                    String thumbnailUrl = SohuImagePantherUtils.INSTANCE.getThumbnailUrl(bigUrl);
                                                    Glide.with(getApplicationContext()).load(thumbnailUrl).preload();
                                                }
                                            }
                                            //预取第二张
                                            if (imagelist.size() > 1) {
                                                String bigUrl = imagelist.get(1);
                                                bigUrl = AppUtils.formatUrl(bigUrl);
                                                if (!isFinishing() && !isDestroyed() && bigUrl != null && !bigUrl.isEmpty()) {
                                                    String thumbnailUrl = SohuImagePantherUtils.INSTANCE.getThumbnailUrl(bigUrl);
                                                    Glide.with(getApplicationContext()).load(thumbnailUrl).preload();
                                                }
                                            }
                                            //预取第三张
                                            if (imagelist.size() > 2) {
                                                String bigUrl = imagelist.get(2);
                                                bigUrl = AppUtils.formatUrl(bigUrl);
                                                if (!isFinishing() && !isDestroyed() && bigUrl != null && !bigUrl.isEmpty()) {
                                                    String thumbnailUrl = SohuImagePantherUtils.INSTANCE.getThumbnailUrl(bigUrl);
                                                    Glide.with(getApplicationContext()).load(thumbnailUrl).preload();
                                                }
                                            }
                                        }
                                    }else {
                                        String imageUrl = commonBean.cover;
                                        if (!isFinishing() && !isDestroyed()&& imageUrl != null && !imageUrl.isEmpty()) {
                                            String thumbnailUrl = SohuImagePantherUtils.INSTANCE.getThumbnailUrl(imageUrl);
                                            Glide.with(getApplicationContext()).load(thumbnailUrl).preload();
                                        }
                                    }
                                }

                                mLoadedPositions.add(i);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Pull-up at the list end: state 0 shows the pull hint and state 1 the release hint, each with
     * a day or night icon. A release sends event 8965 and posts FinishActivityEvent on EventBus.
     * The release threshold is 65 dp.
     */
    private void initRefreshLayout() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setPullToRefreshListener(new PullUpToRefreshLayout.PullToRefreshListener() {
            @Override
            public void onPullStateChanged(int preState, int currentState) {
                if (preState == currentState) {
                    return;
                }
                if (currentState == 0) {
                    tipText.setText("上拉返回首页");
                    // 上滑箭头
                    if (NightManager.getInstance().isNightMode()) {
                        tipIcon.setImageDrawable(
                                ContextCompat.getDrawable(ArticleActivity.this, R.mipmap.icon_article_footer_refresh_up_night));
                    } else {
                        tipIcon.setImageDrawable(
                                ContextCompat.getDrawable(ArticleActivity.this, R.mipmap.icon_article_footer_refresh_up_day));
                    }
                } else if (currentState == 1) {
                    tipText.setText("释放返回首页");
                    if (NightManager.getInstance().isNightMode()) {
                        tipIcon.setImageDrawable(
                                ContextCompat.getDrawable(ArticleActivity.this, R.mipmap.icon_article_footer_refresh_close_night));
                    } else {
                        tipIcon.setImageDrawable(
                                ContextCompat.getDrawable(ArticleActivity.this, R.mipmap.icon_article_footer_refresh_close_day));
                    }
                }
            }

            @Override
            public void onRefresh() {
                SHEvent.sendActionEventWithPage("8965", getBuryWithCD("0","0"), pageInfoBean, "");
                EventConsts.FinishActivityEvent event = new EventConsts.FinishActivityEvent();
                EventBus.getDefault().post(event);
            }
        });
        refreshLayout.setReleaseDistance(DensityUtils.dp2px(65f));
    }

    /**
     * Report reasons in dialog order. The dialog returns a position, and onReportItemClick sends
     * the id at that position, so reordering these entries changes which id is sent.
     */
    private void initReportBean() {
        reportBeans = new ArrayList<>();
        reportBeans.add(new ReportBean(1, "广告软文"));
        reportBeans.add(new ReportBean(2, "低俗色情"));
        reportBeans.add(new ReportBean(8, "内容不完整"));
        reportBeans.add(new ReportBean(5, "标题党"));
        reportBeans.add(new ReportBean(3, "常识性谣言"));
        reportBeans.add(new ReportBean(7, "政治谣言"));
    }

    /**
     * Handler on the current thread's looper, which is the UI thread because onCreate calls this.
     * It drives only the vote carousel, and onDestroy clears it.
     */
    @SuppressLint("HandlerLeak")
    private void initSwitchHandler() {
        mSwitchHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0x7C) {
                    changeViewContent(); // 切换视角
                }
            }
        };
    }

    /**
     * Finds the fixed top bar, trumpet and footer views. Their click handlers are set here, and
     * the state view starts in loading until a page finish or an error replaces it.
     */
    private void initView() {
        addBackBtn();
        getHeaderRightBtn().setOnClickListener(v -> onPosterShareClick(v));
        initStatusBar();
        tipText = findViewById(R.id.refresh_footer_text);
        tipIcon = findViewById(R.id.refresh_footer_icon);
        refreshLayout = findViewById(R.id.article_pull_to_refresh);
        initRefreshLayout();
        article_container = findViewById(R.id.article_container);
        initStateView(article_container, R.layout.loading_skeleton_article_layout);
        tv_guide_font_size = findViewById(R.id.tv_guide_font_size);
        tv_guide_share = findViewById(R.id.tv_guide_share);
        header = findViewById(R.id.header);
        headerAuthorContainer = findViewById(R.id.header_author_container);
        headerReadV = headerAuthorContainer.findViewById(R.id.red_v);
        headerAuthorPic = findViewById(R.id.header_author_pic);
        headerAuthorName = findViewById(R.id.header_author_name);
        headerAttentionBtn = findViewById(R.id.header_author_attention);

        //point trumpet 点睛评论
        trumpetContainer = findViewById(R.id.dtt_container_layout);
        trumpetBG = findViewById(R.id.dtt_triangle_bg);
        trumpetToTop = findViewById(R.id.dtt_triangle_to_top);
        trumpetToBottom = findViewById(R.id.dtt_triangle_to_bottom);
        SelectableTextView trumpetTxt = findViewById(R.id.dialog_trumpet_txt);
        trumpetTxt.setTextJustify(true);
        trumpetTxt.setForbiddenActionMenu(true);
        if (NightManager.getInstance().isNightMode()) {
            trumpetTxt.setTextColor(ContextCompat.getColor(this, R.color.color_616266));
        } else {
            trumpetTxt.setTextColor(ContextCompat.getColor(this, R.color.color_656566));
        }
        headerAuthorName.setOnClickListener(v -> onAuthorNameClick(v));
        headerAuthorPic.setOnClickListener(v -> onAuthorAvatarClick(v));
        headerAttentionBtn.setOnClickListener(v -> onAttentionClick(v));
        initCommentBottom();
        mStateView.showLoading();
        mStateView.setOnRetryClickListener(() -> onStateViewRetry());
        mask = findViewById(R.id.article_activity_mask);
        mask.setOnTouchListener((v, event) -> onMaskTouch(v, event));
    }

    /**
     * Normally itemHeader already exists from initHeaderView. The inflate branch only runs if this
     * were called first. The vision card stays hidden until showVisionData.
     */
    private void initVisionView() {
        // 视觉观察团布局
        if (itemHeader == null) { // 初始化
            itemHeader = LayoutInflater.from(this)
                    .inflate(R.layout.item_header_article_detail, binding.rvArticleRec, false);
            adapter.setHeaderView(itemHeader);
        }
        llArticleVision = itemHeader.findViewById(R.id.item_article_vision);
        llArticleVision.setVisibility(View.GONE);
        rlVisionTitle = itemHeader.findViewById(R.id.rl_vision_title);
        tvVisionMore = itemHeader.findViewById(R.id.tv_vision_more); // 他们在view什么
        llVisionAsk1 = itemHeader.findViewById(R.id.ll_vision_ask1); // 第一个问题
        tvVisionAsk1 = itemHeader.findViewById(R.id.tv_vision_ask1);
        vAskLine = itemHeader.findViewById(R.id.v_ask_line); // 灰线
        llVisionAsk2 = itemHeader.findViewById(R.id.ll_vision_ask2); // 第二个问题
        tvVisionAsk2 = itemHeader.findViewById(R.id.tv_vision_ask2);

        rlVisionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转视觉观察团页面
                click2VisionList(0); // 点击“他们在view”
            }
        });
        llVisionAsk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转视觉观察团页面
                click2VisionList(1); // 点击第一行提问
            }
        });
        llVisionAsk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转视觉观察团页面
                click2VisionList(2); // 点击第二行提问
            }
        });

    }

    /**
     * Binds the vote card views inside the header and hides the card until showVoteData. Each
     * action checks voteContent before it builds a link.
     */
    private void initVoteView() {
        // 投票布局
        if (itemHeader == null) { // 初始化
            itemHeader = LayoutInflater.from(this)
                    .inflate(R.layout.item_header_article_detail, binding.rvArticleRec, false);
            adapter.setHeaderView(itemHeader);
        }
        llArticleVote = itemHeader.findViewById(R.id.item_article_vote);
        llArticleVote.setVisibility(View.GONE);
        llVoteMore = itemHeader.findViewById(R.id.ll_vote_more);
        ivVoteDelete = itemHeader.findViewById(R.id.iv_vote_delete);
        tvVoteTitle = itemHeader.findViewById(R.id.tv_vote_title);

        ivVoteNum = itemHeader.findViewById(R.id.iv_vote_hot);
        tvVoteNum = itemHeader.findViewById(R.id.tv_vote_num);

        // 无人投票
        llVoteNoViews = itemHeader.findViewById(R.id.ll_vote_no_views);

        // 有人参与投票
        llVoteViews = itemHeader.findViewById(R.id.ll_vote_views);
        ivViewAvatar = itemHeader.findViewById(R.id.iv_point_avatar);
        tvViewContent = itemHeader.findViewById(R.id.tv_point_content);
        tvViewNum = itemHeader.findViewById(R.id.tv_point_num);

        // 初始状态
        clNoVote = itemHeader.findViewById(R.id.cl_no_vote);
        tvVoteLeftTitle = itemHeader.findViewById(R.id.tv_vote_left);
        tvVoteRightTitle = itemHeader.findViewById(R.id.tv_vote_right);
        // 是否投票,如果投过票状态切换
        clHaveVote = itemHeader.findViewById(R.id.cl_have_vote);
        pbVote = itemHeader.findViewById(R.id.pb_vote_result);
        tvChooseAContent = itemHeader.findViewById(R.id.tv_vote_choose_a);
        ivChooseAContent = itemHeader.findViewById(R.id.iv_vote_choose_a);
        tvChooseAResult = itemHeader.findViewById(R.id.tv_choose_a_result);
        ivChooseBContent = itemHeader.findViewById(R.id.iv_vote_choose_b);
        tvChooseBContent = itemHeader.findViewById(R.id.tv_vote_choose_b);
        tvChooseBResult = itemHeader.findViewById(R.id.tv_choose_b_result);

        // 跳转“更多”的投票列表
        llVoteMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main page on tab index 1. It reads voteContent.scm, which is safe
                // because the card only becomes visible after showVoteData has set voteContent.
                Actions.build("sohu://com.sohu.mobile/mainpage/main_page").withContext(ArticleActivity.this)
                        .withInt("targetTabIndex", 1)
                        .navigationWithoutResult();
                // 点击底部“更多观点>”按钮
                SHEvent.sendActionEventSimple("9918", BuryUtils.copyBean(currentBury, "vp-vote",
                        "1", voteContent.scm, null), null);
            }
        });
        //反馈
        ivVoteDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏
                showFeedbackDialog();
            }
        });
        //左投票
        tvVoteLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.showToast("网络开小差啦，请稍后再试");
                    return;
                }
                if (voteContent == null || voteContent.detailUrl == null || voteContent.detailUrl.isEmpty()) {
                    return;
                }
                // Uses the first option's id, or 0 when options are missing. For example, option
                // id 11 gives detailUrl + "?optionId=11&spm=<spm>&scm=<scm>&from=1", and that URL
                // opens in the in-app H5 page.
                int currentA = 0;
                if (voteContent.options != null && voteContent.options.size() > 0 && voteContent.options.get(0) != null) {
                    currentA = voteContent.options.get(0).id;
                }
                String currentSpm = BuryUtils.replaceSpmSegments(currentBury.spm, "vp-vote", "1");
                String voteUrl = voteContent.detailUrl + "?optionId=" + currentA + "&spm=" + currentSpm + "&scm=" + voteContent.scm + "&from=1";
                Actions.build("sohu://com.sohu.mobile/news/h5").withString("WEB_URL", voteUrl).withContext(ArticleActivity.this).navigationWithoutResult();
                eventVoteOption(voteContent);
            }
        });
        //右投票
        tvVoteRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.showToast("网络开小差啦，请稍后再试");
                    return;
                }
                if (voteContent == null || voteContent.detailUrl == null || voteContent.detailUrl.isEmpty()) {
                    return;
                }
                // Same as the left button but with the second option. It falls back to 0 when
                // there are fewer than two options.
                int currentB = 0;
                if(voteContent.options != null && voteContent.options.size() > 1 && voteContent.options.get(1) != null){
                    currentB = voteContent.options.get(1).id;
                }
                String currentSpm = BuryUtils.replaceSpmSegments(currentBury.spm, "vp-vote", "1");
                String voteUrl = voteContent.detailUrl + "?optionId=" + currentB + "&spm=" + currentSpm + "&scm=" + voteContent.scm + "&from=1";
                Actions.build("sohu://com.sohu.mobile/news/h5").withString("WEB_URL", voteUrl).withContext(ArticleActivity.this) .navigationWithoutResult();
                eventVoteOption(voteContent);
            }
        });
        // 点击投票区域跳转详情页
        llArticleVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voteContent == null || voteContent.detailUrl == null || voteContent.detailUrl.isEmpty()) {
                    return;
                }
                String currentSpm = BuryUtils.replaceSpmSegments(currentBury.spm, "vp-vote", "1");
                // A tap on the card itself opens the detail with no option preselected, then sends
                // event 10305.
                String voteUrl = voteContent.detailUrl + "?&spm=" + currentSpm + "&scm=" + voteContent.scm + "&from=1";
                Actions.build("sohu://com.sohu.mobile/news/h5").withString("WEB_URL", voteUrl).withContext(ArticleActivity.this).navigationWithoutResult();

                // 投票详情点击埋点
                JSONObject object = new JSONObject();
                try {
                    object.put("voteId", voteContent.voteId);
                    object.put("scm_cnt", voteContent.scm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SHEvent.sendActionEventSimple("10305", BuryUtils.copyBean(currentBury, "vp-vote", "1", voteContent.scm, null), object.toString());

            }
        });
    }


    /**
     * Configures the pooled WebView: UTF-8, no geolocation, and no internal scrolling, because the
     * outer list scrolls while resize() sets the WebView to its full content height. If
     * getFontScale returns 1.15, the text zoom becomes 115.
     */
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
            int webZoomValue = (int) (100 * UIFontUtil.getFontScale(2, SPUtils.getInt2("font_size", 1)));
            webArticle.getSettings().setTextZoom(webZoomValue);

            webArticle.setWebViewClient(new HybirdClient());
            webArticle.setWebChromeClient(new WebChromeClient() {
                @Override
                public Bitmap getDefaultVideoPoster() {
                    // Supplies a bundled cover when the platform has no default video poster.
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

    /**
     * Each message takes a fresh id by incrementing JsBridgeUtils.DEFAULT_LIMIT. hashCode carries
     * the request id that the page used, so the page can match the reply.
     */
    private void callBackToJsAttentionState(int hashCode, boolean willFollowState) {
        JsBridgeMessage mesage = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, hashCode, "changeMPFollowStatus", willFollowState);
        JsBridgeUtils.sendToWeb(webArticle, new Gson().toJson(mesage));
    }




    private void shareScreenShot(Bitmap screenBitmap) {
        ShareScreenShotDialogUtils.INSTANCE.showShareDialog(this, screenBitmap, shareUrl, articleId, currentBury);
    }

    /**
     * Status 0 is PixelCopy's success code. Any other status drops the bitmap, and no dialog
     * appears.
     */
    private static void onScreenShotCaptured(Callback callback, Bitmap bitmap, int status) {
        if (status == 0) {
            callback.onBitmap(bitmap);
        }
    }


    /**
     * Returns null because the collect callback's function type expects a return value.
     */
    private Object onCollectStateChanged(Boolean collect) {
        isCollected = collect;
        commentBottom.setCollectState(collect);
        return null;
    }

    /**
     * 收藏接口回调
     */
    private Object onCollectResult(JSONObject object, Integer integer) {
        // A result other than -1 on a normal-template article also refreshes the cached vote, if
        // there is one.
        if (integer != -1
                && this.articleDetail != null
                && this.articleDetail.getArticle() != null
                && this.articleDetail.getArticle().templateType == 0) {
            long vote = ArticleDataManager.getInstance().getArticleVote(articleId);
            if (vote >= 0) {
                getCacheVoteData(vote);
            }
        }
        // isCollected is still the old state here. It is flipped only after a success, so a
        // failure leaves the bar and the flag as they were.
        if (integer != 0) {
            // 收藏失败
            ToastUtil.showToastString("操作失败");
            return null;
        }
        if (isCollected) {
            // 切换成未收藏
            ToastUtil.showToastString("收藏已取消");
            if (commentBottom != null) {
                commentBottom.setCollectState(false);
            }
            SHEvent.sendActionEventSimple("8197", currentBury, object.toString());
        } else {
            // 切换成收藏
            ToastUtil.showToastString("收藏成功");
            if (commentBottom != null) {
                commentBottom.setCollectState(true);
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

        if (isTrumpetTipShow) {
            return;
        }

        // Dispatch by bar position: 1 opens the comment input, 2 the comment list, 3 the system
        // image share, 4 toggles collect, 5 toggles like and 6 opens the user's page or a login.
        // Positions 1 and 2 ignore rapid repeat taps.
        if (in == 1) {//发文字评论
            if (CommonUtils.isFastClick()) {
                return;
            }
            LogPrintUtils.logInfo("zhangsan:点击超过800ms了，弹窗出来");
            String title = "";
            if (articleDetail != null && articleDetail.getArticle() != null && articleDetail.getArticle().title != null) {
                title = articleDetail.getArticle().title;
            }
            // The source id is "mp_" plus the article id; for example, article 123 gives "mp_123".
            // The comment list and input pages use the same form.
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

            // The current state is passed in so the manager can toggle it. The event payload is
            // built before the call and reused in the result callback.
            CollectManager.INSTANCE.collect(this.getLifeCycleOwner(), this, articleId, isCollected,
                    (integer) -> onCollectResult(object, integer));
        } else if (in == 5) {// 点赞
            doLike(isLiked ? 1 : 0, 2);
        } else if (in == 6) {
            // Logged-in users go to their personal page. Others are taken through a login, and on
            // success the bar's avatar switches to the new user.
            if (SHMUserInfoUtils.isLogin()) {
                Actions.build("sohu://com.sohu.mobile/user/personal_zone").withContext(this).withString("userId",
                        SHMUserInfoUtils.getUserId()).navigationWithoutResult();
            } else {
                SHMLoginUtils.authorizeWithPlatform(SPM_B, "comment", this, new SHMAuthorListener() {
                    @Override
                    public void onStart(SHMPlatformMedia platform) {
                    }

                    @Override
                    public void onComplete(SHMPlatformMedia platform, int i, SHMUserInfo shmUserInfo) {
                        SHMUserInfoUtils.saveUserInfo(shmUserInfo);
                        commentBottom.setLoginAvatar(true, SHMUserInfoUtils.getAvatar());
                    }

                    @Override
                    public void onError(SHMPlatformMedia platform, int action, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHMPlatformMedia platform) {
                    }
                });
            }
            SHEvent.sendActionEventSimple("10675", currentBury, "");
        }
    }

    /**
     * 头部广告点击
     */
    private void onHeaderAdClick(View view) {
        // Forwards the click to the ad SDK, which handles the landing page, then sends event 8913.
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
        // Login entry from the header's login prompt. A completed login only saves the user info
        // here.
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
        // The thumbnail URL is resolved asynchronously, and the share starts when it arrives, with
        // the "share-bottom" and "wechat" spm segments.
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
        // Anchors the tip to the icon. The last argument is the space from the icon's bottom to
        // the list's bottom: for example, with the icon at y 900 and 60 px tall, and the list at y
        // 200 and 1800 px tall, it is 200 + 1800 - 900 - 60 = 1040.
        int[] location = new int[2];
        view.getLocationInWindow(location);

        int[] recommendLocation = new int[2];
        binding.rvArticleRec.getLocationInWindow(recommendLocation);
        int centerX = location[0] + view.getWidth() / 2;
        showTrumpet(centerX, location[1], centerX, location[1] + view.getHeight(), recommendLocation[1] + binding.rvArticleRec.getHeight() - location[1] - view.getHeight());
    }

    /**
     * 原生关注按钮
     */
    private void onAttentionClick(View view) {
        // The same flow as the header's follow button, with accountId set inline to the current
        // authorId.
        isClickNitiveAttention = true;
        willFollow = true;
        requestId = -1;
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
        // Closes the tip 100 ms later and returns false, so the touch still reaches the views
        // under the mask.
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
        showShare(true);
    }

    private void onAuthorAvatarClick(View view) {
        onAuthorPicClick(authorId);
    }

    private void onAuthorNameClick(View view) {
        onAuthorPicClick(authorId);
    }

    private Object onMessageCollectStateChanged(Boolean o) {
        isCollected = o;
        commentBottom.setCollectState(o);
        return null;
    }

    /**
     * h5页面资讯上报
     */
    private void reportAuthorEvent() {
        // Sends an author-info exposure for the detail's author and marks the author exposure as
        // sent.
        if (articleDetail != null && articleDetail.getAuthor() != null) {
            PageInfoBean pageInfoBean = new PageInfoBean();
            pageInfoBean.author_id = articleDetail.getAuthor().id + "";

            SHEvent.sendEv(pageInfoBean, BuryUtils.copyBeanWithSpm(currentBury, "author-info", "0"));
            isAuthorEV = true;

        }
    }

    /**
     * The HTML is built now but loaded through HANDLER_WEB_LOAD_CONTENT. Empty HTML sends nothing,
     * so the page stays in its loading state.
     */
    private void loadArticleHtml() {
        h5Content = HtmlUtils.buildArticleHtml(this, articleDetail);
        if (TextUtils.isEmpty(h5Content)) return;
        Message msg = Message.obtain();
        msg.what = HANDLER_WEB_LOAD_CONTENT;
        handler.sendMessage(msg);
    }

    private void showLoginDialog() {
        DialogManager.showNetworkTipDialog(this, new DialogManager.OnLoginClick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onRetry() {
            }
        });
    }

    private void hideGuideFontSize() {
        tv_guide_font_size.setVisibility(View.GONE);
    }

    /**
     * Sends the reason id at the dialog position, together with the article and author ids.
     */
    private void onReportItemClick(int position) {
        ReportBean reportBean = reportBeans.get(position);
        if (reportBean != null) {
            articleReportPresenter.reportArticle(articleId + "", authorId, reportBean.id);
        }
    }

    private void hideShareGuide() {
        tv_guide_share.setVisibility(View.GONE);
    }

    /**
     * Places the tip below the icon. For example, 1040 px of space and a 300 px container give a
     * bottom margin of 740 px. It runs posted so the container height has been measured.
     */
    private void applyTrumpetPosition(FrameLayout.LayoutParams layoutParams, int distance) {
        layoutParams.bottomMargin = distance - trumpetContainer.getHeight();
        trumpetContainer.setLayoutParams(layoutParams);
        trumpetContainer.setVisibility(View.VISIBLE);
    }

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

    /**
     * Checks run in order: trumpet tip open, network, internal account, login. Without a login the
     * action is deferred to startToLogin, which replays it from the willFollow, requestId and
     * accountId fields, so callers set those fields first. isAttention true means follow and false
     * means unfollow.
     */
    private void onAttentionBtnClick(int requestId, String accountId, boolean isAttention) {
        if (isTrumpetTipShow) {
            return;
        }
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

    /**
     * Does nothing for internal accounts or while the tip is open. An empty id shows an error
     * toast instead of opening the author page.
     */
    private void onAuthorPicClick(String authorId) {
        if (isTrumpetTipShow) {
            return;
        }
        final boolean testHybridSso = SHMUserInfoUtils.isSSOUser();
        if (testHybridSso) {
            return;
        }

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



    private void onClickByItemBean(final ArticleCommonBean itemBean) {
        if (itemBean == null) {
            return;
        }
        // The item's stored index becomes both the spm "d" segment and the bury key. For example,
        // index 4 gives the segments "fd-d" and "4".
        final String key = itemBean.index + "";
        String path = SPMUtils.buildSpm("rec", "fd-d", "" + itemBean.index);
        String scm = itemBean.scm;
        LogPrintUtils.logDebug(scm);
        // Routes by content type: 1, 2 and 5 open an article page, 3 an album, 4 a video and 8 a
        // topic in H5. The request codes 3009, 3001, 3010 and 3003 make onActivityResult notify
        // the page that it is visible again.
        switch (itemBean.contentType) {
            case 1:
            case 2:
            case 5:
                String url_article = "https://m.news.example" + itemBean.url + "&spm=" + path;
                setBuryParams("fd-d", key, scm);
                Actions.build("sohu://com.sohu.mobile/news/article_page").withString("WEB_URL", url_article)
                        .withString("articleId", itemBean.id + "")
                        .withString("authorId", itemBean.authorId + "")
                        .withString("referScm", itemBean.scm)
                        .withString("type", "article")
                        .navigation(ArticleActivity.this, 3009);
                break;
            case 3:
                String url = "https://m.news.example" + itemBean.url + "&spm=" + path;
                LogPrintUtils.logDebug("图集地址：" + url);
                setBuryParams("fd-d", key, scm);
                setPageInfoBean(new PageInfoBean(itemBean.id + "", itemBean.title, itemBean.authorId + "", "picture"));
                Actions.build("sohu://com.sohu.mobile/mainpage/album_page").withString("albumId", itemBean.id + "")
                        .withString("authorId", itemBean.authorId + "")
                        .withString("shareUrl", url).navigation(this, 3001);
                break;
            case 4:
                setBuryParams("fd-d", key, scm);
                startVideoDetailActivity(itemBean, "fd-d", "" + key, scm);
                break;
            case 8:
                String url_topic = "https://m.news.example" + itemBean.url + "&spm=" + path;
                // The activity's own scm is appended to the topic URL when it is set.
                if (!TextUtils.isEmpty(this.scm)) {
                    url_topic += this.scm;
                }
                setBuryParams("fd-d", key, scm);
                startH5Activity(url_topic, "专题", "subject", "fd-d", "" + key, 3003);
                LogPrintUtils.logDebug("专题：" + url_topic);
                break;
            default:
                break;
        }
    }


    /**
     * Posted so the check runs after layout. The exposure is sent once, the first time the author
     * name is actually on screen.
     */
    private void reportAuthorEv() {
        if (!isAuthorEV) {
            tv_author_name.post(() -> {
                if (isShowOnScreen(tv_author_name)) {
                    BuryPointBean buryPointBean = BuryUtils.copyBeanWithSpm(currentBury, "author-top", "0");
                    SHEvent.sendEv(pageInfoBean, buryPointBean);
                    isAuthorEV = true;
                }
            });
        }
    }

    /**
     * 上报 点击海报分享点
     * <p>
     * params:
     * from   int	来源
     */
    private void reportClickPosterShare() {
        // Sends event 10488 with posterShareFrom: 1 for the header poster button, 2 for the bottom
        // bar.
        JSONObject from1 = new JSONObject();
        try {
            from1.put("from", posterShareFrom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("10488", currentBury, from1.toString());
    }


    /**
     * 上报进入正文页的时间
     */
    private void sendDBTimeEvent(ArticleDetail.ArticleBean articleBean) {
        // Reports content display time once. If WebViewPool reports enabled, the pool is switched
        // off and this report is dropped for good. Type 1 counts from launchTime and type 2 from
        // the HTML load, and only values under 2000 ms are sent: 1500 is reported and 2500 is not.
        // It replaces the inherited buryPointBean with a fresh content bean.
        if (GlobalBuryManager.getGlobalBean() == null) {
            needReportState3 = false;
            return;
        }
        if (needReportState3) {

            if (WebViewPool.getEnabled()) {
                WebViewPool.setEnabled(false);
                needReportState3 = false;
                return;
            }

            JSONObject from = new JSONObject();
            JSONObject params = new JSONObject();
            long ts = System.currentTimeMillis() - launchTime;
            try {

                if (isDataFromInner) {
                    params.put("type", 1);
                } else {
                    if (getH5ContentTime <= 0) {
                        needReportState3 = false;
                        return;
                    }
                    ts = System.currentTimeMillis() - getH5ContentTime;
                    params.put("type", 2);
                }

                params.put("time", ts);
                params.put("id", articleBean.id);
                params.put("author_id", articleBean.authorId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            buryPointBean = new BuryPointBean();
            buryPointBean.spm = SPMUtils.buildSpm("content", "0", "0");
            if (ts < 2 * 1000) {
                SHEvent.sendActionEventSimple("8254", buryPointBean, params.toString());
            }
            needReportState3 = false;
        }
    }

    /**
     * Reports the time from app launch to the detail arriving, once. Only values under 5000 ms are
     * sent, so 4200 is reported and 5600 is not.
     */
    private void sendTimeEvent(String request_id, ArticleDetail.ArticleBean articleBean) {
        if (needReportState2) {
            JSONObject params = new JSONObject();
            long ts = 0;
            try {
                ts = System.currentTimeMillis() - AppUtils.launchTimeMillis;
                params.put("time", ts);
                params.put("request_id", request_id);
                params.put("id", articleBean.id);
                params.put("author_id", articleBean.authorId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BuryPointBean bean = new BuryPointBean();
            bean.spm = SPMUtils.buildSpm("content", "0", "0");
            if (ts < 5 * 1000) {
                SHEvent.sendActionEventSimple("9707", bean, params.toString());
            }
            needReportState2 = false;
        }
    }


    /**
     * Writes the SUV and login cookies for the site domain, one name=value pair per setCookie
     * call, as CookieManager takes one cookie per call. Any exception is logged.
     */
    private void setCookie() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true); //允许接受 cookie

            String cookieString;
            cookieString = "SUV=" + mSUV;
            cookieManager.setCookie(".news.example", cookieString);

            String cookieString_ppinf;
            cookieString_ppinf = "ppinf=" + SHMUserInfoUtils.getPPINF();
            cookieManager.setCookie(".news.example", cookieString_ppinf);

            String cookieString_pprdig;
            cookieString_pprdig = "pprdig=" + SHMUserInfoUtils.getPPRDIG();
            cookieManager.setCookie(".news.example", cookieString_pprdig);

            String cookieString_ppsmu;
            cookieString_ppsmu = "ppsmu=" + SHMUserInfoUtils.getPPSMU();
            cookieManager.setCookie(".news.example", cookieString_ppsmu);

            cookieString = " VGT1=true";
            cookieManager.setCookie(".news.example", cookieString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the fixed top author bar, which appears after scrolling. It needs the author and both
     * views; otherwise it does nothing.
     */
    private void setHeaderAuthorInfo(ArticleDetail articleDetail) {
        if (articleDetail != null && articleDetail.author != null && headerAuthorPic != null && headerAuthorName != null) {
            ArticleDetail.AuthorBean item = articleDetail.author;
            headerAuthorName.setText(item.name);

            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(articleDetail.author.logo)
                    .placeholder(R.drawable.watch_focus_def_bg)
                    .error(R.drawable.watch_focus_def_bg)
                    .into(headerAuthorPic.imageView);
            headerAttentionBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Marks the current bury bean to be skipped while the share UI is in front, and shows loading
     * until the share ends. Every outcome hides loading, shows a toast and sends 8035 with status
     * success, failure or cancel.
     */
    private void shareAndBury(SHARE_MEDIA share_media, final ShareItem item, final BuryPointBean bp) {
        if (currentBury != null) {
            currentBury.isSkip = true;
        }
        ShareUtils.shareItem(this, item, share_media, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoading();
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                hideLoading();
                ToastUtil.showToast("分享成功");
                buryShare(share_media, item, bp, "success");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                hideLoading();
                ToastUtil.showToast("分享错误");
                buryShare(share_media, item, bp, "failure");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                hideLoading();
                ToastUtil.showToast("分享取消");
                buryShare(share_media, item, bp, "cancel");
            }
        });
    }

    /**
     * 分享按钮出现
     */
    private void shareItemEv() {
        // Posted so the check runs after layout. The share row's exposure is sent once, the first
        // time it is on screen.
        if (!isShareEV) {
            llShareItem.post(() -> {
                if (isShowOnScreen(llShareItem)) {
                    BuryPointBean buryPointBean = BuryUtils.copyBeanWithSpm(currentBury, "share-bottom", "0");
                    SHEvent.sendEv(pageInfoBean, buryPointBean);
                    isShareEV = true;
                }
            });

        }
    }


    private void showDetailView() {
        // The share link joins article and author ids: article 123 by author 45 gives the path
        // a/123_45, followed by the spm and scm queries.
        shareUrl = "https://m.news.example/a/" + articleDetail.article.id + "_" + articleDetail.author.id +
                "?spm=" + spmPre + "&scm=" + scmPre;
        shareUrlTitle = articleDetail.article.title;
        // The vision request is started here from the thread pool and again directly below.
        // getVisionData only fills views from its response callback.
        SHPoolExecutor.getInstance().submit(() -> {
            getVisionData();
        });


        if (articleDetail.article != null) {
            channelId = "" + articleDetail.article.channelId;
            authorId = "" + articleDetail.article.authorId;

            if (pageInfoBean != null)
                pageInfoBean.content_title = articleDetail.article.title;
        }
        tv_article_title.setText(articleDetail.getArticle().title);
        if (articleDetail.getAuthor() != null) {
            String iconUrl = articleDetail.getAuthor().logo;
            if (iconUrl != null && iconUrl.startsWith("//")) {
                iconUrl = "https:" + iconUrl;
                articleDetail.getAuthor().logo = iconUrl;
            }
            ImageLoader.loadImageWithPlaceholder(this, iconUrl,
                    iv_author_avatar.imageView, R.drawable.watch_focus_def_bg);
            tv_author_name.setText(articleDetail.getAuthor().name);
            tv_publish_time.setText(articleDetail.getArticle().publicTime);
            // licenseNo 决定是否显示红V
            if (articleDetail.getAuthor().mediaCertification == null) {
                itemHeaderBinding.redV.setVisibility(View.GONE);
                headerReadV.setVisibility(View.GONE);
                itemHeaderBinding.headerMedia.setVisibility(View.GONE);
            } else if (articleDetail.getAuthor().mediaCertification.getLicenseNo() == null) {
                itemHeaderBinding.redV.setVisibility(View.GONE);
                headerReadV.setVisibility(View.GONE);
                itemHeaderBinding.headerMedia.setVisibility(View.GONE);
            } else {
                itemHeaderBinding.redV.setVisibility(View.VISIBLE);
                headerReadV.setVisibility(View.VISIBLE);
                itemHeaderBinding.headerMedia.setVisibility(View.VISIBLE);
            }
            reportAuthorEv();
        }
        // authorTop is recomputed after layout from the author row's window y: y 600 at density 3
        // gives 600 + 60 - 150 = 510.
        rl_author.post(() -> {
            int[] location = new int[2];
            rl_author.getLocationInWindow(location);
            authorTop = location[1] + DensityUtils.dp2pxWithContext(ArticleActivity.this, 20) - DensityUtils.dp2pxWithContext(ArticleActivity.this, 50);
        });
        getVisionData();

        // Template type 0 articles get the vote card and likes. Other templates hide the vote card
        // and both like controls.
        if (articleDetail != null && articleDetail.getArticle() != null && articleDetail.getArticle().templateType == 0){
            getVoteData();
            like.setVisibility(View.VISIBLE);
            if (commentBottom != null){
                commentBottom.setLikeVisible(true);
            }
            initLikeState();
        } else {
            llArticleVote.setVisibility(View.GONE);
            like.setVisibility(View.GONE);
            if (commentBottom != null){
                commentBottom.setLikeVisible(false);
            }
        }
    }


    /**
     * 展示反馈弹窗
     */
    private void showFeedbackDialog() {
        // Sends 9917, then offers up to three feedback tags: the first recommended category, then
        // non-empty keywords until three are collected. For example, category "a" with keywords
        // "x", "", "y", "z" gives a, x, y. A chosen tag posts the feedback, and on success the
        // card is hidden and the cached vote id removed.
        JSONObject from = new JSONObject();
        try {
            from.put("voteId", voteContent.voteId);
            from.put("scm_cnt", voteContent.scm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BuryPointBean buryPointBean1 = BuryUtils.copyBean(currentBury, "vp-vote", "1", voteContent.scm, null);
        SHEvent.sendActionEventSimple("9917", buryPointBean1, from.toString());


        List<String> categoryLists = new ArrayList<>();
        if (voteContent != null){
            if (voteContent.recCategories != null && voteContent.recCategories.size() > 0 && voteContent.recCategories.get(0) != null){
                categoryLists.add(voteContent.recCategories.get(0));
            }

            if (voteContent.keywords != null && voteContent.keywords.size() > 0){
                for (int i = 0; i < voteContent.keywords.size(); i++){
                    if (categoryLists.size() < 3 && voteContent.keywords.get(i) != null && !TextUtils.isEmpty(voteContent.keywords.get(i))){
                        categoryLists.add(voteContent.keywords.get(i));
                    }
                }
            }
        }
        voteFeedBackDialog = new ArticleFeedBackDialog(this, categoryLists, new ArticleFeedBackDialog.OnFeedBackClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.showToast("网络开小差啦，请稍后再试");
                    return;
                }
                if (voteContent != null){
                    NetworkClient.newPost("vote/feedback")
                            .withBaseUrl(NetworkConsts.APP_URL)
                            .addHeader("pvId", PV_ID)
                            .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                            .addParam("fallBackId", voteContent.voteId)
                            .addParam("fallBackType", "1")
                            .addParam("cause", position)
                            .addParam("userCenterId", SHMUserInfoUtils.getUserId())
                            .execute(ArticleActivity.this, CommonResponse.class, new RequestListener<CommonResponse>() {
                                @Override
                                public void onSuccess(CommonResponse commonResponse) {
                                    ToastUtil.showToast("将减少此类内容推荐");
                                    llArticleVote.setVisibility(View.GONE);
                                    voteFeedBackDialog.dismiss();
                                    ArticleDataManager.getInstance().removeArticleVote(articleId);
                                    //上报提交反馈
                                    JSONObject from = new JSONObject();
                                    try {
                                        from.put("voteId", voteContent.voteId);
                                        from.put("scm_cnt", voteContent.scm);
                                        from.put("key", position);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    BuryPointBean buryPointBean2 = BuryUtils.copyBean(currentBury, "vote-popup", "0", voteContent.scm, null);
                                    SHEvent.sendActionEventSimple("10004", buryPointBean2, from.toString());
                                }

                                @Override
                                public void onFailure(@NonNull BaseException baseException) {
                                    super.onFailure(baseException);
                                    ToastUtil.showToast("网络开小差啦，请稍后再试");
                                }
                            });
                }
            }
        });
        final boolean t;
        int[] locations = new int[2];
        ivVoteDelete.getLocationOnScreen(locations);
        int y;
        // Icons in the lower half put the dialog above them: at density 3 with a 90 px status bar,
        // an icon at y 1500 gives 1500 - 750 - 90 = 660. Otherwise the dialog opens just below the
        // icon, 5 dp up.
        if (locations[1] > ScreenUtils.getScreenHeight(this)/2){
            t = true;
            y = locations[1] - DensityUtils.dp2px(250)
                    - ScreenUtils.getStatusBarHeight(this);
        } else {
            t = false;
            y = locations[1] + ivVoteDelete.getHeight()
                    - ScreenUtils.getStatusBarHeight(this)
                    - DensityUtils.dp2px(5);
        }
        voteFeedBackDialog.show(16, y, t);


        BuryPointBean buryPointBean3 = BuryUtils.copyBean(currentBury, "vote-popup", "0", voteContent.scm, null);
        SHEvent.sendEv(null, buryPointBean3);
    }


    /**
     * Posted to the handler: the content is shown first, then the retry state on top of it.
     */
    private void showNetWorkState() {
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            showStateViewContent();
            showStateViewRetry();

        });
    }


    /**
     * Runs after the page finishes: it fills the top author bar, records history, marks the
     * article read and asks for the follow state. The font-size guide is shown once per install,
     * tracked by a stored flag, and hides after three seconds.
     */
    private void showOtherContent() {
        setHeaderAuthorInfo(articleDetail);
        BrowsingHistoryUtils.recordBrowse(1, articleId, authorId);
        if (!TextUtils.isEmpty(articleId)) {
            // A non-numeric or too-large id is logged and skipped.
            try {
                ReadNewsManager.getInstance().markAsRead(Integer.parseInt(articleId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (null != attentionPresenter) {
            attentionPresenter.getAttentionState(articleDetail.author.id + "");
        }
        if (!SPUtils.getBoolean2("guide_font_size_show", false)) {
            tv_guide_font_size.setVisibility(View.VISIBLE);
            SPUtils.put2("guide_font_size_show", true);
            tv_guide_font_size.postDelayed(() -> {
                tv_guide_font_size.setVisibility(View.GONE);
            }, 3000);
        }

    }

    /**
     * 举报文章
     */
    private void showReportDialog() {
        // Builds the reason list on first use, then opens the dialog. A chosen position goes to
        // onReportItemClick.
        if (reportBeans == null) {
            initReportBean();
        }
        new ReportDialog(this, reportBeans, index -> onReportItemClick(index)).show();
    }

    /**
     * Shares the resized thumbnail through the system share sheet. isSetCode is true from the
     * header button and false from the bottom bar. An empty URL shares nothing.
     */
    private void showShare(boolean isSetCode) {
        getNetCutImageUrl()
                .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String imagePath) throws Exception {
                                hideLoading();
                                if (!TextUtils.isEmpty(imagePath)) {
                                    ShareItem shareItem = new ShareItem();
                                    shareItem.image = imagePath;
                                    shareItem.isNeedShareCode = isSetCode;
                                    shareAndBury(SHARE_MEDIA.SYSTEM, shareItem,
                                            BuryUtils.copyBeanWithSpm(currentBury, "screenshot-cnt", "0"));
                                }
                            }
                        },
                        throwable -> {
                            new StringBuilder().append("accept() called with: throwable = [").append(throwable).append("]");
                        });
    }



    @Override
    public void cancelAttentionSucceed(int requestId) {
        callBackToJSAttentionState(requestId, true);
        changeHeaderAttentionState(false);
        Actions.build("sohu://com.telvira.follow/follow_update").navigationWithoutResult();
        if (isClickNitiveAttention)
            ToastUtil.showToastString("已取消关注");
        buryAttention(false, true);
    }

    @Override
    public void cancelAttentionFailure(int requestId, BaseException e) {
        callBackToJSAttentionState(requestId, false);
        if (isClickNitiveAttention)
            ToastUtil.showToastString("操作失败，请稍后再试");
        buryAttention(false, false);
    }

    /**
     * Shows the share hint at most once per calendar day, keyed by the SUV: the last show time is
     * stored under that key and compared with isSameDay. The hint hides after three seconds.
     */
    final void showShareGuide() {
        String suv = SUVUtils.getOrCreateSuv();
        DataStoreUtil dataStoreUtil = DataStoreUtil.instance;
        long lastTime = dataStoreUtil.getLong(suv, 0);
        long thisTime = System.currentTimeMillis();
        if (!TimeUtils.isSameDay(lastTime, thisTime)){
            SHEvent.sendActionEventSimple("10459", currentBury, "");
            tv_guide_share.setVisibility(View.VISIBLE);
            dataStoreUtil.putLong(suv, thisTime);
            tv_guide_share.postDelayed(() -> hideShareGuide(), 3000);
        }
    }

    /**
     * Opens the tip below the anchor when the container plus a 10 px margin fits in the space
     * below (height). Otherwise it opens above, with the bottom margin set to height plus
     * (location - visionY), which for the header icon equals the space below plus the icon height.
     * Setting isSkipBackBtn makes the back button close the tip.
     */
    private void showTrumpet(int navigationBarHeight, int visionY, int heightPixels, int location, int height) {
        if (isTrumpetTipShow)
            return;
        isTrumpetTipShow = true;
        isSkipBackBtn = true;
        int margin = 10;
        boolean isBottom = trumpetContainer.getHeight() + margin < height;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) trumpetContainer.getLayoutParams();
        if (NightManager.getInstance().isNightMode()) {
            trumpetBG.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_trumpet_bg_night));
        } else {
            trumpetBG.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_trumpet_bg_day));
        }
        if (isBottom) {
            trumpetToTop.setVisibility(View.VISIBLE);
            trumpetToBottom.setVisibility(View.GONE);
            trumpetContainer.post(() -> applyTrumpetPosition(layoutParams, height));
        } else {
            trumpetToTop.setVisibility(View.GONE);
            trumpetToBottom.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = height + (location - visionY);
            trumpetContainer.setLayoutParams(layoutParams);
            trumpetContainer.setVisibility(View.VISIBLE);
        }
        if (mask != null) {
            mask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list clears vision mode. Otherwise the card shows the total and the first title, and
     * the second row is revealed only when a second title exists. The row is not hidden again
     * here.
     */
    private void showVisionData(VisionDetailResponse.QuestionList questionList) {
        if (questionList == null) {
            isShowVision = false;
            return;
        }
        llArticleVision.setVisibility(View.VISIBLE);
        if(llArticleVote != null) {
            llArticleVote.setVisibility(View.GONE);
        }
        tvVisionMore.setText("查看全部("+questionList.total+")");
        if(questionList.list!= null &&questionList.list.size()>0&&questionList.list.get(0) != null && questionList.list.get(0).title != null)
            tvVisionAsk1.setText(questionList.list.get(0).title);
        if(questionList.list!= null &&questionList.list.size()>1&&questionList.list.get(1) != null && questionList.list.get(1).title != null) {
            vAskLine.setVisibility(View.VISIBLE);
            llVisionAsk2.setVisibility(View.VISIBLE);
            tvVisionAsk2.setText(questionList.list.get(1).title);
        }
        visionDataEv();
    }

    /**
     * Returns early in vision mode or with no vote. Voted users see the results bar and a mark on
     * their option, and others see the two vote buttons. Hot viewpoints start the carousel only
     * when there are at least two; otherwise queued ticks are cleared.
     */
    private void showVoteData(VoteDetailResponse.VoteVo voteVo) {
        if(isShowVision)
            return;
        if(voteVo == null){
            return;
        }
        voteDataEv();
        llArticleVote.setVisibility(View.VISIBLE); //视吧投票卡片
        //标题
        tvVoteTitle.setText(voteVo.title == null?"":voteVo.title);
        //投票数
        if(voteVo.voteCount > 0) {
            ivVoteNum.setVisibility(View.VISIBLE);
            tvVoteNum.setVisibility(View.VISIBLE);
            tvVoteNum.setText(CommonUtils.formatDecimalCount(voteVo.voteCount) + "人表态");
        } else {
            ivVoteNum.setVisibility(View.GONE);
            tvVoteNum.setVisibility(View.GONE);
        }
        String voteChooseA = "", voteChooseB = "";
        int percentLeft = 0, percentRight = 0, isMyChoose = -1;
        if(voteVo.options != null && voteVo.options.size() > 1) {
            VoteDetailResponse.Option optionLeft = voteVo.options.get(0);
            if(optionLeft != null){
                voteChooseA = optionLeft.name;
                // A percent of 0 from the server is recomputed from the counts: 30 of 120 voters
                // gives (30 * 100) / 120.0 = 25.
                percentLeft = optionLeft.percent == 0? (int) ((optionLeft.userCount * 100) /(float) voteVo.voteCount): optionLeft.percent;
                if(voteVo.userVoteInfo != null && voteVo.userVoteInfo.optionId == optionLeft.id){
                    isMyChoose = 1;
                }
            }

            VoteDetailResponse.Option optionRight = voteVo.options.get(1);
            if(optionRight != null){
                voteChooseB = optionRight.name;
                percentRight = optionRight.percent == 0? (int) ((optionRight.userCount * 100) /(float) voteVo.voteCount): optionRight.percent;
                if(voteVo.userVoteInfo != null && voteVo.userVoteInfo.optionId == optionRight.id){
                    isMyChoose = 2;
                }
            }
        }

        // An optionId above 0 means the user has voted, and the progress bar is set to the left
        // option's percentage.
        if(voteVo.userVoteInfo != null && voteVo.userVoteInfo.optionId > 0) {
            clHaveVote.setVisibility(View.VISIBLE);
            clNoVote.setVisibility(View.GONE);
            pbVote.setProgress(percentLeft);
            tvChooseAContent.setText(voteChooseA);
            tvChooseAResult.setText(percentLeft + "%");
            tvChooseBContent.setText(voteChooseB);
            tvChooseBResult.setText(percentRight + "%");
            if(isMyChoose == 1){
                ivChooseAContent.setVisibility(View.VISIBLE);
                ivChooseBContent.setVisibility(View.GONE);
            }else if(isMyChoose == 2){
                ivChooseAContent.setVisibility(View.GONE);
                ivChooseBContent.setVisibility(View.VISIBLE);
            }
        } else {
            clHaveVote.setVisibility(View.GONE);
            clNoVote.setVisibility(View.VISIBLE);
            tvVoteLeftTitle.setText(voteChooseA);
            tvVoteRightTitle.setText(voteChooseB);
        }

        if(voteVo.viewpoints != null && voteVo.viewpoints.hots != null && voteVo.viewpoints.hots.size() > 0) {
            hotViews = voteVo.viewpoints.hots;
            llVoteNoViews.setVisibility(View.GONE);
            llVoteViews.setVisibility(View.VISIBLE);
            tvViewNum.setVisibility(View.VISIBLE);
            tvViewNum.setText(CommonUtils.formatDecimalCount(voteVo.viewpoints.total) + "条观点");

            lastViewIndex = 0;
            VoteDetailResponse.ViewpointItem viewpointItem = voteVo.viewpoints.hots.get(lastViewIndex);
            // A blank first viewpoint is replaced by the next one, wrapping to index 0 for a
            // single-entry list.
            if(viewpointItem == null || viewpointItem.content == null || TextUtils.isEmpty(viewpointItem.content.trim())){
                if(++ lastViewIndex >= hotViews.size()){
                    lastViewIndex = 0;
                }
                viewpointItem = hotViews.get(lastViewIndex);
            }

            if(viewpointItem != null){
                tvViewContent.setText(viewpointItem.content);
                if(viewpointItem.user != null){
                    ImageLoader.loadImageWithPlaceholder(this, viewpointItem.user.avatar, ivViewAvatar.imageView, R.mipmap.avatar_default);
                }
            }
            if(hotViews.size() > 1 && mSwitchHandler != null){
                mSwitchHandler.sendEmptyMessageDelayed(MESSAGE_SWITCH_SEARCH, TIME_SWITCH_SEARCH);
            }
        } else {
            if(mSwitchHandler != null){
                mSwitchHandler.removeCallbacksAndMessages(null);
            }
            llVoteViews.setVisibility(View.GONE);
            tvViewNum.setVisibility(View.GONE);
            llVoteNoViews.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a successful login it replays the stored follow or unfollow with requestId and
     * accountId. A cancel or error leaves everything as it was.
     */
    private void startToLogin() {
        if(handler == null)
            return;
        SHMLoginUtils.authorizeWithPlatform(SPM_B, "follow", this, new SHMAuthorListener() {
            @Override
            public void onStart(SHMPlatformMedia platformMedia) {

            }

            @Override
            public void onComplete(SHMPlatformMedia platformMedia, int i, SHMUserInfo shmUserInfo) {
                SHMUserInfoUtils.saveUserInfo(shmUserInfo);
                if (SHMUserInfoUtils.isLogin()) {
                    if (willFollow) {
                        attentionPresenter.attention(requestId, accountId);
                    } else
                        attentionPresenter.cancelAttention(requestId, accountId);
                }
            }

            @Override
            public void onError(SHMPlatformMedia platformMedia, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHMPlatformMedia platformMedia) {

            }
        });
    }

    /**
     * Requires video info with a non-empty URL. The item's ids go to the video page with request
     * code 3010, so returning refreshes page visibility in the script.
     */
    private void startVideoDetailActivity(ArticleCommonBean articleCommonBean, String spmB, String spm, String scm) {
        if(articleCommonBean != null && articleCommonBean.videoInfo != null) {
            String videoUrl = articleCommonBean.videoInfo.videoUrl;
            if(TextUtils.isEmpty(videoUrl))
                return;
            CommonFocusVideoBean commonFocusVideoBean = new CommonFocusVideoBean();
            commonFocusVideoBean.setAuthorId(articleCommonBean.authorId + "");
            commonFocusVideoBean.setNewsId(articleCommonBean.id + "");
            commonFocusVideoBean.setVideoId(articleCommonBean.videoInfo.videoId);
            commonFocusVideoBean.setUrl(articleCommonBean.videoInfo.videoUrl);
            commonFocusVideoBean.setAuthorPic(articleCommonBean.authorPic);
            commonFocusVideoBean.setTitle(articleCommonBean.title);
            commonFocusVideoBean.setPublicTime(articleCommonBean.publicTime + "");
            commonFocusVideoBean.setProgressRecord(0);
            commonFocusVideoBean.setSite(articleCommonBean.videoInfo.site);
            commonFocusVideoBean.setWidth(articleCommonBean.videoInfo.videoWidth);
            commonFocusVideoBean.setHeight(articleCommonBean.videoInfo.videoHeight);
            commonFocusVideoBean.setSmartDuration(articleCommonBean.videoInfo.smartDuration);
            commonFocusVideoBean.setDuration(articleCommonBean.videoInfo.duration + "");

            setBuryParams(spmB, spm, scm);
            Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                    .withString("mpId", commonFocusVideoBean.getNewsId())
                    .withString("authorId", commonFocusVideoBean.getAuthorId())
                    .navigation(ArticleActivity.this, 3010);
        }
    }

    /**
     * Copies the drawing cache, scaled to the view's own size, then disables the cache again so
     * the copy is kept without the cache staying on.
     */
    private Bitmap takeScreenshot() {
        FrameLayout view = article_container;
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createScaledBitmap(view.getDrawingCache(), view.getWidth(), view.getHeight(), true);
        view.setDrawingCacheEnabled(false);
        return cache;
    }

    /**
     * Applies to template type 0 only. A count above 0 is shown in compact form, and 0 or below
     * shows the plain like label. The bottom bar gets the same state and count.
     */
    final void updateLikeState(boolean isLiked, int likeCount) {
        if (articleDetail == null || articleDetail.getArticle() == null)
            return;
        if (articleDetail.getArticle().templateType != 0)
            return;

        ivLikeState.setSelected(isLiked);
        if (likeCount > 0) {
            String likeNumFormat = CommonUtils.formatCompactCount(likeCount);
            tvLikeNum.setText(likeNumFormat);
        } else {
            tvLikeNum.setText("点赞");
        }
        if (commentBottom != null)
            commentBottom.setLikeState(isLiked, likeCount);
    }

    /**
     * Scroll-depth events, each sent once per page: 9126 on the first drag, 9127 at half the
     * WebView and 9128 at its end.
     */
    private void startScrollBury() {
        if (buryScroll_Start) return;
        buryScroll_Start = true;
        SHEvent.sendActionEventSimple("9126", currentBury, "");
    }

    private void startScroll50() {
        if (buryScroll_50) return;
        buryScroll_50 = true;
        SHEvent.sendActionEventSimple("9127", currentBury, "");
    }

    private void startScroll100() {
        if (buryScroll_100) return;
        buryScroll_100 = true;
        SHEvent.sendActionEventSimple("9128", currentBury, "");
    }

    /**
     * Sends exposures for the vision title and each question row once each, the first time each is
     * on screen. The content id is the matching question id, or "" when it is missing.
     */
    private void visionDataEv(){
        if (llArticleVision.getVisibility() == View.VISIBLE) {
            if (!isVisionTitleEV){
                rlVisionTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isShowOnScreen(rlVisionTitle)){
                            BuryPointBean buryPointBean = BuryUtils.copyBean(currentBury, "nav-vision", "1", "", null);
                            SHEvent.sendEv(pageInfoBean, buryPointBean);
                            isVisionTitleEV = true;
                        }
                    }
                });
            }

            if (!isVisionAsk1EV){
                llVisionAsk1.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isShowOnScreen(llVisionAsk1)){
                            String questionId = "";
                            if(visionDataList!= null && visionDataList.list != null && visionDataList.list.size()>0&&visionDataList.list.get(0) != null){
                                questionId = visionDataList.list.get(0).questionId;
                            }
                            PageInfoBean pageInfoBeanSub = new PageInfoBean();
                            pageInfoBeanSub.content_id = questionId;
                            SHEvent.sendEv(pageInfoBeanSub,BuryUtils.copyBean(currentBury, "fd-vision","1","",pageInfoBeanSub));
                            isVisionAsk1EV = true;
                        }
                    }
                });
            }

            if (llVisionAsk2.getVisibility() == View.VISIBLE){
                if (!isVisionAsk2EV){
                    llVisionAsk2.post(new Runnable() {
                        @Override
                        public void run() {
                            if(isShowOnScreen(llVisionAsk2)){
                                String questionId = "";
                                if(visionDataList!= null && visionDataList.list != null && visionDataList.list.size()>1&&visionDataList.list.get(1) != null){
                                    questionId = visionDataList.list.get(1).questionId;
                                }
                                PageInfoBean pageInfoBeanSub = new PageInfoBean();
                                pageInfoBeanSub.content_id = questionId;
                                SHEvent.sendEv(pageInfoBeanSub,BuryUtils.copyBean(currentBury, "fd-vision","2","",pageInfoBeanSub));
                                isVisionAsk2EV = true;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Sends the vote exposure once, the first time the card is on screen with a vote loaded. The
     * vote id is the content id.
     */
    private void voteDataEv(){
        if(!isVoteEV){
            llArticleVote.post(new Runnable() {
                @Override
                public void run() {
                    if(isShowOnScreen(llArticleVote)){
                        if(voteContent == null){
                            return;
                        }
                        PageInfoBean pageInfoBean = new PageInfoBean();
                        pageInfoBean.content_id = voteContent.voteId+"";
                        SHEvent.sendEv(pageInfoBean,BuryUtils.copyBean(currentBury, "vp-vote","1",voteContent.scm,pageInfoBean));
                        isVoteEV = true;
                    }
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: data before views, views before the list (headerAttentionBtn must
        // exist), presenters and page info before the detail request.
        super.onCreate(savedInstanceState);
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
        // The WebView goes back to the pool before super runs. webArticle is nulled only at the
        // end, so the JS callbacks that check it stop touching it.
        WebViewPool.getInstance().recycle(flArticle, webArticle, getApplicationContext());

        if (avatarTarget != null) {
            Glide.with(getApplicationContext()).clear(avatarTarget);
            avatarTarget = null;
        }
        if (coverTarget != null) {
            Glide.with(getApplicationContext()).clear(coverTarget);
            coverTarget = null;
        }
        // The cached poster is recycled here because it is not drawn anywhere once the activity is
        // gone.
        if (postPic != null) {
            if (!postPic.isRecycled()) {
                LogPrintUtils.logInfo("jdoe:回收图片");
                postPic.recycle();
            }
            LogPrintUtils.logInfo("jdoe:图片直null");
            postPic = null;
        }
        if (commentBottom != null) {
            commentBottom.stopShakeAnimation();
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
        // Drops the pending timeouts, content-observer restores and bridge messages so none runs
        // after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        webArticle = null;
    }

    /**
     * 投票观点切换：当前观点向上消失，新观点从底部出现
     */
    public void changeVoteViewDownToUp(Context context, VoteDetailResponse.ViewpointItem viewpoint) {
        // The current viewpoint slides out first. In the end callback the text and avatar are
        // swapped and the new item slides in, so the change happens while the row is out of view.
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
                        ImageLoader.loadImageWithPlaceholder(context, user.avatar, ivViewAvatar.imageView,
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
        // The dialog reads back the unsent draft, so reopening it restores what was typed.
        return commentContent;
    }

    /**
     * A window position of (0, 0) is treated as not yet laid out and returns false, even if the
     * view reports a visible rect.
     */
    public boolean isShowOnScreen(View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (location[0] == 0 && location[1] == 0) {
            return false;
        }
        return view.getGlobalVisibleRect(rect);
    }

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
        if (articleDetail != null
                && articleDetail.getArticle() != null
                && articleDetail.getArticle().templateType == 0) {
            long voteCacheId = ArticleDataManager.getInstance().getArticleVote(articleId);
            if (voteCacheId >= 0) {
                getCacheVoteData(voteCacheId);
            }
        }
    }


    /**
     * Called from every page finish, so a WebView rebuilt after a renderer crash repeats these
     * requests.
     */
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
        // Stores and shows the fetched follow state. A failed fetch shows "not followed".
        isFollow = attention;
        changeHeaderAttentionState(attention);
    }

    @Override
    public void getAttentionFailure(BaseException e) {
        changeHeaderAttentionState(false);
    }



    /**
     * The state is stored before the view check, so follow clicks still request the right opposite
     * even before the views exist. Followed uses grey normal-weight text and not followed uses
     * bold text, with day and night colours.
     */
    public void changeHeaderAttentionState(boolean attention) {
        hybridNewsAttentionState = attention;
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


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cached vote on every resume, so a vote cast on the vote page appears when
        // the user returns.
        if (articleDetail != null
                && articleDetail.getArticle() != null
                && articleDetail.getArticle().templateType == 0) {
            long voteCacheId = ArticleDataManager.getInstance().getArticleVote(articleId);
            if (voteCacheId >= 0) {
                getCacheVoteData(voteCacheId);
            }
        }
        // Redraws the recommendation the user opened so its read state can change.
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
            // Same spm B and same content id means the global bean still points at this page. The
            // next pause is then counted as going to the background. A missing global bean throws,
            // and the exception is logged.
            if (SPM_B.equals(parentSpmb) && parent.equals(child)) {
                isBackToFor = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the spm C and D segments after the back navigation starts.
        setSpmcAndSpmd("0", "0");
    }

    @Override
    public void onReportBtnClick(ShareItem item) {
        // Opens the article report dialog from the share panel's report button.
        super.onReportBtnClick(item);
        showReportDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These codes match the recommendation navigations in onClickByItemBean; returning from
        // any of them tells the page script it is visible again. Code 100 carries a follow state
        // back from the author page.
        if (requestCode == 3001 || requestCode == 3009 || requestCode == 3010 || requestCode == 3003) {
            handler.sendEmptyMessage(HANDLER_PAGE_VISIBLE_CHANGED);
        }else if (requestCode == 100){
            if(data != null && data.getExtras() != null){
                boolean followStatus = data.getExtras().getBoolean("followState");
                changeHeaderAttentionState(followStatus);
            }

        }
    }

    @Override
    public void onPause() {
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
                        public void onSavePic() {
                            try {
                                JSONObject object = new JSONObject();
                                object.putOpt("content_id", articleId);
                                SHEvent.sendActionEventSimple("10491",
                                        currentBury, object.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (ContextCompat.checkSelfPermission(ArticleActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED &&
                                    Build.VERSION.SDK_INT < 33) {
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
        // The poster share click is reported even when the bitmap was missing or recycled.
        reportClickPosterShare();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventConsts.AuthorStatusChangeEvent event) {
        if (event.followed != hybridNewsAttentionState) {
            if (!TextUtils.isEmpty(authorId) && authorId.equals(event.authorId)) {
                LogPrintUtils.logInfo("jdoe:要更新关注状态：" + event.followed);
                hybridNewsAttentionState = event.followed;
                changeHeaderAttentionState(event.followed);
            }
        }
    }
    /**
     * 申请权限之后
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The rationale dialog is closed for any request code. For 10000, postPic is saved when
        // the storage permission was granted or the device runs API 33 or later, and a settings
        // hint appears otherwise. The content observer is restored 5 s later unless the page is
        // finishing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }

        if (requestCode == 10000) {
            if (postPic != null
                    && !postPic.isRecycled()
                    && permissions != null && permissions.length > 0
                    && Objects.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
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

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    addContentObserve();
                }
            }
        }, 5000);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventConsts.VisionQuestionDeletedEvent event) {
        if (event.questionDeleted) { // 检查视野问题是否被删除了
            LogPrintUtils.logInfo("tester:视野问题被删除，需要刷新：" + event.questionDeleted);
            getVisionData();
        }
    }

    @Override
    public void reportCommentSucceed(CommentReportResponse t) {
        //举报警报成功
    }

    @Override
    public void reportCommentFailed(BaseException e) {
        //举报警报失败
    }

    /**
     * The private constructor keeps creation inside this class, where initWebview installs the
     * client.
     */
    public class HybirdClient extends WebViewClientCompat {
        private HybirdClient() {}

        private void startBuryScroll(ArticleActivity activity) {
            activity.buryScroll();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (articleDetail != null && articleDetail.article != null) {
                sendDBTimeEvent(articleDetail.article);
                showStateViewContent();

                // needReportState1 keeps 9706 to a single report, even if the page finishes more
                // than once.
                if (needReportState1) {
                    JSONObject expendObjs = new JSONObject();
                    // Elapsed time is measured from AppUtils.webInitTime; only values under 5000 ms are
                    // sent, e.g. 3200 is reported and 6400 is dropped.
                    long costTime = System.currentTimeMillis() - AppUtils.webInitTime;
                    try {
                        expendObjs.put("time", costTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    BuryPointBean buryPointBean = new BuryPointBean();
                    buryPointBean.spm = SPMUtils.buildSpm("content", "0", "0");
                    if (costTime < 5000) {
                        SHEvent.sendActionEventSimple("9706", buryPointBean, expendObjs.toString());
                    }
                    needReportState1 = false;
                }
                loadDataAfterInjectJs();
                if (webArticle != null) {
                    webArticle.post(() -> startBuryScroll(ArticleActivity.this));
                }

            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

            Log.e("MY_APP_TAG",
                    "System killed the WebView rendering process "
                            + "to reclaim memory. Recreating...");
            if (webArticle != null) {
                flArticle.removeView(webArticle);
                webArticle.destroy();
                webArticle = null;
            }
            Log.e("MY_APP_TAG", "The WebView rendering process crashed!");

            webArticle = WebViewPool.getInstance().obtain(getApplicationContext());
            initWebview();
            flArticle.addView(webArticle);
            webArticle.loadDataWithBaseURL(null, h5Content, "text/html", "utf-8", null);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
            ArticleActivity.this.handler.sendEmptyMessage(HANDLER_CONTENT_UPDATE_FIAL);
        }
    }


    /**
     * Static so it does not hold the activity. Each message first checks that the activity still
     * exists.
     */
    public static class MyHandler extends Handler {
        // 使用弱引用来防止内存泄漏
        private WeakReference<ArticleActivity> activityRef;

        public MyHandler(ArticleActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ArticleActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case HANDLER_CONTENT_UPDATE_FIAL:
                        LogPrintUtils.logDebug("显示错误界面，因为 HANDLER_CONTENT_UPDATE_FIAL：");

                        activity.showStateViewRetry();
                        break;
                    // Tells the page script it is visible again and records the message id in
                    // sendMessageMap.
                    case HANDLER_PAGE_VISIBLE_CHANGED:
                        JsBridgeMessage jsMessage = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, 0, "pageVisibleChanged", true);
                        activity.sendMessageMap.put(jsMessage.requestId, "pageVisibleChanged");
                        JsBridgeUtils.sendToWeb(activity.webArticle, new Gson().toJson(jsMessage));
                        break;
                    case HANDLER_WEB_LOAD_CONTENT:
                        // Stamps getH5ContentTime just before loading, for the type-2 timing
                        // event. Empty HTML or a missing WebView skips the load.
                        if (!TextUtils.isEmpty(activity.h5Content) && activity.webArticle != null) {
                            activity.getH5ContentTime = System.currentTimeMillis();
                            activity.webArticle.loadDataWithBaseURL(null, activity.h5Content, "text/html", "utf-8", null);
                        }
                        break;
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventConsts.LoginStatusEvent event) {
        getArticleDetail();
        if (commentBottom != null) {
            commentBottom.setLoginAvatar(event.loggedIn, SHMUserInfoUtils.getAvatar());
        }
        initLikeState();
        if (event.loggedIn) {
            CollectManager.INSTANCE.isCollected(getLifeCycleOwner(), this, articleId, this::onMessageCollectStateChanged);

            if (attentionPresenter != null && articleDetail != null && articleDetail.author != null) {
                // Skipped until the detail with its author has loaded; showOtherContent requests
                // the state once the page finishes.
                attentionPresenter.getAttentionState(articleDetail.author.id + "");
            }
        } else {
            commentBottom.setCollectState(false);
            changeHeaderAttentionState(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FontSizeEvent event) {
        // The list items redraw with the new size, and the WebView zoom follows: a font scale of
        // 1.3 becomes 130. onResize lets the page script re-measure.
        adapter.refreshItems();
        int size = (int) (UIFontUtil.getFontScale(2, event.fontSize) * 100);
        if (webArticle != null) {
            webArticle.getSettings().setTextZoom(size);
            webArticle.loadUrl("javascript:onResize()");
        }
    }


    /**
     * JavascriptInterface methods are called on a WebView background thread, so every view change
     * here is posted to a view. The activity is held weakly.
     */
    public static class JsOption implements AndroidJSKit {

        private WeakReference<ArticleActivity> activityRef;

        public JsOption(ArticleActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Posted from getImagePositionInfo when no detail has loaded, emptying the overlay list.
         */
        private static void clearImages(ArticleActivity activity) {
            activity.mImagesAdapter.setImages(new ArrayList<>());
        }

        /**
         * Posted when there are no images or no positions. It also empties the overlay list.
         */
        private static void resetImages(ArticleActivity activity) {
            activity.mImagesAdapter.setImages(new ArrayList<>());
        }

        private static void setImages(ArticleActivity activity, List imageViewInfos) {
            activity.mImagesAdapter.setImages(imageViewInfos);
        }

        @Override
        @JavascriptInterface
        public void getImagePositionInfo(int[] y, int[] h, int[] w) {
            ArticleActivity activity = activityRef.get();
            if (activity.articleDetail == null || activity.articleDetail.getArticle() == null) {
                // 清空图片
                activity.mImagesRv.post(() -> clearImages(activity));
                return;
            }
            List<ImageBean> images = activity.articleDetail.getArticle().imagesDetail;

            if (images == null || images.isEmpty() || y == null || y.length == 0) {
                // 清空图片
                activity.mImagesRv.post(() -> resetImages(activity));
                return;
            }
            int maxSize = Math.min(images.size(), y.length);
            List<ImageViewInfo> imageViewInfos = new ArrayList<>();
            for (int i = 0; i < maxSize; i++) {
                ImageViewInfo imageInfo = new ImageViewInfo();
                if (activity.webArticle != null) {
                    imageInfo.top = DensityUtils.dp2px(y[i]) + activity.webArticle.getTop();
                } else {
                    imageInfo.top = DensityUtils.dp2px(y[i]);
                }
                imageInfo.height = DensityUtils.dp2px(h[i]);
                imageInfo.width = DensityUtils.dp2px(w[i]);
                imageInfo.newsId = "";
                imageInfo.imageBean = images.get(i);
                imageInfo.position = i + 1;
                imageInfo.needLogin = activity.needLogin;
                imageViewInfos.add(imageInfo);
            }
            activity.mImagesRv.post(() -> setImages(activity, imageViewInfos));
        }

        @Override
        @JavascriptInterface
        public void resize(final float height) {
            ArticleActivity activity = activityRef.get();
            if (activity.webArticle == null) {
                return;
            }
            activity.webArticle.post(new Runnable() {
                @Override
                public void run() {
                    if (activity.webArticle == null) {
                        return;
                    }
                    activity.webArticle.loadUrl("javascript:fShowImage()");
                    activity.webArticle.loadUrl("javascript:selfVideoInit()");
                    ViewGroup.LayoutParams layoutParams = activity.webArticle.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = DensityUtils.getScreenWidth();
                        layoutParams.height = (int) (height * activity.getBaseContext().getResources().getDisplayMetrics().density);
                    }
                    activity.webArticle.requestLayout();
                }
            });
        }

        @Override
        public void onJsMessage(String msg, int[] responseIds) {
        }

        @Override
        @JavascriptInterface
        public void getVideoPositionInfo(String str) {
            ArticleActivity activity = activityRef.get();
            float density = activity.getResources().getDisplayMetrics().density;
            int statusHeight = ImmersionBar.getStatusBarHeight(activity);
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(str);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            if (jsonArray.length() == 0) {
                return;
            }

            List<SwipeBackLayout.Region> regions = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    int x = jsonObj.optInt("x");
                    int y = jsonObj.optInt("y");
                    int width = jsonObj.optInt("width");
                    // 10 is added to the height so the hot zone extends a little below the video.
                    int height = jsonObj.optInt("height") + 10;// 外边框热区距离

                    SwipeBackLayout.Region region = new SwipeBackLayout.Region();
                    region.left = (int) (x * density);
                    // For example, at density 3, y 50, a 60 px status bar, a 150 px header and
                    // authorTop 510 give a top of 60 + 150 + 150 + 510 = 870.
                    region.top = statusHeight + (int) (y * density) + activity.header.getHeight() + activity.authorTop;
                    region.right = (int) (width * density) + region.left;
                    region.bottom = (int) (height * density) + region.top;

                    regions.add(region);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Applies the regions and keeps the same list, so the scroll listener can shift them.
            activity.setDisableSwipeBackRegion(regions);
            activity.regions = regions;
        }
    }

    @Override
    public void setCommentText(String text) {
        commentContent = text;
    }

    /**
     * Takes the first loaded ad, fills the card and registers it for SDK interaction. Event 8914
     * is sent with status success once any list arrives, even an empty one. If the card is already
     * on screen, the impression state is set and the ad exposure event is sent at once.
     */
    public static class AdListener implements BaiduNativeManager.FeedAdListener {
        public WeakReference<ArticleActivity> activityRef;

        public AdListener(WeakReference<ArticleActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            LogPrintUtils.logError("onNativeLoad:" + (list != null ? list.size() : null));

            // The page may have closed while the ad loaded, and then the result is dropped.
            if (activityRef == null || activityRef.get() == null) return;

            ArticleActivity activity = activityRef.get();
            if (list != null && list.size() > 0) {
                activity.nativeResponse = list.get(0);
                activity.tv_title.setText(activity.nativeResponse.getTitle());
                ImageLoader.loadImageUrl(activity, activity.nativeResponse.getImageUrl(), activity.iv_ad_cover.imageView);
                activity.card_ad.setVisibility(View.VISIBLE);
                activity.card_ad.setTag(1);
                // 注册广告交互事件
                activity.nativeResponse.registerViewForInteraction(activity.card_ad, new AdInteractionListener(activityRef));
            }

            HashMap<String, String> additionalBuryPoint = new HashMap<>();
            additionalBuryPoint.put("status", "success");
            SHEvent.sendActionEventWithPage("8914", activity.getBuryWithCD("ad", "0"), activity.pageInfoBean, SHEvent.mapToJson(additionalBuryPoint));

            // 展示广告
            if (activity.isShowOnScreen(activity.card_ad) && activity.nativeResponse != null && !activity.isSingleAdShow) {
                activity.isSingleAdShow = true;
                LogPrintUtils.logError("ad show");
                PageInfoBean pageInfoFrom = new PageInfoBean("", activity.nativeResponse.getTitle(), "", "ad");
                SHEvent.sendEvWithPage(pageInfoFrom, activity.pageInfoBean, activity.getBuryWithCD("ad", "0"));
            }
        }

        @Override
        public void onVideoDownloadSuccess() {
        }

        @Override
        public void onLpClosed() {
        }

        @Override
        public void onNoAd(int p0, String p1) {
        }

        @Override
        public void onNativeFail(int reason, String message) {
            if (activityRef == null || activityRef.get() == null) return;
            ArticleActivity activity = activityRef.get();
            LogPrintUtils.logError("onNativeFail reason:" + message);
            HashMap<String, String> additionalBuryPoint = new HashMap<>();
            additionalBuryPoint.put("status", "failure");
            SHEvent.sendActionEventWithPage("8914", activity.getBuryWithCD("ad", "0"), activity.pageInfoBean, SHEvent.mapToJson(additionalBuryPoint));
        }

        @Override
        public void onVideoDownloadFailed() {
        }
    }

    /**
     * Forwards the SDK's exposure (8916) and click (8915) callbacks as page events, while the page
     * still exists.
     */
    public static class AdInteractionListener implements NativeResponse.AdInteractionListener {
        public WeakReference<ArticleActivity> activityRef;

        public AdInteractionListener(WeakReference<ArticleActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onAdUnionClick() {
        }

        @Override
        public void onADExposed() {
            ArticleActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            LogPrintUtils.logError("onADExposed:" + activity.nativeResponse.getTitle());
            SHEvent.sendActionEventWithPage("8916", activity.getBuryWithCD("ad", "0"), activity.pageInfoBean, "");
        }

        @Override
        public void onADExposureFailed(int p0) {
        }

        @Override
        public void onADStatusChanged() {
            LogPrintUtils.logError("onADStatusChanged:");
        }

        @Override
        public void onAdClick() {
            ArticleActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            LogPrintUtils.logError("onAdClick:" + activity.nativeResponse.getTitle());
            SHEvent.sendActionEventWithPage("8915", activity.getBuryWithCD("ad", "0"), activity.pageInfoBean, "");
        }
    }

    @Override
    public String screenShotParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("content_type", 5);
            params.put("content_id", articleId);
            params.put("author_id", authorId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        if (CustomWindowManager.INSTANCE.hasOtherWindows(this)) {
            return params.toString();
        }
        if (PrivacyUtils.isPrivacyAgreed()) {
            createScreenShot(3);
        }
        return params.toString();
    }

    @Override
    public void getDetailSucceed(ArticleDetail t, String h5content) {

    }

    @Override
    public void getDetailFailure(BaseException e, String errorDetailMessage) {

    }

    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }
}
