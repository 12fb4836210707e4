/*
 * Hosts a web page in a WebView and links it to native screens, login, follow actions, sharing,
 * analytics and photo picking. onCreate finds the views, reads the launching intent, installs the
 * two WebView clients defined here and loads the URL. A delayed message on MyHandler then decides
 * whether a stalled load shows the retry view. Page script talks to the app through the
 * jsBridgeOperator interface, which dispatches by message name and posts UI work to handler;
 * replies go back through JsBridgeUtils. Follow requests go through the attention presenter, pass
 * through login first if needed, and report back through the IAttentionView callbacks.
 */
package com.sohu.news;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;

import com.core.network.exception.BaseException;
import com.core.network.utils.NetworkUtils;
import com.core.ui.progress.WebProgress;
import com.core.ui.rect.NightImageView;
import com.core.ui.swipeback.SwipeBackLayout;
import com.core.umshare.bean.ShareItem;
import com.core.utils.AppUtils;
import com.core.utils.ContextUtils;
import com.core.utils.LogPrintUtils;
import com.core.utils.ReadNewsManager;
import com.core.utils.StringUtils;
import com.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.bean.news.ArticleRecommend;
import com.live.common.bean.news.JsBridgeMessage;
import com.live.common.constant.NetworkConsts;
import com.live.common.nightmode.NightManager;
import com.live.common.util.BrowsingHistoryUtils;
import com.live.common.util.CommonUtils;
import com.live.common.util.ContentIdUtils;
import com.live.common.util.SUVUtils;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.util.UrlUtils;
import com.live.common.web.jsBridge.BaseJsBridgeOperator;
import com.live.common.web.jsBridge.JsBridgeUtils;
import com.live.common.widget.CommentBottomView;
import com.live.common.widget.dialog.DialogManager;
import com.sohu.action_core.Actions;
import com.sohu.action_core.result.PostResult;
import com.sohu.jarvis.sdk.urlhttp.CallBackUtil;
import com.sohu.jarvis.sdk.urlhttp.UrlHttpUtil;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.news.attention.presenter.AttentionPresenter;
import com.sohu.news.attention.presenter.IAttentionPresenter;
import com.sohu.news.attention.view.IAttentionView;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.dorbelio.cislibrary.bean.CISArticleBean;
import com.dorbelio.cislibrary.bean.CISArticleResponse;
import com.dorbelio.cislibrary.manager.CISManager;
import com.dorbelio.cislibrary.request.CISCallBackArticle;
import com.dorbelio.cislibrary.request.SceneParam;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses can hook in through onURLLoadChangeCallback, loadDataAfterInjectJs and
 * activityFinishCallBack, which are empty here. Page state is kept in public fields so MyHandler,
 * the inner clients and subclasses can read and change it. The load outcome is tracked by
 * htmlLoadSuccess and isReceivedTitle, which reloadHtml resets and the clients and timeout update.
 */
public class BaseWebActivity extends BaseActivity implements IAttentionView {

    /**
     * finishActivity matches this with contains, so any URL that has this text anywhere counts as
     * a home-page exit URL.
     */
    public static final String URL_HOME_MP = "m.sohu.com/?_once_";
    /**
     * Request code for the image chooser started by take(). onActivityResult routes results with
     * this code to the pending file-upload callbacks.
     */
    private static final int FILECHOOSER_RESULTCODE = 1001;
    /**
     * Message codes handled by MyHandler. The timeout code is handled before the switch there. The
     * other codes reach the switch, from bridge replies, popBack, title updates, full-screen
     * toggles and returns from child screens.
     */
    public static final int TIME_OUT_MESSAGE_WHAT = 5555;
    public static final int HANDLER_CONTENT_UPDATE_SUCCESS = 5556;
    public static final int HANDLER_CONTENT_UPDATE_FIAL = 5557;
    public static final int HANDLER_FINISH_ACTIVITY = 5558;
    public static final int HANDLER_PAGE_VISIBLE_CHANGED = 5559;
    public static final int HANDLER_CHANGE_TITLE = 5560;
    public static final int HANDLER_IS_FULL_SCREEN = 5561;
    /**
     * URL_HOME_1 to URL_HOME_4 and the two test hosts are matched exactly by finishActivity. The
     * two ERROR constants are matched as prefixes, so any query after the marker still matches.
     */
    public static final String URL_HOME_1 = "https://m.sohu.com/";// 首页
    public static final String URL_HOME_2 = "http://m.sohu.com/";// 首页
    public static final String URL_HOME_3 = "https://m.sohu.com";// 首页
    public static final String URL_HOME_4 = "http://m.sohu.com";// 首页
    public static final String URL_HOME_ERROR_1 = "https://m.sohu.com/?spm";
    public static final String URL_HOME_ERROR_2 = "http://m.sohu.com/?spm";
    public static final String URL_MP_SOHU_COM = "mp.sohu.com/";// mp首页

    public static final String URL_TEST_D1 = "http://d1.m.sohu.com/";// 测试首页
    public static final String URL_TEST_D3 = "http://d3.m.sohu.com/";// 测试首页

    /**
     * Load timeout in milliseconds. startTimer posts TIME_OUT_MESSAGE_WHAT with this delay, and
     * MyHandler shows the retry view if no title arrived in that time.
     */
    public static final int ERROR_TIME = 15000;
    /**
     * Request code whose result carries a "followState" extra. onActivityResult uses that extra to
     * sync the header button and the page.
     */
    public static final int REQUEST_AUTHOR = 6000;
    public String originUrl;
    /**
     * reloadHtml sets this to true before each load. The legacy onReceivedError overload and a
     * title-less timeout set it to false. onPageFinished reads it to choose between the content
     * view and the retry view.
     */
    public boolean htmlLoadSuccess = false;
    public boolean isReceivedTitle = false;
    /**
     * back() clears this the first time it asks the page to go back, so the next back press
     * finishes the activity instead of calling the script again.
     */
    public boolean isH5Alive = true;
    public boolean isHybird = false;
    // 页面渲染加载开始时间
    public long loadingStart;
    public RelativeLayout webRoot;
    public BaseWebView webView;
    public CommentBottomView commentBottom;
    public View header;
    public ImageButton imgFinish;
    public ImageView imgShare;
    public BuryPointBean buryPointBean;
    public TextView tvCommentCount;
    public String receivedUrlTitle;
    public String titleFromIntent;
    public String contentType = "";
    public String articleId;
    public String authorId;
    public String receivedUrl;
    // popBack 时置为 true，直接关闭当前界面
    public boolean finishFast = false;
    /**
     * Maps the requestId of messages the native side sends to their event name. The bridge's
     * default branch looks up a reply's responseId here to learn which native message the page is
     * answering.
     */
    public ConcurrentHashMap<Integer, String> sendMessageMap = new ConcurrentHashMap<>();
    public JSONObject track_pv;
    public LinearLayout headerAuthorContainer;
    public NightImageView headerAuthorPic;
    public TextView headerAuthorName;
    // 关注按钮
    public TextView headerAttentionBtn;
    // 普通新闻的关注状态
    public boolean hybridNewsAttentionState = false;
    public String channelId = "";
    public IAttentionPresenter attentionPresenter;
    public boolean isClickNitiveAttention;
    /**
     * accountId, willFollow and requestId hold the pending follow request. If the user must log in
     * first, startToLogin's onComplete reads them to replay the attention or cancel call.
     */
    private String accountId;
    public boolean isFollow = false;
    public View webViewContainer;

    private WebProgress webProgress;
    private Uri imageUri;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Cleared by stopTimer and set by startTimer. MyHandler ignores a timeout message while this
     * is false, which covers a message that was already being dispatched when the load finished.
     */
    private boolean isTimeout = true;
    private String naviTitle;
    /**
     * Set by the page's "selectMPId" message. It is returned as the "mpAccountId" result extra
     * when popBack closes the screen.
     */
    private String mpAccountId;
    private String mSUV;
    private CookieManager mCookieManager;
    private OnWebViewScrollListener listener = null;
    private boolean willFollow;
    private int requestId;
    /**
     * Holds the last recommendation list between the CIS callback and the read-count request it
     * starts. That request's callbacks convert this field, not a local copy.
     */
    private ArrayList<CISArticleBean> cisArticleBeans;
    /**
     * MyHandler holds the activity only weakly, and onDestroy clears its queue. Delayed timeout or
     * update messages therefore neither keep a destroyed activity alive nor act on it.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new MyHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // needFinishActivity and the weather-only status bar and swipe-back flags are assigned
        // before super.onCreate, so they are already set while the base class runs its onCreate.
        needFinishActivity = true;
        final String type = getIntent().getStringExtra("type");
        if ("weather".equals(type)) {
            isChangeStatusBarColor = true;
            setSwipeBackEnable(true);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);

        isH5 = true;
        // mSUV must be read before initData, because setCookie inside initData writes it into the
        // SUV cookie. The presenter created next also receives it.
        mSUV = SharePreferenceUtil.getInstance("suv", this).getString("suv");
        attentionPresenter = new AttentionPresenter(this, PV_ID, mSUV);
        // findViews comes first because initData and initViews call showHeader, setTitle and
        // addJavascriptInterface on the views it binds. setWebViewAttr installs the clients before
        // reloadHtml starts the first load.
        findViews();
        initData();
        initViews();
        setWebViewAttr();
        reloadHtml();
        // Load timing starts after reloadHtml returns. onPageFinished and the
        // HANDLER_CONTENT_UPDATE_SUCCESS case subtract this from uptimeMillis to get the duration.
        loadingStart = SystemClock.uptimeMillis();
        // Hybrid pages get the article skeleton layout as their loading state. Other pages get the
        // plain state view. Either way, the views are wrapped around webViewContainer.
        if (isHybird) {
            initStateView(webViewContainer, R.layout.loading_skeleton_article_layout);
        } else {
            initStateView(webViewContainer, false);
        }
        // This runs after changeTitleBarAndStatusBar may already have shown the header, so the
        // "sohuAccount" type always ends with the header hidden, whatever the URL parameters say.
        if ("sohuAccount".equals(type)) {
            showHeader(false);
        }
    }

    /**
     * Records the follow state and pushes it to the page before the null check on the button. The
     * page is told even when there is no header button. Followed shows "已关注" in a normal-weight
     * grey, and unfollowed shows "关注" in bold. Each state has its own day and night colour.
     */
    public void changeHeaderAttentionState(boolean isFollow) {
        this.hybridNewsAttentionState = isFollow;
        sendFollowStateMsg(isFollow);
        if (headerAttentionBtn == null) return;
        headerAttentionBtn.setSelected(isFollow);
        if (isFollow) {
            headerAttentionBtn.setText("已关注");
            headerAttentionBtn.getPaint().setFakeBoldText(false);
            if (NightManager.getInstance().isNightMode()) {
                headerAttentionBtn.setTextColor(getResources().getColor(R.color.color_616266));
            } else {
                headerAttentionBtn.setTextColor(getResources().getColor(R.color.color_A2A2A3));
            }
        } else {
            headerAttentionBtn.setText("关注");
            headerAttentionBtn.getPaint().setFakeBoldText(true);
            if (NightManager.getInstance().isNightMode()) {
                headerAttentionBtn.setTextColor(getResources().getColor(R.color.color_EAE1B5));
            } else {
                headerAttentionBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            }
        }
    }

    /**
     * Binds the header, progress bar, author block and comment bar, and sets the progress colour
     * for the current night mode. The author click listeners read authorId when tapped, so they
     * see the value initData sets after this method returns.
     */
    private void findViews() {
        webRoot = (RelativeLayout) findViewById(R.id.root_container);
        webView = (BaseWebView) findViewById(R.id.web_view);
        webViewContainer = findViewById(R.id.load_active_panel);
        header = findViewById(R.id.header);
        imgFinish = header.findViewById(R.id.header_left_btn);
        imgShare = header.findViewById(R.id.header_right_btn);
        imgShare.setVisibility(View.VISIBLE);
        tvCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        webProgress = (WebProgress) findViewById(R.id.base_web_progress);
        if (NightManager.getInstance().isNightMode()) {
            webProgress.setColor("#C4AE4D", "#C4AE4D");
        } else {
            webProgress.setColor("#FFEB90", "#FFEB90");
        }
        headerAuthorContainer = (LinearLayout) findViewById(R.id.header_author_container);
        headerAuthorPic = (NightImageView) findViewById(R.id.header_author_pic);
        headerAuthorName = (TextView) findViewById(R.id.header_author_name);
        headerAttentionBtn = (TextView) findViewById(R.id.header_author_attention);
        commentBottom = (CommentBottomView) findViewById(R.id.comment_bottom);

        headerAuthorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAuthorPicClick(authorId);
            }
        });
        headerAuthorPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAuthorPicClick(authorId);
            }
        });
        headerAttentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A header tap has no bridge request, so requestId is -1. The attention callbacks
                // then reply to the page with responseId -1. The new state is the opposite of
                // hybridNewsAttentionState, so each tap toggles it.
                isClickNitiveAttention = true;
                willFollow = true;
                requestId = -1;
                accountId = "" + authorId;
                onAttentionBtnClick(-1, accountId, !hybridNewsAttentionState);
            }
        });
        // Starts the button in the unfollowed style. Through changeHeaderAttentionState, this also
        // sends a false follow status to the WebView before any page has loaded.
        changeHeaderAttentionState(false);
    }

    /**
     * Reads the URL, title, bury bean, article and author ids and the content type from the
     * intent. It then maps the type to the SPM_B analytics value and writes the login cookies. A
     * missing bury extra becomes an empty BuryPointBean, and missing ids become "", so later code
     * never sees null for them.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            originUrl = getUrl();
            titleFromIntent = intent.getStringExtra("TITLE");
            // The title is read from "TITLE" first and from "title" if that is empty. Callers may
            // use either spelling.
            if (TextUtils.isEmpty(titleFromIntent)) {
                titleFromIntent = intent.getStringExtra("TITLE".toLowerCase());
            }
            BuryPointBean bury = intent.getParcelableExtra("bury");
            buryPointBean = bury == null ? new BuryPointBean() : bury;

            // 获取文章id
            articleId = intent.getStringExtra("articleId") == null ? "" : intent.getStringExtra("articleId");
            // 获取作者id   点击头像进入个人主页用
            authorId = intent.getStringExtra("authorId") == null ? "" : intent.getStringExtra("authorId");

            // contentType is briefly null here when the extra is missing.
            // changeTitleBarAndStatusBar does not read it, and the next lines replace null with
            // "". Types that match none of the cases below leave SPM_B as the base class set it.
            contentType = intent.getStringExtra("type");
            changeTitleBarAndStatusBar(originUrl);
            if (contentType == null) {
                contentType = "";
            }
            if ("search".equals(contentType)) {
                SPM_B = "srpage";
            } else if ("column".equals(contentType)) {
                SPM_B = "column";
            } else if ("subject".equals(contentType)) {
                SPM_B = "subject";
            } else if ("article".equals(contentType)) {
                SPM_B = "content";
            } else if ("columns".equals(contentType)) {
                SPM_B = "columns";
            }
        }
        // Cookies are written here, before reloadHtml loads the page, so the first request already
        // carries the SUV and login cookies.
        setCookie();
    }

    /**
     * 根据URL改变状态栏和bar栏
     *
     * @param url
     */
    private void changeTitleBarAndStatusBar(String url) {
        // For example, a URL ending in "?navigationBarHidden=1&statusBarStyle=2" hides the header
        // and makes the status bar transparent. When a parameter is absent, getUrlParam returns
        // null, so the header is shown and initStatusBar is used.
        String navigationBarHidden = getUrlParam(url, "navigationBarHidden");
        String statusBarStyle = getUrlParam(url, "statusBarStyle");
        if ("1".equals(navigationBarHidden)) {
            showHeader(false);
        } else {
            showHeader(true);
        }

        if ("1".equals(statusBarStyle)) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        } else if ("2".equals(statusBarStyle)) {
            ImmersionBar.with(this).transparentStatusBar().init();
        } else {
            initStatusBar();
        }
    }

    /**
     * 获取url中的参数
     *
     * @param url 原始url
     * @param key 参数名
     */
    private String getUrlParam(String url, String key) {
        // Returns "" for an empty URL. When the key is absent, getQueryParameter returns null, so
        // callers compare with "1".equals(...) to handle both cases.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri parse = Uri.parse(url);
        if (parse == null) {
            return "";
        }
        String param = parse.getQueryParameter(key);
        return param;
    }

    /**
     * 显示/隐藏header
     *
     * @param toShow true 显示header；false 隐藏header；
     */
    public void showHeader(boolean toShow) {
        // Does nothing if called before findViews has bound the header.
        if (header == null) {
            return;
        }
        if (toShow) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWebProgress() {
        super.showWebProgress();
        if (webProgress != null) {
            webProgress.show();
        }
    }

    @Override
    public void hideWebProgress() {
        super.hideWebProgress();
        if (webProgress != null) {
            webProgress.hide();
        }
    }

    /**
     * 填充初始View
     */
    public void initViews() {
        addBackBtn();
        setTitle(titleFromIntent);
        // Everything the page sends through window.jsBridgeOperator arrives here. WebView calls
        // @JavascriptInterface methods on its own background thread, so the cases that change
        // views post a Runnable or a message to handler instead of touching views directly.
        webView.addJavascriptInterface(new BaseJsBridgeOperator() {
            @Override
            @JavascriptInterface
            public void messageFromWeb(String message) {
                // Empty messages are dropped before parsing. JsBridgeUtils.parseMessage splits the
                // raw text into name, content, requestId and responseId.
                if (TextUtils.isEmpty(message)) {
                    return;
                }

                LogPrintUtils.logError("messageFromWeb" + message);
                final JsBridgeMessage bridgeMessage = JsBridgeUtils.parseMessage(message);
                // json stays an empty object when the content is not a String. Every opt call
                // below then falls back to its default: false, 0, "" or null.
                JSONObject json = new JSONObject();
                try {
                    // gestureDisableRect is skipped here because its content is a JSON array,
                    // which that case parses itself. Any other String content that is not a valid
                    // object drops the whole message through the return in the catch.
                    if (bridgeMessage.content instanceof String && !bridgeMessage.name.equals("gestureDisableRect")) {
                        json = new JSONObject((String) bridgeMessage.content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                LogPrintUtils.logDebug("messageFromWeb----:" + bridgeMessage.name + "    " + bridgeMessage.content);
                // Unknown names fall to the default branch, which treats the message as a reply to
                // a message the native side sent earlier.
                switch (bridgeMessage.name) {
                    case "changeContentAuthorDisplay":
                        // 是否隐藏作者头像控件
                        final boolean hidden = json.optBoolean("hidden");
                        // Setting INVISIBLE instead of GONE hides the author block but keeps its
                        // space, so the header layout does not shift.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (hidden) {
                                    headerAuthorContainer.setVisibility(View.INVISIBLE);
                                } else {
                                    headerAuthorContainer.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        break;
                    // Saves the page's own PV payload. It copies ext.url into pageInfoBean when
                    // present, and always refreshes the content type and the content id taken from
                    // originUrl.
                    case "trackPV":
                        track_pv = json.optJSONObject("value");
                        if (track_pv != null) {
                            JSONObject ext = track_pv.optJSONObject("ext");
                            if (ext != null) {
                                pageInfoBean.url = ext.optString("url");
                            }
                        }
                        pageInfoBean.content_type = contentType;
                        pageInfoBean.content_id = ContentIdUtils.extractContentId(originUrl);
                        break;
                    case "trackEV":
                        // 事件点击埋点
                        JSONObject value = json.optJSONObject("value");
                        PageInfoBean pageInfo = new PageInfoBean();
                        pageInfo.url = value.optString("url");
                        String spmCnt = value.optString("spmCnt");
                        String scmCnt = value.optString("scmCnt");
                        BuryPointBean eventBuryPointBean = BuryUtils.parseBean(spmCnt, scmCnt, PV_ID);
                        SHEvent.sendEvWithPage(pageInfo, pageInfoBean, eventBuryPointBean);
                        break;
                    // The click parameter is wrapped as {"clkParam": ...}. The spm and scm keys
                    // here use hyphens, unlike the camelCase keys in trackEV.
                    case "trackAction":
                        JSONObject valueObject = json.optJSONObject("value");
                        String clkParam = valueObject.optString("clk_param");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("clkParam", clkParam);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String spm_cnt = valueObject.optString("spm-cnt");
                        String scm_cnt = valueObject.optString("scm-cnt");
                        BuryPointBean pointBean = BuryUtils.parseBean(spm_cnt, scm_cnt, PV_ID);
                        SHEvent.sendActionEventSimple(valueObject.optString("acode"), pointBean, jsonObject
                                .toString());
                        break;
                    // 统一回外链处理
                    case "openURL":
                        // Links containing "/column/" open as a column page with request 3004, and
                        // all others open with request 3003. When either screen returns,
                        // onActivityResult sends pageVisibleChanged to the page. scm and spm are
                        // read but not passed on.
                        final String url = json.optString("value");
                        String scm = json.optString("scm");
                        String spm = json.optString("spm");
                        // 栏目跳转
                        if (url.contains("/column/")) {
                            startH5Activity(url, "", "column", "", "", 3004);
                        } else {
                            startH5Activity(url, "", "", "", "", 3003);
                        }
                        break;
                    // Opens the user-info route, which may force login when forceLogin is the
                    // string "true". It then answers the page with the same requestId, responseId
                    // and name. The reply always has the SUV and code 1, and includes userInfo
                    // only when the route's result state is greater than 0.
                    case "getUserInfo": {
                        String forceLogin = json.optString("forceLogin");
                        String spmD = "";
                        try {
                            JSONObject ext = json.optJSONObject("ext");
                            spmD = ext.optString("spmD");
                        } catch (Exception e) {
                        }

                        // Any value other than the exact string "true" leaves isForce false,
                        // including "1" or "TRUE".
                        boolean isForce = false;

                        if (forceLogin != null && "true".equals(forceLogin)) {
                            isForce = true;
                        }

                        Actions.build("sohu://com.sohu.mobile/user/userInfo")
                                .withContext(BaseWebActivity.this)
                                .withString("spmB", SPM_B)
                                .withString("spmD", spmD)
                                .withBoolean("forceLogin", isForce)
                                .navigationWithRx()
                                .subscribe(new Consumer<PostResult>() {
                                    @Override
                                    public void accept(PostResult postResult) throws Exception {
                                        try {
                                            Map<String, Object> map = new HashMap<>();
                                            if (postResult.getState() > 0) {
                                                SHMUserInfo shmUserInfo =
                                                        (SHMUserInfo) postResult.getExtras().get("userInfo");
                                                map.put("userInfo", shmUserInfo);
                                            }
                                            // The reply is sent through both sendToWeb and
                                            // sendToWebNew. Pages listening on either bridge entry
                                            // receive it.
                                            map.put("suv", SUVUtils.getOrCreateSuv());
                                            map.put("code", 1);
                                            String json = new Gson().toJson(JsBridgeUtils.createMessage(bridgeMessage
                                                    .requestId, bridgeMessage.responseId, bridgeMessage.name
                                                    , map));
                                            JsBridgeUtils.sendToWeb(webView, json);
                                            JsBridgeUtils.sendToWebNew(webView, json);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                        break;
                    }
                    // 调用分享控件
                    case "openShareWindow":
                        // The share fields are read on the bridge thread and made final, so the
                        // posted Runnable can build the ShareItem and show the dialog on the main
                        // thread.
                        final String shareTitle = json.optString("title");
                        final String shareUrl = json.optString("url");
                        final String shareMobileTitle = json.optString("subtitle");
                        final String imageUrl = json.optString("coverUrl");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("content_type", "weather");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Logs the share action with content_type "weather" and a bury
                                // bean copied with share-box and share spm values. Then it shows
                                // the share dialog with the cover URL formatted by AppUtils.
                                SHEvent.sendActionEventSimple("8034", BuryUtils.copyBeanWithSpm(buryPointBean, "share-box", "share"), jsonObject.toString());
                                ShareItem shareItem = new ShareItem();
                                shareItem.url = shareUrl;
                                shareItem.imageUrl = AppUtils.formatImageUrl(imageUrl);
                                shareItem.title = shareTitle;
                                shareItem.description = shareMobileTitle;
                                showShareDialog(shareItem, buryPointBean);
                            }
                        });
                        break;
                    case "closePage":
                        // 回退上一页
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                BaseWebActivity.this.finish();
                            }
                        });
                        break;
                    // A chain of two requests. The CIS SDK returns recommended articles for the
                    // page and size the page asked for. Their ids are then sent to the pv endpoint
                    // for read counts. The merged list goes back to the page under the original
                    // requestId, with or without counts depending on whether the second request
                    // succeeded.
                    case "requestRecommondNews":
                        String contentId = json.optString("contentId");
                        // optString gives the text "null" when the field is a JSON null, so both
                        // the empty and the literal "null" cases fall back to this page's
                        // articleId.
                        if (TextUtils.isEmpty(contentId) || contentId.equals("null")) {
                            contentId = articleId;
                        }
                        String page = json.optString("page");
                        String pageSize = json.optString("size");
                        LogPrintUtils.logDebug("CIS_SDK" + "    page:" + page + "   size:" +
                                pageSize);
                        CISManager.createRequest()
                                .userId(SHMUserInfoUtils.getUserId())
                                .pvId(PV_ID)
                                .addParams(new SceneParam("smshwap.content.fd-d",
                                        Integer.parseInt(page),
                                        Integer.parseInt(pageSize), channelId, contentId))
                                .executeArticle(new CISCallBackArticle() {
                                    @Override
                                    public void onStart() {
                                        LogPrintUtils.logDebug("CIS_SDK" + "开始了");
                                    }

                                    @Override
                                    public void onSucceed(HashMap<String, CISArticleResponse> articles) {
                                        // The CIS response is keyed by scene id. Only the scene
                                        // requested above is read. A missing map, scene or empty
                                        // data list ends the chain silently and sends no reply to
                                        // the page.
                                        if (articles == null) {
                                            return;
                                        }
                                        CISArticleResponse cisArticleResponse = articles.get
                                                ("smshwap.content.fd-d");
                                        if (cisArticleResponse == null) {
                                            return;
                                        }
                                        if (cisArticleResponse.getData() == null ||
                                                cisArticleResponse.getData().size() <= 0) {
                                            return;
                                        }
                                        cisArticleBeans = cisArticleResponse.getData();
                                        String artcleIds = getArticleIds(cisArticleBeans);
                                        HashMap<String, String> param = new HashMap<>();
                                        param.put("articleIds", artcleIds);
                                        // For example, ids 11 and 22 go out as articleIds "11,22".
                                        // NetworkConsts.serverOr picks the endpoint from the given
                                        // path and fallback URL.
                                        UrlHttpUtil.request(NetworkConsts.serverOr("portal/articles/pv", "https://v2.sohu.com/public-api/articles/pv"),
                                                param, new CallBackUtil.CallBackString() {
                                                    @Override
                                                    public void onFailure(int code, String errorMessage) {
                                                        LogPrintUtils.logDebug("请求失败");
                                                        // If the read-count request fails, the
                                                        // recommendations still reach the page, with every
                                                        // count left at its default value.
                                                        List<ArticleRecommend> datas = cisBeanToArticle
                                                                (cisArticleBeans, null);
                                                        JsBridgeMessage message = JsBridgeUtils
                                                                .createMessage(0,
                                                                        bridgeMessage
                                                                                .requestId,
                                                                        bridgeMessage.name,
                                                                        datas);
                                                        JsBridgeUtils.sendToWeb(webView, new Gson()
                                                                .toJson(message));
                                                    }

                                                    @Override
                                                    public void onSuccess(String response) {
                                                        LogPrintUtils.logDebug("请求成功");
                                                        LogPrintUtils.logDebug(response);
                                                        // The pv response is read as a flat JSON object from
                                                        // article id to count, for example {"11":5,"22":0}.
                                                        // cisBeanToArticle matches these by the id's decimal
                                                        // text.
                                                        HashMap<String, Integer> readList =
                                                                getReadCountList
                                                                        (response);
                                                        List<ArticleRecommend> datas = cisBeanToArticle
                                                                (cisArticleBeans, readList);
                                                        JsBridgeMessage message = JsBridgeUtils
                                                                .createMessage(0,
                                                                        bridgeMessage
                                                                                .requestId,
                                                                        bridgeMessage.name,
                                                                        datas);
                                                        JsBridgeUtils.sendToWeb(webView, new Gson()
                                                                .toJson(message));
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        LogPrintUtils.logDebug("CIS_SDK" + error);
                                    }
                                });
                        break;
                    // Does the same as a picture URL in shouldOverrideUrlLoading: it sets page and
                    // bury info, then opens the album route with request 3001, which triggers
                    // pageVisibleChanged on return.
                    case "openImageSet":
                        String albumId = json.optString("id");
                        String albumAuthorId = json.optString("authorId");
                        String shareImageScm = json.optString("scm");
                        String shareImageSpm = json.optString("spm");

                        // The PageInfoBean is built from the album id, an empty string, the author
                        // id and "picture", and its spm is normalised by BuryUtils.formatSpm
                        // before use.
                        setPageInfoBean(new PageInfoBean(albumId, "", albumAuthorId, "picture"));
                        setBuryParams("0", "0", shareImageScm, BuryUtils.formatSpm(shareImageSpm));
                        Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
                                .withString("albumId", albumId)
                                .withString("authorId", albumAuthorId)
                                .withString("shareUrl", UrlUtils.buildPictureUrl(albumId, BuryUtils.formatSpm(shareImageSpm),
                                        shareImageScm, ""))
                                .navigation(BaseWebActivity.this, 3001);
                        break;
                    case "openAuthorPage":
                        // 跳转到个人主页
                        String newAuthorId = json.optString("authorId");
                        onAuthorPicClick(newAuthorId);
                        break;
                    // Follow or unfollow requested by the page. isClickNitiveAttention is cleared
                    // to mark that the request came from the page and not from the header button.
                    // The content is parsed again here, and an empty accountId ends the handler
                    // without any reply.
                    case "changeMPFollowStatus":
                        // 进行关注与否
                        try {
                            isClickNitiveAttention = false;
                            json = new JSONObject((String) bridgeMessage.content);
                            String accountId = json.optString("accountId", "");
                            boolean willFollow = json.optBoolean("willFollow");
                            if (TextUtils.isEmpty(accountId)) {
                                return;
                            } else {
                                // The three fields are stored before the call. If
                                // onAttentionBtnClick has to send the user to login, startToLogin
                                // replays the same request with the same requestId afterwards.
                                BaseWebActivity.this.willFollow = willFollow;
                                LogPrintUtils.logDebug("willFollow   ------- ---- -:" + willFollow);
                                requestId = bridgeMessage.requestId;
                                BaseWebActivity.this.accountId = accountId;
                                BaseWebActivity.this.onAttentionBtnClick(bridgeMessage.requestId, accountId,
                                        willFollow);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // The page reports rectangles, in CSS pixels relative to the web content,
                    // where swipe-back should be ignored. For example, with density 3, a 72 px
                    // status bar and a 144 px header, {x:10,y:20,width:100,height:50} becomes left
                    // 30, top 60+72+144=276, right 330, bottom 426.
                    case "gestureDisableRect":
                        // 滑动返回页面控制
                        float density = getResources().getDisplayMetrics().density;
                        int statusBarHeight = ImmersionBar.getStatusBarHeight(BaseWebActivity.this);
                        JSONArray jsonArray = new JSONArray();
                        try {
                            jsonArray = new JSONArray((String) bridgeMessage.content);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // An empty array returns early. The regions already given to
                        // setDisableSwipeBackRegion and the listener stay in place.
                        if (jsonArray.length() == 0) {
                            return;
                        }
                        List<SwipeBackLayout.Region> regions = new ArrayList<>(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                int x = object.optInt("x");
                                int y = object.optInt("y");
                                int width = object.optInt("width");
                                int height = object.optInt("height");
                                SwipeBackLayout.Region region = new SwipeBackLayout.Region();
                                // The offset adds the status bar and header heights because the
                                // page rectangle is measured from the top of the WebView, while
                                // the region is measured in screen space.
                                region.left = (int) (x * density);
                                region.top = (int) (y * density)
                                        + statusBarHeight
                                        + header.getHeight();
                                region.right = (int) (width * density) + region.left;
                                region.bottom = (int) (height * density) + region.top;
                                regions.add(region);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        setDisableSwipeBackRegion(regions);
                        // The scroll listener is created and attached once. Later messages only
                        // replace its regions, so lastScrollY keeps counting from the real scroll
                        // position.
                        if (listener == null) {
                            listener = new OnWebViewScrollListener();
                            webView.setOnScrollChangeListener(listener);
                        }
                        listener.setRegions(regions);
                        break;
                    // Opens a native article page with request 3002. The page URL is built from
                    // the article id and the tracking params, and the spm and scm become both the
                    // bury bean and the referScm extra.
                    case "openNewsContent":
                        // 跳转新闻详细页
                        final String articleId = json.optString("id");
                        final String authorId = json.optString("authorId");
                        final String scmA = json.optString("scm");
                        final String spmA = json.optString("spm");
                        String url1 = "https://m.sohu.com/a/" + StringUtils.appendTrackingParams(articleId,
                                scmA, spmA);
                        BuryPointBean buryA = BuryUtils.parseBean(spmA, scmA, PV_ID);
                        setBuryParams("0", "0", scmA, BuryUtils.formatSpm(spmA));

                        Actions.build("sohu://com.sohu.mobile/news/article_page")
                                .withString("WEB_URL", url1)
                                .withString("TITLE", "")
                                .withString("articleId", articleId)
                                .withString("authorId", authorId)
                                .withString("type", "article")
                                .withParcelable("bury", buryA)
                                .withString("referScm", scmA)
                                .navigation(BaseWebActivity.this, 3002);
                        break;
                    // Only stored here. The value is sent back as a result extra when popBack
                    // closes the screen.
                    case "selectMPId":
                        mpAccountId = json.optString("value");
                        break;
                    // The boolean travels in Message.obj, and MyHandler switches the comment bar's
                    // visibility on the main thread.
                    case "onFullScreenToggle":
                        boolean isFull = json.optBoolean("isFullScreen");
                        Message fullScreenMessage = Message.obtain();
                        fullScreenMessage.obj = isFull;
                        fullScreenMessage.what = HANDLER_IS_FULL_SCREEN;
                        handler.sendMessage(fullScreenMessage);
                        break;
                    // The animation value is read but not used. HANDLER_FINISH_ACTIVITY sets
                    // finishFast, so finish() closes the screen without walking back the WebView
                    // history.
                    case "popBack":
                        // 返回上一页
                        String animation = json.optString("animation");
                        handler.sendEmptyMessage(HANDLER_FINISH_ACTIVITY);
                        break;
                    // The title is kept in naviTitle, and setTitle runs on the main thread when
                    // MyHandler handles HANDLER_CHANGE_TITLE.
                    case "updateNavigationTitle":
                        naviTitle = json.optString("value");
                        handler.sendEmptyMessage(HANDLER_CHANGE_TITLE);
                        break;
                    // Type 1 with params also sends the like status to the likeStatus route with
                    // subjectType 5. Any non-null param is then posted on the main thread as a
                    // WebNotifyNativeEvent on the default EventBus.
                    case "notifyNative":
                        final int type = json.optInt("type");
                        final JSONObject param = json.optJSONObject("param");
                        if (type == 1 && param != null) {
                            Actions.build("sohu://com.sohu.mobile/likeStatus")
                                    .withString("id", param.optString("momentId"))
                                    .withBoolean("likeStatus", param.optBoolean("like"))
                                    .withInt("subjectType", 5)
                                    .navigationWithoutResult();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (param != null) {
                                    EventBus.getDefault().post(new WebNotifyNativeEvent(type, param));
                                }
                            }
                        });
                        break;
                    default:
                        // 回复 Native 之前发出的数据更新消息
                        String sentName = sendMessageMap.get(bridgeMessage.responseId);
                        // Only replies to onColumnGroundDataUpdate or onContentDataUpdate affect
                        // the UI. Replies to other stored names, such as pageVisibleChanged, are
                        // ignored. Success shows the content after 200 ms, and failure shows the
                        // retry view at once.
                        if (!TextUtils.isEmpty(sentName)) {
                            if (sentName.equals("onColumnGroundDataUpdate")
                                    || sentName.equals("onContentDataUpdate")) {
                                boolean isSuccess = json.optBoolean("isSuccess");
                                if (isSuccess) {
                                    handler.sendEmptyMessageDelayed(HANDLER_CONTENT_UPDATE_SUCCESS, 200);
                                } else {
                                    handler.sendEmptyMessage(HANDLER_CONTENT_UPDATE_FIAL);
                                }
                            }
                        }
                        break;
                }

            }
        }, "jsBridgeOperator");
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Keeps the swipe-back exclusion rectangles lined up with the page as it scrolls. Each scroll
     * shifts every region vertically by the change in scrollY since the last call. For example,
     * scrolling from 0 to 100 moves a region with top 276 to top 176.
     */
    public static class OnWebViewScrollListener implements BaseWebView.OnScrollChangeListener {
        /**
         * Starts at 0, which matches an unscrolled page when the listener is attached. The first
         * delta is measured from there.
         */
        private int lastScrollY = 0;
        private List<SwipeBackLayout.Region> regions;

        private OnWebViewScrollListener() {
        }

        public void setRegions(List<SwipeBackLayout.Region> regions) {
            this.regions = regions;
        }

        @Override
        public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // regions is only set after construction. The listener is attached in the
            // gestureDisableRect case and setRegions is called right after, before any scroll can
            // arrive.
            final int deltaY = scrollY - lastScrollY;
            for (SwipeBackLayout.Region region : regions) {
                region.bottom -= deltaY;
                region.top -= deltaY;
            }
            lastScrollY = scrollY;
        }
    }

    /**
     * Called from onReceivedTitle with the WebView's current URL. It is empty here, so subclasses
     * can react to each new page.
     */
    public void onURLLoadChangeCallback(String url) {
    }

    /**
     * Configures script, storage and caching, then installs the chrome client, the page client, a
     * download handler and a long-press handler. All of these must be in place before reloadHtml
     * starts the first load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewAttr() {
        WebSettings settings = webView.getSettings();
        //是否支持  JavaScript函数window.open()
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        //开启 DOM storage
        settings.setDomStorageEnabled(true);
        //启用 JavaScript
        settings.setJavaScriptEnabled(true);

        // 地理定位数据库路径
        settings.setGeolocationDatabasePath(getFilesDir().getPath());

        // Every load bypasses the HTTP cache. The timeout and the retry view therefore always
        // reflect a fresh network fetch.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setBuiltInZoomControls(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSaveFormData(false);

        webView.refreshDrawableState();
        // 加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(false);

        // Mixed-content modes exist only from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new InterruptClient());
        //下载监听
        webView.setDownloadListener(new DownloadListener() {
            // Downloads are not handled in the WebView. The URL goes to an ACTION_VIEW intent, so
            // another app such as a browser handles the file.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String
                    mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Returning true consumes every long press, so the WebView shows no text-selection or
        // context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Returns the "WEB_URL" extra, or null when it is missing. initData keeps this result as
     * originUrl, which reloadHtml loads.
     */
    public String getUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("WEB_URL");
        }
        return null;
    }

    /**
     * The first back press on a loaded page asks the page script to handle it through WX_GO_BACK
     * and clears isH5Alive. Any later press, or a press before the page loaded, calls finish().
     */
    public void back() {
        if (htmlLoadSuccess && isH5Alive) {
            isH5Alive = false;
            webView.loadUrl("javascript:WX_GO_BACK()");
        } else {
            finish();
        }
    }

    /**
     * Overridden so that a call to finish() first steps back one WebView history entry when
     * needGoBack allows it. The activity only closes once there is no history, for the search
     * type, or when finishFast is set.
     */
    @Override
    public void finish() {
        if (needGoBack()) {
            webView.goBack();
            LogPrintUtils.logError(webView.getUrl());
        } else {
            // 提供给子类进行 finish 前的业务逻辑
            activityFinishCallBack();
            super.finish();
        }
    }

    /**
     * Search pages never go back in history, so their finish() always closes. finishFast is set by
     * popBack and by render-process loss to skip the history walk.
     */
    public boolean needGoBack() {
        return !finishFast && !"search".equals(contentType) && webView.canGoBack();
    }

    /**
     * 提供给子类进行 finish 前的业务逻辑 供子类实现
     */
    public void activityFinishCallBack() {

    }

    /**
     * Results fall into three groups: returns from child screens started with 3001 to 3004 tell
     * the page it is visible again; file-chooser results complete the pending upload callback;
     * REQUEST_AUTHOR results sync the follow state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogPrintUtils.logDebug("onActivityResult -- -- -- -- -- -- -- requestCode:" + requestCode + "    " +
                "resultCode:" + resultCode);
        if (requestCode == 3001
                || requestCode == 3003
                || requestCode == 3002
                || requestCode == 3004
        ) {
            handler.sendEmptyMessage(HANDLER_PAGE_VISIBLE_CHANGED);
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            // On the "MI 5X" model only, a cancelled chooser or a missing intent shows a toast and
            // completes both upload callbacks with null. The page's file input is released.
            if ("MI 5X".equals(android.os.Build.MODEL)) {
                if (resultCode == Activity.RESULT_CANCELED || intent == null) {
                    //取消选择
                    ToastUtil.showToastString("无法获取图片");
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }

                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    return;
                }
            }
            // When no upload is pending there is nothing to answer. An unexpected FILECHOOSER
            // result is then ignored.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            // result is null when the chooser was cancelled or returned no data. The legacy
            // single-Uri path then falls back to imageUri, the file the camera was asked to write.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // The array callback from onShowFileChooser takes priority. onActivityResultAboveL
            // builds its list of Uris from the same intent.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                Log.e("result", "" + result);
                if (result == null) {
                    mUploadMessage.onReceiveValue(imageUri);
                    mUploadMessage = null;
                    Log.e("imageUri", "" + imageUri);
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        } else if (requestCode == REQUEST_AUTHOR) {
            // The author screen returns its follow state in the "followState" extra. Both the page
            // and the header button are updated from it.
            if (intent != null && intent.getExtras() != null) {
                boolean isFollow = intent.getExtras().getBoolean("followState");
                sendFollowStateMsg(isFollow);
                changeHeaderAttentionState(isFollow);
            }
        }
    }

    /**
     * The WebView is detached from its parent and stopped before destroy is called. The presenter
     * is detached and all pending handler messages are removed, so no timeout or bridge reply runs
     * against a destroyed view.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        if (attentionPresenter != null) {
            attentionPresenter.detachView();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 启动登录
     */
    private void startToLogin() {
        // Starts the login flow. Only onComplete acts; errors and cancel leave the pending follow
        // request unused. After a successful login, the cookies are rewritten so the WebView
        // shares the new session, and the stored willFollow, requestId and accountId are replayed.
        SHMLoginUtils.authorizeWithPlatform(SPM_B, "follow", this, new SHMAuthorListener() {
            @Override
            public void onStart(SHMPlatformMedia shmPlatformMedia) {

            }

            @Override
            public void onComplete(SHMPlatformMedia shmPlatformMedia, int i, SHMUserInfo shmUserInfo) {

                SHMUserInfoUtils.saveUserInfo(shmUserInfo);
                if (SHMUserInfoUtils.isLogin()) {
                    setCookie();
                    // Non-hybrid pages also get onMPFollowStatusUpdated with true after login.
                    if (!isHybird) {
                        notifyH5ChangeCookie();
                    }
                    if (willFollow) {
                        attentionPresenter.attention(requestId, accountId);
                        LogPrintUtils.logDebug("订阅" + "----- requestId：" + requestId + "    accountId：" + accountId);
                    } else {
                        attentionPresenter.cancelAttention(requestId, accountId);
                        LogPrintUtils.logDebug("取消订阅" + "----- requestId：" + requestId + "    accountId：" + accountId);
                    }
                }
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
     * Posted to handler because it is reached from onAttentionBtnClick, which can run on the
     * bridge thread. The dialog's retry and cancel actions do nothing, so the user must repeat the
     * action.
     */
    private void showNetWorkState() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogManager.showNetworkTipDialog(BaseWebActivity.this, new DialogManager
                        .OnLoginClick() {
                    @Override
                    public void onRetry() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /**
     * Handles page loading. It serves bridge.js from assets, injects the bridge scripts when a
     * page finishes, chooses the success or retry view, and sends article, picture and app-route
     * links to native screens instead of loading them.
     */
    public class InterruptClient extends WebViewClient {

        private InterruptClient() {
            super();
        }

        /**
         * WebView calls this on a background thread for every request. Only a request whose last
         * path segment is "bridge.js" is answered locally; every other request returns null and
         * loads normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            WebResourceResponse response = handleResource(view, url);
            if (response != null) return response;
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Both asset scripts are injected after every finished page, including history
         * navigations. Then subclasses get loadDataAfterInjectJs, and htmlLoadSuccess picks the
         * content or retry view, with stopTimer called on either path.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            LogPrintUtils.logDebug(url);
            view.loadUrl("javascript:" + JsBridgeUtils.readAssetAsString("web/js/SHJSBridge.js"));
            view.loadUrl("javascript:" + JsBridgeUtils.readAssetAsString("web/js/Panther.js"));
            loadDataAfterInjectJs();
            getCookie();
            if (htmlLoadSuccess) {
                setUILoadSuccess();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("page_type", contentType);
                    jsonObject.put("duration", SystemClock.uptimeMillis() - loadingStart);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                LogPrintUtils.logDebug("显示错误界面，因为 htmlLoadSuccess：" + htmlLoadSuccess);
                setUILoadFailed();
            }

            if (webProgress != null) {
                webProgress.hide();
            }
        }

        /**
         * Each new page start shows the progress bar, records the URL in browsing history and the
         * read list, and may finish a search screen that has navigated back to a home URL.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogPrintUtils.logDebug(url);
            super.onPageStarted(view, url, favicon);

            if (webProgress != null) {
                webProgress.show();
            }

            getNewsId(url);

            // Only the search type closes on a home URL. Other types keep showing it. finish()
            // does close search screens because needGoBack is false for them.
            if (finishActivity(url)) {
                LogPrintUtils.logDebug("退出网页了哦 ---url-- " + url);
                if ("search".equals(contentType)) {
                    LogPrintUtils.logDebug("退出网页了哦 --------------finish---------------- ");
                    finish();
                }
            }

            // The titles of the privacy and service pages are set from their URL paths here.
            if (url.contains("m.sohu.com/ucenter/privacy")) {
                setTitle("搜狐网隐私政策");
            } else if (url.contains("m.sohu.com/ucenter/service")) {
                setTitle("搜狐服务协议");
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        @TargetApi(23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * This legacy overload is the one that marks the load as failed. onPageFinished then shows
         * the retry view for that load.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogPrintUtils.logDebug("onReceivedError:" + errorCode);
            htmlLoadSuccess = false;
        }

        /**
         * Returning true stops the WebView from loading the URL itself. An article link fetches
         * its detail through the presenter, and getDetailSucceed picks the native screen by
         * article type. A picture link opens the album route, and a URL starting with the app
         * route scheme goes to Actions.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogPrintUtils.logDebug(url);
            String type = UrlUtils.getUrlType(url);
            if ("article".equals(type)) {
                if (attentionPresenter != null) {
                    attentionPresenter.getArticleDetail(UrlUtils.extractId(url), UrlUtils
                            .extractPhotoId(url), url);
                }
                return true;
            } else if ("picture".equals(type)) {
                String albumId = UrlUtils.extractId(url);
                String authorId = UrlUtils.extractPhotoId(url);
                String scm = UrlUtils.getScm(url);
                String spm = UrlUtils.getSpmParam(url);
                setPageInfoBean(new PageInfoBean(albumId, "", authorId, "picture"));
                setBuryParams("0", "0", scm, BuryUtils.formatSpm(spm));
                Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
                        .withString("albumId", albumId)
                        .withString("authorId", authorId)
                        .withString("shareUrl", UrlUtils.buildPictureUrl(albumId, BuryUtils.formatSpm(spm), scm, ""))
                        .navigation(BaseWebActivity.this, 3001);
                return true;
            } else if (url != null && url.startsWith("sohu:")) {
                Actions.build(url)
                        .withContext(BaseWebActivity.this)
                        .navigationWithoutResult();
                return true;
            }
            // Links of any other type fall through to the default behaviour, which lets the
            // WebView load them.
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Returning true tells WebView that the app handled the loss of the render process.
         * finishFast makes finish() close the activity instead of calling goBack on the broken
         * WebView.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            finishFast = true;
            finish();
            return true;
        }

        /**
         * Cancelling makes the request with the certificate error fail instead of continuing.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    /**
     * Handles browser-side events. It shows JS alerts natively, supplies a fallback video poster,
     * drives the progress bar, marks whether a usable title arrived, and accepts file-input
     * requests.
     */
    public class MyWebChromeClient extends WebChromeClient {

        private MyWebChromeClient() {
        }

        /**
         * result.confirm() is called right after the dialog is shown, so page script continues at
         * once and does not wait for the user. The dialog cannot be cancelled, and its key
         * listener consumes every key, so only the positive button closes it.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogPrintUtils.logDebug("onJsAlert ; --- -- - - - - ");
            android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    new StringBuilder().append("keyCode==").append(keyCode)
                            .append("event=").append(event);
                    return true;
                }
            });
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        /**
         * When WebView has no default poster, a bundled cover bitmap is decoded from resources, so
         * videos without a poster still show an image.
         */
        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (super.getDefaultVideoPoster() == null) {
                LogPrintUtils.logError("getDefaultVideoPoster() == null");
                return BitmapFactory.decodeResource(ContextUtils.getContext().getResources(), R.drawable
                        .bg_default_cover);
            } else {
                LogPrintUtils.logError("getDefaultVideoPoster() != null");
            }
            return super.getDefaultVideoPoster();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogPrintUtils.logDebug("进度：" + newProgress);
            if (webProgress != null) {
                webProgress.setProgress(newProgress);
            }
        }

        /**
         * isReceivedTitle is what saves a slow load from the timeout. On API 23 and above any
         * title counts. Below 23, a title containing 404, 500 or Error counts as no title, so the
         * timeout still shows the retry view.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogPrintUtils.logDebug("onReceivedTitle:" + title);

            if (Build.VERSION.SDK_INT < 23) {
                isReceivedTitle = true;
                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                    isReceivedTitle = false;
                }

            } else {
                isReceivedTitle = true;
            }

            // An empty title falls back to WebView.getTitle(). receivedUrl and the subclass hook
            // are refreshed whenever a view is supplied.
            receivedUrlTitle = title;
            if (TextUtils.isEmpty(title) && view != null) {
                receivedUrlTitle = view.getTitle();
            }
            if (view != null) {
                receivedUrl = view.getUrl();
                onURLLoadChangeCallback(receivedUrl);
            }
        }

        // Android >= 5.0
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true obliges the app to call this callback once, with a result or null.
            // That happens in onActivityResultAboveL, on the cancel paths in onActivityResult, or
            // when checkPermissionAndTake finds both permissions denied.
            mUploadCallbackAboveL = filePathCallback;
            checkPermissionAndTake();
            return true;
        }
    }
    // 5.0以上会回调此处

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Other request codes are ignored, and so is a missing callback. A cancelled result still
        // reaches the callback as null so the page's file input is released.
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK with no intent means the camera wrote straight to imageUri, so that file
            // is returned.
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select ClipData fills one Uri per item. A non-null data string then
                // replaces that list with a single Uri, so a result that carries both returns only
                // the data Uri.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // The callback is cleared after use so a later result cannot complete it twice.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Builds a chooser that offers the image picker plus one entry for each installed camera app.
     * Each camera intent is told to write into a new file under the app's files directory, exposed
     * through FileProvider. The result comes back with FILECHOOSER_RESULTCODE.
     */
    private void take() {
        File imageStorage = new File(getApplication().getFilesDir(), "MyApp");
        if (!imageStorage.exists()) {
            imageStorage.mkdirs();
        }

        // The file name uses the current time, for example IMG_<millis>.jpg, so every capture gets
        // a new file, and imageUri points to it.
        File file = new File(imageStorage + File.separator + "IMG_" + String.valueOf(System
                .currentTimeMillis()) + ".jpg");
        // The camera app writes the photo through the app's FileProvider (files path).
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Each camera activity gets its own explicit intent with EXTRA_OUTPUT and read and write
        // grants on imageUri. Without those grants the camera app could not write to the
        // FileProvider Uri.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntents.add(intent);
        }
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        // The picker is the chooser's main intent, and the camera intents are added as
        // EXTRA_INITIAL_INTENTS, so both appear in one list.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);

    }

    /**
     * Asks for storage and camera permissions before opening the chooser. A denial marked "don't
     * ask again" opens a dialog that links to the app's system settings page.
     */
    private void checkPermissionAndTake() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).subscribe(new Consumer<Permission>() {
            // requestEach answers once per permission; the chooser opens on the first grant only.
            private boolean taken;
            private int answered;

            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    if (!taken) {
                        taken = true;
                        take();
                    }
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    // shouldShowRequestPermissionRationale is false after a permanent denial. The
                    // dialog's positive button then opens the app details screen where the user
                    // can grant it.
                    AlertDialog alertDialog = new AlertDialog.Builder(BaseWebActivity.this).setMessage("请在设置中打开相应权限").setPositiveButton("去设置", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
                    alertDialog.show();
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                }
                // With both permissions denied the page is answered, so its file input opens again.
                if (++answered == 2 && !taken && mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
            }
        });
    }

    private WebResourceResponse handleResource(WebView view, String url) {
        final String[] paths = url.split("/");
        try {
            if (paths.length > 0 && "bridge.js".equals(paths[paths.length - 1])) {
                return new WebResourceResponse(
                        "application/x-javascript",
                        "utf-8",
                        new ByteArrayInputStream(
                                JsBridgeUtils.readAssetAsString("web/js/bridge.js").getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 判断退出h5的路径
    public boolean finishActivity(String url) {
        // Null is never an exit URL. Some checks are exact matches against the constants, and
        // others are prefix, contains or endsWith checks, so tracking queries or trailing paths
        // can also match.
        if (url == null) {
            return false;
        }
        return url.equals(URL_HOME_1) || url.equals(URL_HOME_2) || url.equals(URL_HOME_3) || url.equals(URL_HOME_4)
                || url.equals(URL_TEST_D1) || url.equals(URL_TEST_D3) || url.startsWith(URL_HOME_ERROR_1) ||
                url.startsWith(URL_HOME_ERROR_2) || url.contains(URL_HOME_MP) || url.endsWith("m.sohu.com/") ||
                url.endsWith("m.sohu.com/limit/");
    }

    // 显示重试界面
    public void setUILoadFailed() {
        // Stopping the timer first ensures a later timeout message cannot act on this load again.
        stopTimer();
        showStateViewRetry();
        LogPrintUtils.logDebug("---- --- 显示错误界面 --- --- --- -- ");
    }

    public void setUILoading() {
        showStateViewLoading();
    }

    public void setUILoadSuccess() {
        stopTimer();
        showStateViewContent();
        LogPrintUtils.logDebug("---- --- 显示网页 --- --- --- -- ");
    }

    /**
     * A fresh Message is posted with ERROR_TIME delay. Repeated calls without stopTimer leave
     * several timeout messages queued, and each is checked against isTimeout and isReceivedTitle
     * when it arrives.
     */
    public void startTimer() {
        LogPrintUtils.logDebug("startTimer 启动超时的计时器");
        isTimeout = true;
        Message message = new Message();
        message.what = TIME_OUT_MESSAGE_WHAT;
        handler.sendMessageDelayed(message, ERROR_TIME);
    }

    private void stopTimer() {
        LogPrintUtils.logDebug("stopTimer 暂停超时的计时器");
        isTimeout = false;
        handler.removeMessages(TIME_OUT_MESSAGE_WHAT);
    }

    /**
     * Success is assumed before loading. Only an error callback or a title-less timeout turns
     * htmlLoadSuccess false before onPageFinished reads it.
     */
    public void reloadHtml() {
        startTimer();
        htmlLoadSuccess = true;
        isReceivedTitle = false;
        setUILoading();
        webView.loadUrl(originUrl);
    }

    // 重新加载
    public void reloadAfterError() {
        // Same reset as reloadHtml, but reload() repeats the WebView's current URL, which may no
        // longer be originUrl after in-page navigation.
        startTimer();// 加载错误 启动计时器
        htmlLoadSuccess = true;
        isReceivedTitle = false;
        setUILoading();
        webView.reload();
    }

    private void getCookie() {
        LogPrintUtils.logDebug("---------------- getCookie() ---------------");
        try {
            if (mCookieManager == null) {
                mCookieManager = CookieManager.getInstance();
            }
            mCookieManager.setAcceptCookie(true);
            // getCookie returns null when there are no cookies for the domain. The split then
            // throws, and the catch below handles it.
            String cookieStr = mCookieManager.getCookie(".sohu.com");
            String[] splitStr = cookieStr.split(";");
            for (String cookie : splitStr) {
                String target = cookie.trim();
                if (!TextUtils.isEmpty(target)) {
                    if (target.startsWith("ppinf=")) {
                    } else if (target.startsWith("pprdig=")) {
                    } else if (target.startsWith("ppsmu=")) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the SUV and login cookies for the domain given as ".sohu.com". Any exception,
     * including from URLEncoder, is caught and logged, so a failure leaves only the cookies
     * already written.
     */
    private void setCookie() {
        try {
            mCookieManager = CookieManager.getInstance();
            mCookieManager.setAcceptCookie(true);
            mCookieManager.setCookie(".sohu.com", "SUV=" + mSUV);
            mCookieManager.setCookie(".sohu.com", "ppinf=" + SHMUserInfoUtils.getPPINF());
            mCookieManager.setCookie(".sohu.com", "pprdig=" + SHMUserInfoUtils.getPPRDIG());
            mCookieManager.setCookie(".sohu.com", "ppsmu=" + SHMUserInfoUtils.getPPSMU());
            mCookieManager.setCookie(".sohu.com", " VGT1=" + "true");
            if ("publish_info".equals(contentType)) {
                // URLEncoder turns spaces into "+", and the replace changes them to "%20". For
                // example "a b" becomes "a+b" and then "a%20b".
                mCookieManager.setCookie(".sohu.com", "mptoken="
                        + URLEncoder.encode(SHMUserInfoUtils.getAccessToken(), "UTF-8").replace("+", "%20"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs timeouts and UI updates on the main thread for the bridge and the timer.
     */
    public static class MyHandler extends Handler {
        private WeakReference<BaseWebActivity> activityRef;

        public MyHandler(BaseWebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the activity was collected is dropped without any
            // action.
            final BaseWebActivity activity = activityRef.get();
            if (activity != null) {
                try {
                    // 加载超时：未收到标题则显示错误界面
                    if (msg.what == TIME_OUT_MESSAGE_WHAT && activity.isTimeout) {
                        // A timeout while isTimeout is still true means no finish or failure
                        // stopped the timer. A received title counts as success without changing
                        // the view. Otherwise, loading stops and the retry view is shown. The
                        // return keeps timeout messages out of the switch.
                        if (activity.isReceivedTitle) {
                            activity.htmlLoadSuccess = true;
                        } else {
                            activity.htmlLoadSuccess = false;
                            activity.webView.stopLoading();
                            LogPrintUtils.logDebug("显示错误界面，因为 isTimeout：" + activity.isTimeout);
                            activity.setUILoadFailed();
                        }

                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                switch (msg.what) {
                    case HANDLER_CONTENT_UPDATE_FIAL:
                        LogPrintUtils.logDebug("显示错误界面，因为 HANDLER_CONTENT_UPDATE_FIAL：");
                        activity.setUILoadFailed();
                        break;
                    // finishFast is set before finish() so the history walk is skipped. The result
                    // carries mpAccountId, which is null unless the page sent selectMPId.
                    case HANDLER_FINISH_ACTIVITY:
                        activity.finishFast = true;
                        Intent intent = new Intent();
                        intent.putExtra("mpAccountId", activity.mpAccountId);
                        activity.setResult(RESULT_OK, intent);
                        activity.finish();
                        break;
                    case HANDLER_PAGE_VISIBLE_CHANGED:
                        // Each native-originated message takes a new requestId from the
                        // DEFAULT_LIMIT counter and is recorded in sendMessageMap. The bridge's
                        // default branch can then tell which event a reply answers.
                        JsBridgeMessage jsBridgeMessage = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++,
                                0, "pageVisibleChanged", true);
                        activity.sendMessageMap.put(jsBridgeMessage.requestId, "pageVisibleChanged");
                        String json = new Gson().toJson(jsBridgeMessage);
                        JsBridgeUtils.sendToWeb(activity.webView, json);
                        break;
                    case HANDLER_CHANGE_TITLE:
                        activity.setTitle(activity.naviTitle);
                        break;
                    // Success is reached 200 ms after the page confirms a content update. It shows
                    // the content and stops the timer.
                    case HANDLER_CONTENT_UPDATE_SUCCESS:
                        activity.setUILoadSuccess();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("page_type", activity.contentType);
                            jsonObject.put("duration", SystemClock.uptimeMillis() - activity.loadingStart);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case HANDLER_IS_FULL_SCREEN:
                        // msg.obj was boxed from a boolean in the onFullScreenToggle case. Full
                        // screen hides the comment bar, and leaving it shows the bar again.
                        boolean isFullScreen = (boolean) msg.obj;
                        if (isFullScreen) {
                            activity.commentBottom.setVisibility(View.GONE);
                        } else {
                            activity.commentBottom.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Success also triggers the follow_update route so other screens can refresh, then tells the
     * page through the same requestId. A header-button request uses requestId -1.
     */
    @Override
    public void onAttentionSucceed(int requestId) {
        Actions.build("sohu://com.telvira.follow/follow_update").navigationWithoutResult();
        // The boolean sent to the page reports whether the request succeeded, not the new follow
        // state. For that reason cancelAttentionSucceed also sends true.
        callBackToJSAttentionState(requestId, true);
    }

    @Override
    public void onAttentionFailure(int requestId, BaseException e) {
        callBackToJSAttentionState(requestId, false);
    }

    @Override
    public void cancelAttentionSucceed(int requestId) {
        Actions.build("sohu://com.telvira.follow/follow_update").navigationWithoutResult();
        callBackToJSAttentionState(requestId, true);
    }

    @Override
    public void cancelAttentionFailure(int requestId, BaseException e) {
        callBackToJSAttentionState(requestId, false);
    }

    @Override
    public void getAttentionSucceed(boolean isFollow) {

    }

    @Override
    public void getAttentionFailure(BaseException e) {

    }

    /**
     * Called after shouldOverrideUrlLoading has fetched an article's detail. itemId is the
     * original link URL, so the id, scm and spm are extracted from it again here.
     */
    @Override
    public void getDetailSucceed(ArticleDetail articleDetail, String itemId) {
        if (articleDetail == null || articleDetail.article == null) return;
        int contentType = articleDetail.article.type;
        // Types 1, 2 and 5 open the native article page with request 3002. Type 4 opens the video
        // detail route. Any other type does nothing, and the link is never loaded in the WebView
        // because the override already returned true.
        switch (contentType) {
            case 1:
            case 2:
            case 5:
                String articleId = UrlUtils.extractId(itemId);
                String scm = UrlUtils.getScm(itemId);
                String spm = UrlUtils.getSpmParam(itemId);
                String webUrl = "https://m.sohu.com/a/" + StringUtils.appendTrackingParams(articleId,
                        scm, spm);
                BuryPointBean bury1 = BuryUtils.parseBean(spm, scm, PV_ID);
                setBuryParams("0", "0", scm, BuryUtils.formatSpm(spm));

                Actions.build("sohu://com.sohu.mobile/news/article_page")
                        .withString("WEB_URL", webUrl)
                        .withString("TITLE", "")
                        .withString("articleId", articleId)
                        .withString("authorId", "" + articleDetail.author.id)
                        .withString("type", "article")
                        .withParcelable("bury", bury1)
                        .withString("referScm", scm)
                        .navigation(BaseWebActivity.this, 3002);
                break;
            case 4:
                String mpId = UrlUtils.extractId(itemId);
                String authorId = UrlUtils.extractPhotoId(itemId);
                String videoScm = UrlUtils.getScm(itemId);
                String videoSpm = UrlUtils.getSpmParam(itemId);
                setBuryParams("0", "0", videoScm, BuryUtils.formatSpm(videoSpm));
                // The fast-click guard comes after setBuryParams, so a blocked repeat tap still
                // updates the bury params but does not open a second video screen.
                if (CommonUtils.isFastClick()) return;
                Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                        .withContext(BaseWebActivity.this)
                        .withString("mpId", mpId)
                        .withString("authorId", authorId)
                        .navigationWithoutResult();
                break;
        }
    }

    @Override
    public void getDetailFailure(BaseException e, String url) {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            final JSONObject params = new JSONObject();
            params.put("type", 1);
            // Half a second after each resume, the page is sent {"type":1} through
            // window.mraid.fireIsPop. The window.mraid&& guard keeps pages without that object
            // from raising a script error.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl("javascript:window.mraid&&" +
                                "window" +
                                ".mraid.fireIsPop('" + String.valueOf(params) + "')");
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to handler because the presenter callbacks may arrive on any thread. The reply goes
     * back under the name changeMPFollowStatus with the page's requestId as its responseId.
     */
    private void callBackToJSAttentionState(int requestId, boolean isSuccess) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                JsBridgeMessage jsBridgeMessage = JsBridgeUtils.createMessage(JsBridgeUtils
                        .DEFAULT_LIMIT++, requestId, "changeMPFollowStatus", isSuccess);
                String json = new Gson().toJson(jsBridgeMessage);
                JsBridgeUtils.sendToWeb(webView, json);
            }
        });
    }

    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    /**
     * Sent after login on non-hybrid pages, so the page re-reads its follow state with the new
     * cookies.
     */
    private void notifyH5ChangeCookie() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JsBridgeMessage jsBridgeMessage = JsBridgeUtils.createMessage(JsBridgeUtils
                        .DEFAULT_LIMIT++, 0, "onMPFollowStatusUpdated", true);
                String json = new Gson().toJson(jsBridgeMessage);
                JsBridgeUtils.sendToWeb(webView, json);
            }
        });
    }

    /**
     * Converts CIS beans into the recommendation items the page expects. Null beans are skipped,
     * images are cut to the first three when there are more than three, ids are narrowed to int,
     * and a read count is set only when readList has an entry for the id's decimal text.
     */
    private List<ArticleRecommend> cisBeanToArticle(List<CISArticleBean> articleBeans, HashMap<String, Integer>
            readList) {
        ArrayList<ArticleRecommend> articleRecommends = new ArrayList<>();
        if (articleBeans == null || articleBeans.size() <= 0) {
            return articleRecommends;
        }

        for (int i = 0; i < articleBeans.size(); i++) {
            CISArticleBean articleBean = articleBeans.get(i);
            if (articleBean == null) {
                continue;
            }

            ArticleRecommend articleRecommend = new ArticleRecommend();

            List<String> images = articleBean.getImages();
            if (images != null && images.size() > 3) {
                List<String> currentImages = new ArrayList<>();
                for (int j = 0; j < 3; j++) {
                    currentImages.add(images.get(j));
                    articleRecommend.setImages(currentImages);
                }
            } else {
                articleRecommend.setImages(images);
            }

            articleRecommend.setCmsId(0);
            articleRecommend.setMobileTitle(articleBean.getMobileTitle());
            articleRecommend.setType(articleBean.getContentType());
            // The long ids are cast to int. The readList lookup below uses that int's decimal
            // text, so it matches the pv response keys only while the id fits in an int.
            articleRecommend.setAuthorId((int) articleBean.getAuthorId());
            articleRecommend.setAuthorName(articleBean.getAuthorName());
            articleRecommend.setAuthorPic(articleBean.getAuthorPic());
            articleRecommend.setTitle(articleBean.getTitle());
            articleRecommend.setUrl(articleBean.getUrl());
            articleRecommend.setScm(articleBean.getScm());
            articleRecommend.setCover(articleBean.getCover());
            int id = (int) articleBean.getId();
            articleRecommend.setId(id);
            if (readList != null && readList.get(id + "") != null) {
                articleRecommend.setCount(readList.get(id + ""));
            }
            articleRecommend.setPersonalPage(articleBean.getPersonalPage());
            articleRecommend.setPublicTime(articleBean.getPublicTime());
            articleRecommends.add(articleRecommend);
        }
        return articleRecommends;
    }

    /**
     * Any parse failure is logged, and the counts read before it are returned. A non-numeric value
     * becomes 0 through optInt.
     */
    private HashMap<String, Integer> getReadCountList(String data) {
        HashMap<String, Integer> mReadingCountList = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mReadingCountList.put(key, jsonObject.optInt(key, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mReadingCountList;
    }

    /**
     * Joins the article ids with commas, for example [11, 22, 33] gives "11,22,33". A null bean is
     * skipped without a separator of its own. Because only index 0 omits the comma, [null, 22]
     * yields ",22".
     */
    private String getArticleIds(List<CISArticleBean> articleBeans) {
        String articleIds = "";
        if (articleBeans == null || articleBeans.size() == 0) {
            return articleIds;
        }

        for (int i = 0; i < articleBeans.size(); i++) {
            CISArticleBean articleBean = articleBeans.get(i);
            if (articleBean == null) {
                continue;
            }

            long id = articleBean.getId();
            if (i == 0) {
                articleIds += id;
            } else {
                articleIds += ("," + id);
            }
        }
        LogPrintUtils.logDebug("ids:" + articleIds);
        return articleIds;
    }

    /**
     * Checked in this order: no network shows the network dialog, and no login starts the login
     * flow, which replays the request from the stored fields. Only then does the presenter follow
     * or unfollow, and its result arrives through the IAttentionView callbacks.
     */
    private void onAttentionBtnClick(int requestId, String accountId, boolean willFollow) {
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            showNetWorkState();
            return;
        }
        if (!SHMUserInfoUtils.isLogin()) {
            startToLogin();
            return;
        }
        if (attentionPresenter != null) {
            if (willFollow) {
                attentionPresenter.attention(requestId, accountId);
                LogPrintUtils.logDebug("订阅" + "----- requestId：" + requestId + "    accountId：" +
                        accountId);
            } else {
                attentionPresenter.cancelAttention(requestId, accountId);
                LogPrintUtils.logDebug("取消订阅" + "----- requestId：" + requestId + "    accountId：" +
                        accountId);
            }
        }
    }

    /**
     * An empty author id shows a toast instead of opening the author page. The page is opened
     * without waiting for a result.
     */
    private void onAuthorPicClick(String authorId) {
        if (TextUtils.isEmpty(authorId)) {
            ToastUtil.showToastString("authorId 参数错误");
        } else {
            Actions.build("sohu://com.sohu.mobile/news/author_detail")
                    .withString("authorId", authorId)
                    .navigationWithoutResult();
        }
    }

    // 同步关注的状态js
    public void sendFollowStateMsg(boolean followStatus) {
        // Pushes onMPFollowStatusUpdated with the given state directly, without posting to
        // handler, so the caller decides which thread runs it. Each call takes a new requestId
        // from DEFAULT_LIMIT.
        LogPrintUtils.logDebug("followStatus:---------- ------- ---- --- -- -- " + followStatus);
        final JsBridgeMessage jsBridgeMessage = JsBridgeUtils.createMessage(
                JsBridgeUtils.DEFAULT_LIMIT++,
                0,
                "onMPFollowStatusUpdated", followStatus);
        JsBridgeUtils.sendToWeb(webView, new Gson().toJson(jsBridgeMessage));
    }

    /**
     * Runs from onPageStarted for each URL. Article paths with an all-digit news id and a photo id
     * are recorded in browsing history. Any all-digit content id is marked read, so an id like
     * "12a" is skipped.
     */
    public void getNewsId(String url) {
        LogPrintUtils.logDebug("网址：" + url);
        if (url.contains("m.sohu.com/a/") || url.contains("m.sohu.com/ma/")) {
            String newsId = ContentIdUtils.extractArticleId(url);
            String pid = UrlUtils.extractPhotoId(url);

            if (newsId != null && newsId.matches("[0-9]+") && pid != null) {
                //记录浏览记录
                BrowsingHistoryUtils.recordBrowse(1, newsId, pid);
            }
        }
        String contentId = ContentIdUtils.extractContentId(url);
        if (contentId != null && !TextUtils.isEmpty(contentId) && contentId.matches("[0-9]+")) {
            ReadNewsManager.getInstance().markAsRead(Integer.parseInt(contentId));
        }
    }

    /**
     * Called from onPageFinished right after the two bridge scripts are injected, so subclass code
     * here can call into them. It is empty here.
     */
    public void loadDataAfterInjectJs() {

    }
}
