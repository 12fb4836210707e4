/*
 * Hosts an H5 page for article, column or debug content inside a WebView and feeds it data through
 * a JavaScript bridge. onCreate reads the global tracking bean into spmPre/scmPre, loads a local
 * HTML template chosen by contentType, and installs HybirdClient. On each page finish the client
 * injects the bridge scripts and calls loadDataAfterInjectJs, which fetches article detail and
 * comment count or the column list and pushes them to the page as JSON bridge messages. Each
 * outgoing message takes a fresh id from JsBridgeUtils.DEFAULT_LIMIT and is recorded in
 * sendMessageMap under a callback name. The activity also handles the comment bar (comment dialog,
 * comment list, share, collect), follow-state callbacks and analytics events.
 */
package com.sohu.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.umshare.FontSizeEvent;
import com.core.umshare.bean.ShareItem;
import com.core.utils.DataStoreUtil;
import com.core.utils.FileUtils;
import com.core.utils.LogPrintUtils;
import com.core.utils.ReadNewsManager;
import com.core.utils.SPUtils;
import com.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.bean.news.ColumnGround;
import com.live.common.bean.news.ColumnGroundDataToWeb;
import com.live.common.bean.news.JsBridgeMessage;
import com.live.common.bean.news.response.ArticleDetailResponse;
import com.live.common.bean.news.response.ColumnGroundResponse;
import com.live.common.collect.CollectManager;
import com.live.common.comment.bean.CommentCountResponse;
import com.live.common.comment.bean.CommentReportResponse;
import com.live.common.comment.bean.CommentsBean;
import com.live.common.comment.mvp.CommentContract;
import com.live.common.comment.mvp.CommentPresenter;
import com.live.common.constant.NetworkConsts;
import com.live.common.debug.EnvState;
import com.live.common.debug.EnvUtil;
import com.live.common.util.BrowsingHistoryUtils;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.util.UserInfoUtils;
import com.live.common.web.jsBridge.JsBridgeUtils;
import com.live.common.widget.CommentBottomView;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.jarvis.sdk.utils.JarvisFileUtils;
import com.sohu.news.comment.ArticleCommentActivity;
import com.sohu.news.comment.commentdialog.CommentDialogFragment;
import com.sohu.news.comment.commentdialog.DialogFragmentDataCallback;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import java.io.File;
import java.util.LinkedList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 混合H5页面
 */
@Action(path = "sohu://com.sohu.mobile/news/hybrid_page")
public class HybridActivity extends BaseWebActivity implements DialogFragmentDataCallback, CommentContract.ICommentView {
    /**
     * Shared message field that the column-list and recent-column sends overwrite; the font,
     * detail and attention handlers use local variables that shadow it.
     */
    public JsBridgeMessage msg = new JsBridgeMessage();
    /**
     * Built fresh on each successful column response: list holds every column from the server,
     * recent is refilled by getRecentColumn and read again in onActivityResult.
     */
    private ColumnGroundDataToWeb columnGroundDataToWeb;

    //启动来源
    private String from = "";

    /**
     * Read once from the "night_mode" store in onCreate and sent to the page as onThemeChanged
     * after content data arrives.
     */
    private boolean isDark;
    /**
     * Font-size guide hint, shown at most once per install, on the first article load (see
     * getArticleDetail).
     */
    private View tv_guide_font_size;
    /**
     * Filled from the article detail response; showShare substitutes a default when it is still
     * empty.
     */
    private String shareUrl;
    private String shareUrlTitle;

    /**
     * Tracking prefixes taken from the global bury bean in onCreate, before any template loads,
     * then appended as query parameters to the template URL and the share URL.
     */
    private String spmPre;
    private String scmPre;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it already holds for anything the base class does while
        // creating.
        isHybird = true;
        super.onCreate(savedInstanceState);
        // Article pages allow swipe-back and show a collect button whose initial state arrives
        // asynchronously; the callback seeds isCollected, which the collect action later toggles.
        if ("article".equals(contentType)) {
            setSwipeBackEnable(true);
            if (commentBottom != null) {
                commentBottom.setCollectVisible(true);
                CollectManager.INSTANCE.isCollected(getLifeCycleOwner(), this, articleId, bool -> {
                    isCollected = bool;
                    commentBottom.setCollectState(bool);
                    return null;
                });
            }
        } else {
            setSwipeBackEnable(false);
        }

        initView();
        initStatusBar();
        isDark = DataStoreUtil.INSTANCE.getBoolean("night_mode", false);
        from = getIntent().getStringExtra("from");
        //从全局埋点信息中取spm和scm，在loadUrlByType时使用
        BuryPointBean buryPointBean = GlobalBuryManager.getGlobalBean();
        // The spm value is built from the B, C and D parts of the global bean; loadUrlByType
        // depends on this running first.
        spmPre = SPMUtils.buildSpm(buryPointBean.spmB, buryPointBean.spmC, buryPointBean.spmD);
        scmPre = buryPointBean.scm;

        // Article and column types load a template page; debug loads originUrl as is and marks the
        // UI loaded at once, because getData fetches nothing for it.
        if ("article".equals(contentType)) {
            loadUrlByType("article");
        } else if ("columns".equals(contentType)) {
            loadUrlByType("column");
        } else if ("debug".equals(contentType)) {
            webView.loadUrl(originUrl);
            setUILoadSuccess();
        }
        // Installs the client that injects the bridge scripts after every page finish and triggers
        // the data requests.
        webView.setWebViewClient(new HybirdClient());
        // The presenter is created last; publishComment relies on it.
        presenter = new CommentPresenter(this, PV_ID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private CommentPresenter presenter;
    /**
     * Draft comment text shared with the comment dialog through getCommentText/setCommentText;
     * cleared only after a successful publish.
     */
    private String commentContent = "";

    private void initView() {
        tv_guide_font_size = findViewById(R.id.tv_guide_font_size);
        if ("article".equals(contentType)) {
            commentBottom.setVisibility(View.VISIBLE);
        }
        commentBottom.setOnCommentBottomViewClickListener(new CommentBottomView.OnCommentBottomViewClickListener() {
            @Override
            public void onCommentBottomViewClick(View v, int action) {
                // Bar actions: 1 opens the comment dialog, 2 opens the full comment list, 3 shares
                // without the collect option, 4 toggles collection.
                if (action == 1) {
                    CommentDialogFragment commentFragment = new CommentDialogFragment();
                    commentFragment.show(getFragmentManager(), "CommentDialogFragment");
                    SHEvent.sendEv(pageInfoBean, BuryUtils.copyBeanWithSpm(currentBury, "comment-text", "1"));
                } else if (action == 2) {
                    Intent intent = new Intent(HybridActivity.this, ArticleCommentActivity.class);
                    intent.putExtra("articleId", articleId);
                    // The comment list receives the count as currently displayed, read from the
                    // view's text.
                    intent.putExtra("commentCount", tvCommentCount.getText().toString());
                    startActivity(intent, "comment-text", "2");
                } else if (action == 3) {
                    showShare(false);
                } else if (action == 4) {
                    // The event payload is built before the request; a JSONException is only
                    // logged, and the event is still sent with whatever fields were set.
                    JSONObject data = new JSONObject();
                    try {
                        data.put("content_id", articleId);
                        data.put("content_title", receivedUrlTitle);
                        data.put("status", "success");
                        data.put("content_type", "article");
                        data.put("channel", "collect");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Passes the current isCollected so CollectManager knows whether to add or
                    // remove. A result of 0 means success; any other value shows a failure toast
                    // and leaves both the flag and the button unchanged.
                    CollectManager.INSTANCE.collect(getLifeCycleOwner(), HybridActivity.this, articleId, isCollected, integer -> {
                        if (integer != 0) {
                            ToastUtil.showToastString("操作失败");
                            return null;
                        }
                        // isCollected still holds the value from before the toggle here, so true
                        // means the item was just removed; the flag is flipped only after the
                        // button and event are updated.
                        if (isCollected) {
                            ToastUtil.showToastString("收藏已取消");
                            if (commentBottom != null) {
                                commentBottom.setCollectState(false);
                            }
                            SHEvent.sendActionEventSimple("8197", currentBury, data.toString());
                        } else {
                            ToastUtil.showToastString("收藏成功");
                            if (commentBottom != null) {
                                commentBottom.setCollectState(true);
                            }
                            SHEvent.sendActionEventSimple("8196", currentBury, data.toString());
                        }
                        isCollected = !isCollected;
                        return null;
                    });
                }
            }
        });
        // The header share icon opens the share menu with the collect option, unlike bar action 3.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(true);
            }
        });
    }

    /**
     * Prefers a downloaded template under the Jarvis directory and falls back to the bundled
     * asset. For type "article" it loads <jarvisDir>/article/index.html?spm=...&scm=... if that
     * file exists, otherwise the asset web/article/index.html with the same query.
     */
    private void loadUrlByType(String type) {
        File file = new File(JarvisFileUtils.getJarvisDir() + "/" + type + "/index.html");
        if (file.exists()) {
            webView.loadUrl("file://" + JarvisFileUtils.getJarvisDir() + "/" + type + "/index.html?spm=" + spmPre + "&scm=" + scmPre);
        } else {
            webView.loadUrl("file:///android_asset/web/" + type + "/index.html?spm=" + spmPre + "&scm=" + scmPre);
        }
        // Version info is always read from the downloaded directory's config.json, even when the
        // bundled asset was loaded.
        showTemplateVersion(JarvisFileUtils.getJarvisDir() + "/" + type + "/config.json");
    }

    /**
     * Forwards app-wide font-size changes to the page on the main thread. The page receives the
     * size plus one, so a stored size of 1 is sent as 2; the post-increment gives each message a
     * new request id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FontSizeEvent fontSize) {
        JsBridgeMessage msg = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, 0, "onFontChanged", fontSize.fontSize + 1);
        sendMessageMap.put(msg.requestId, "onFontChanged");
        JsBridgeUtils.sendToWeb(webView, new Gson().toJson(msg));
    }

    /**
     * Private constructor: only this activity creates the client.
     */
    public class HybirdClient extends WebViewClient {
        private HybirdClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogPrintUtils.logError("onPageFinished   htmlLoadSuccess==" + htmlLoadSuccess);
            view.loadUrl("javascript:" + JsBridgeUtils.readAssetAsString("web/js/SHJSBridge.js"));
            view.loadUrl("javascript:" + JsBridgeUtils.readAssetAsString("web/js/Panther.js"));
            loadDataAfterInjectJs();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only clears the success flag; reloadAfterError and reloadHtml set it back to true.
            htmlLoadSuccess = false;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true tells WebView the app handled the render-process loss, which prevents
            // the app from crashing; the activity closes instead of reusing the dead WebView.
            HybridActivity.this.finish();
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Extracts the news id from every starting URL and closes the activity when
            // finishActivity accepts the URL.
            super.onPageStarted(view, url, favicon);
            getNewsId(url);
            if (finishActivity(url)) {
                HybridActivity.this.finish();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load; the page is not shown over an invalid certificate.
            handler.cancel();
        }
    }

    /**
     * In the Test environment, shows the template's version and hash from config.json. A missing
     * or empty file leaves the view as it was, and bad JSON is only logged. Other environments
     * hide the view.
     */
    private void showTemplateVersion(String filePath) {
        TextView tv_template_version = (TextView) findViewById(R.id.tv_template_version);
        if (EnvUtil.INSTANCE.currentEnv() == EnvState.Test) {
            String json = FileUtils.readFileText(filePath);
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String version = jsonObject.optString("version");
                    String hash = jsonObject.optString("hash");
                    tv_template_version.setVisibility(View.VISIBLE);
                    tv_template_version.setText("版本号：" + version + "\nhash:" + hash);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            tv_template_version.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadDataAfterInjectJs() {
        getData();
    }

    private void getData() {
        if ("article".equals(contentType)) {
            // Articles first send the stored font size (default 1, sent plus one), then start the
            // detail and comment-count requests without waiting on each other.
            int font = SPUtils.getInt2("font_size", 1);
            JsBridgeMessage msg1 = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, 0, "onFontChanged", font + 1);
            sendMessageMap.put(msg1.requestId, "onFontChanged");
            JsBridgeUtils.sendToWeb(webView, new Gson().toJson(msg1));

            getArticleDetail();
            getArticleCommentCount();
        } else if ("columns".equals(contentType)) {
            getColumnGround();
        } else if ("debug".equals(contentType)) {
            //debug模式
        }
    }

    @Override
    public void reloadAfterError() {
        startTimer();
        htmlLoadSuccess = true;
        setUILoading();
        getData();
    }

    @Override
    public void stateViewOnRetryClick() {
        super.stateViewOnRetryClick();
        // The load start time is reset before retrying, so timing covers only the new attempt.
        loadingStart = SystemClock.uptimeMillis();
        reloadAfterError();
    }

    @Override
    public void reloadHtml() {
        // Only restarts the timer and resets the flag; data is fetched again when the reloaded
        // page finishes.
        startTimer();
        htmlLoadSuccess = true;
    }

    private void getArticleDetail() {
        // An empty or non-numeric articleId is logged and not marked as read; the request is
        // still sent.
        try {
            ReadNewsManager.getInstance().markAsRead(Integer.parseInt(articleId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Requests the detail by mpId and authorId, tagged with the page-view id header.
        NetworkClient.newGet("article/detail")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("mpId", articleId)
                .addParam("authorId", authorId)
                .addHeader("pvId", PV_ID)
                .execute(this, ArticleDetailResponse.class, new RequestListener<ArticleDetailResponse>() {
                    @Override
                    public void onSuccess(ArticleDetailResponse response) {
                        // Success needs code 0 and non-null data; every other response falls
                        // through to the failure state at the end.
                        if (response != null && response.code == 0 && response.data != null) {
                            ArticleDetail messageData = response.data;
                            if (messageData.article != null && messageData.author != null) {
                                // The share link combines the article id and author id with the
                                // tracking prefixes, for example article 12 by author 34 gives
                                // .../a/12_34?spm=...&scm=....
                                shareUrl = "https://m.news.example/a/" + messageData.article.id + "_" + messageData.author.id + "?spm=" + spmPre + "&scm=" + scmPre;
                                shareUrlTitle = messageData.article.title;
                            }
                            JsBridgeMessage msg = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, 0, "contentDataUpdate", messageData);
                            // The callback name recorded for the reply, onContentDataUpdate,
                            // differs from the method name sent, contentDataUpdate.
                            sendMessageMap.put(msg.requestId, "onContentDataUpdate");
                            JsBridgeUtils.sendToWeb(webView, new Gson().toJson(msg));

                            // The share URL above is set only when messageData.article and
                            // messageData.author are both present, so this check only guards
                            // the id copies.
                            if (messageData.article != null) {
                                // channelId and authorId are replaced with the values from the
                                // article; the browse record and attention events below use the
                                // updated authorId.
                                channelId = messageData.article.channelId + "";
                                authorId = messageData.article.authorId + "";
                            }
                            // The theme is sent after the content, so the page already has data to
                            // restyle.
                            JsBridgeMessage msg1 = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, 0, "onThemeChanged", isDark);
                            sendMessageMap.put(msg1.requestId, "onThemeChanged");
                            JsBridgeUtils.sendToWeb(webView, new Gson().toJson(msg1));
                            setHeaderAuthorInfo(messageData);

                            BrowsingHistoryUtils.recordBrowse(1, articleId, authorId);

                            //获取该作者是否被关注
                            if (attentionPresenter != null && messageData.author != null) {
                                attentionPresenter.getAttentionState("" + messageData.author.id);
                            }

                            // The flag is saved as soon as the guide appears, so the hint shows
                            // once even if the page closes within the 3000 ms before it hides.
                            if (!SPUtils.getBoolean2("guide_font_size_show", false)) {
                                tv_guide_font_size.setVisibility(View.VISIBLE);
                                SPUtils.put2("guide_font_size_show", true);
                                tv_guide_font_size.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_guide_font_size.setVisibility(View.GONE);
                                    }
                                }, 3000);
                            }

                            // Skips the failure state that follows for invalid responses.
                            return;
                        }
                        setUILoadFailed();
                    }

                    @Override
                    public void onFailure(@NonNull BaseException e) {
                        LogPrintUtils.logError("onFailure==" + e.toString());
                        setUILoadFailed();
                    }
                });

    }

    //设置顶部作者信息
    private void setHeaderAuthorInfo(ArticleDetail detail) {
        // Fills the header only when the author and both header views exist; the same drawable is
        // used as placeholder and error image, and the follow button appears only once author data
        // is shown.
        if (detail != null) {
            ArticleDetail.AuthorBean author = detail.author;
            if (author != null && headerAuthorPic != null && headerAuthorName != null) {
                headerAuthorName.setText(author.name);
                // Glide's builder is cast back to RequestBuilder so that into() can be called
                // after placeholder() and error().
                BaseRequestOptions options = Glide.with(getApplicationContext()).asBitmap().load(detail.author.logo);
                ((RequestBuilder) ((RequestBuilder) options.placeholder(R.drawable.watch_focus_def_bg)).error(R.drawable.watch_focus_def_bg))
                        .into(headerAuthorPic.imageView);
                headerAttentionBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getAttentionSucceed(boolean isAttention) {
        super.getAttentionSucceed(isAttention);
        isFollow = isAttention;
        sendFollowStateMsg(isAttention);
        changeHeaderAttentionState(isAttention);
    }

    @Override
    public void getAttentionFailure(BaseException e) {
        super.getAttentionFailure(e);
        // A failed state lookup shows the header as not followed.
        changeHeaderAttentionState(false);
    }

    /**
     * Posts a follow-status update to the page on the activity handler and does nothing when the
     * handler is null; unlike the other sends, it records no reply mapping.
     */
    private void notifyH5ChangeAttentionBtnState(boolean isAttention) {
        //用于刷新H5侧关注按钮状态
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                JsBridgeMessage msg = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, 0, "onMPFollowStatusUpdated", isAttention);
                JsBridgeUtils.sendToWeb(webView, new Gson().toJson(msg));
            }
        });
    }

    @Override
    public void onAttentionSucceed(int requestCode) {
        super.onAttentionSucceed(requestCode);
        changeHeaderAttentionState(true);
        Actions.build("sohu://com.telvira.follow/follow_update").navigationWithoutResult();

        if (isClickNitiveAttention) {
            ToastUtil.showToastString("关注成功");
        }
        buryAttention(true, true);
    }

    @Override
    public void onAttentionFailure(int requestCode, BaseException e) {
        super.onAttentionFailure(requestCode, e);
        // A failed follow resets the header to not followed.
        changeHeaderAttentionState(false);

        if (isClickNitiveAttention) {
            ToastUtil.showToastString("操作失败，请稍后再试");
        }
        buryAttention(true, false);
    }

    @Override
    public void cancelAttentionFailure(int requestCode, BaseException e) {
        // A failed unfollow leaves the header unchanged, since the author is still followed.
        super.cancelAttentionFailure(requestCode, e);
        if (isClickNitiveAttention) {
            ToastUtil.showToastString("操作失败，请稍后再试");
        }
        buryAttention(false, false);
    }

    @Override
    public void cancelAttentionSucceed(int requestCode) {
        // A successful unfollow mirrors a successful follow, with the header set to not followed.
        super.cancelAttentionSucceed(requestCode);
        changeHeaderAttentionState(false);
        Actions.build("sohu://com.telvira.follow/follow_update").navigationWithoutResult();

        if (isClickNitiveAttention) {
            ToastUtil.showToastString("已取消关注");
        }
        buryAttention(false, true);
    }

    @Override
    public void themeChangeCallback() {
        // Reapplies the header follow state after a theme change so the button picks up the new
        // styling.
        super.themeChangeCallback();
        changeHeaderAttentionState(hybridNewsAttentionState);
    }

    /**
     * The first flag picks the follow or unfollow event code, and the second sets state to 1 or 0.
     * For example, a failed unfollow sends the unfollow code with state 0.
     */
    private void buryAttention(boolean attention, boolean bool) {
        JSONObject data = new JSONObject();
        try {
            data.put("authorId", authorId);
            data.put("userId", SHMUserInfoUtils.getUserId());
            data.put("passport", "");
            data.put("timeStamp", System.currentTimeMillis());
            data.put("state", bool ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (attention) {
            SHEvent.sendActionEventSimple("8582", currentBury, data.toString());
        } else {
            SHEvent.sendActionEventSimple("8583", currentBury, data.toString());
        }
    }

    /**
     * 文章详情页刷新总的评论数
     */
    private void getArticleCommentCount() {
        // Fetches the total comment count for the bar; a failure is only logged and, unlike the
        // detail request, does not switch the page to the failure state.
        NetworkClient.newGet("comment/count")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addHeader("pvId", PV_ID)
                .addParam("mpId", articleId)
                .execute(this, CommentCountResponse.class, new RequestListener<CommentCountResponse>() {
                    @Override
                    public void onSuccess(CommentCountResponse response) {
                        if (response != null && response.code == 0) {
                            if (commentBottom != null) {
                                commentBottom.setCommentCount(response.data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        LogPrintUtils.logError("onFailure==" + e.toString());
                    }
                });
    }

    /**
     * Seeded asynchronously in onCreate and flipped after each successful collect toggle.
     */
    private boolean isCollected = false;

    private void getColumnGround() {
        // Fetches the full column list and sends it to the page together with the recent columns.
        NetworkClient.newGet("homepage/column/ground/v1")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addHeader("pvId", PV_ID)
                .execute(this, ColumnGroundResponse.class, new RequestListener<ColumnGroundResponse>() {
                    @Override
                    public void onSuccess(ColumnGroundResponse response) {

                        if (response != null && response.code == 0 && response.data != null) {
                            // An empty list still counts as success, but it also replaces PV_ID
                            // with a new time-based id.
                            if (response.data.size() == 0) {
                                PV_ID = UserInfoUtils.createTimeId20();
                            }
                            columnGroundDataToWeb = new ColumnGroundDataToWeb();
                            columnGroundDataToWeb.list = response.data;
                            // Recent columns must be filled before the message is serialized, so
                            // they travel in the same payload.
                            getRecentColumn();
                            msg = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, 0, "columnGroundDataUpdate", columnGroundDataToWeb);
                            sendMessageMap.put(msg.requestId, "onColumnGroundDataUpdate");
                            JsBridgeUtils.sendToWeb(webView, new Gson().toJson(msg));

                            JsBridgeMessage msg1 = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, 0, "onThemeChanged", isDark);
                            sendMessageMap.put(msg1.requestId, "onThemeChanged");
                            JsBridgeUtils.sendToWeb(webView, new Gson().toJson(msg1));
                            return;
                        }
                        setUILoadFailed();
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        LogPrintUtils.logError("onFailure==" + e.toString());
                        setUILoadFailed();
                    }
                });
    }

    /**
     * Rebuilds the recent list by walking the stored recent ids in order and taking the first
     * column in list whose id matches as a string. With stored ["5","2"] and a list holding
     * columns 2 and 5, recent becomes [column 5, column 2]. Ids with no match are skipped, and
     * recent stays empty while list is null.
     */
    private void getRecentColumn() {
        LinkedList<String> recentColumns = SharePreferenceUtil.getRecentColumns();
        if (columnGroundDataToWeb == null) {
            columnGroundDataToWeb = new ColumnGroundDataToWeb();
        }
        columnGroundDataToWeb.recent.clear();
        if (recentColumns != null) {
            for (String id : recentColumns) {
                if (columnGroundDataToWeb != null) {
                    if (columnGroundDataToWeb.list != null) {
                        for (ColumnGround columnGround : columnGroundDataToWeb.list) {
                            if (id.equals(columnGround.getId() + "")) {
                                if (columnGroundDataToWeb.recent != null) {
                                    columnGroundDataToWeb.recent.add(columnGround);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3004 is handled whatever the result code: it recomputes recent columns from
        // storage and pushes only that list to the page.
        if (requestCode == 3004) {
            getRecentColumn();
            msg = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, 0, "columnRecentUpdate", columnGroundDataToWeb.recent);
            sendMessageMap.put(msg.requestId, "onColumnRecentUpdate");
            JsBridgeUtils.sendToWeb(webView, new Gson().toJson(msg));
        }
    }

    /**
     * Reports the share click with the content id, title and type.
     */
    private void buryPointShareClick() {
        //该埋点点击时上报
        JSONObject data = new JSONObject();
        try {
            data.put("content_id", articleId);
            data.put("content_title", receivedUrlTitle);
            data.put("content_type", contentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8034", currentBury, data.toString());
    }

    @Override
    public void buryPv() {
        if (track_pv != null && !TextUtils.isEmpty(track_pv.toString())) {
            //上报PV
            pageInfoBean.content_title = receivedUrlTitle;
            BuryPointBean buryPointBean = BuryUtils.parseBean(track_pv.optString("spm-cnt"), track_pv.optString("scm-cnt"), PV_ID);
            if ("article".equals(contentType)) {
                pageInfoBean.content_id = articleId;
            }

            SHEvent.sendPvEvent(timestamp + "", log_time + "", pageInfoBean, buryPointBean);
            GlobalBuryManager.setGlobalBean(buryPointBean);
        }
        if (!TextUtils.isEmpty(spm)) {
            updateGlobalBury();
            spm = "";
        }
    }

    /**
     * 拼装分享菜单
     *
     * @param isOtherOps：是否显示收藏
     */
    private void showShare(boolean isOtherOps) {
        ShareItem shareItem = new ShareItem();
        // Defaults are written back into the fields, so later shares reuse them until detail data
        // arrives.
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = "https://m.news.example/";
        }
        if (TextUtils.isEmpty(shareUrlTitle)) {
            shareUrlTitle = "资讯网";
        }
        shareItem.url = shareUrl;
        shareItem.title = shareUrlTitle;
        shareItem.description = "看新闻，上资讯网";
        shareItem.imageUrl = "https://media.news.example/mobile_app/mobile_logo/mobile_logo.jpg";

        shareItem.contentId = articleId;
        shareItem.contentType = contentType;
        // Only the header icon passes true, so only it offers collect in the menu.
        if (isOtherOps) {
            //显示收藏
            shareItem.showCollect = true;
        } else {
            shareItem.showCollect = false;
        }
        // The click event is reported before the dialog opens, whatever the user then picks.
        buryPointShareClick();
        showShareDialog(shareItem, null);
    }

    /**
     * Reports a comment publish result, 1 for success and 0 for failure.
     */
    private void burySendCommentState(int success) {
        //发表评论上报
        JSONObject data = new JSONObject();
        try {
            data.put("sent_comment", success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8588 ", BuryUtils.copyBeanWithSpm(currentBury, "comment-text", "2"), data.toString());
    }

    @Override
    public String getCommentText() {
        return commentContent;
    }

    @Override
    public void setCommentText(String text) {
        commentContent = text;
    }

    @Override
    public void publishComment(String content, boolean isRelay) {
        // The content is stored first, so the draft survives a failed publish; the loading state
        // lasts until a presenter callback.
        commentContent = content;
        showLoading();
        presenter.publishComment(articleId, content, "", isRelay);
    }

    @Override
    public void publishCommnetSucceeded(CommentsBean data) {
        // Relayed comments get their own toast and an event carrying the new comment id; both
        // kinds clear the draft and report success.
        hideLoading();
        if (data.isRelay) {
            ToastUtil.showToastString("转发成功");
            JSONObject json = new JSONObject();
            try {
                json.put("comment_id", data.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SHEvent.sendActionEventSimple("10185", currentBury, json.toString());
        } else {
            ToastUtil.showToastString(getString(R.string.comment_success));
        }
        commentContent = "";
        burySendCommentState(1);
    }

    @Override
    public void publishCommnetFailed(BaseException exception) {
        // Keeps the draft for a retry and shows the server's error message.
        hideLoading();
        ToastUtil.showToastString(exception.getMessage());
        burySendCommentState(0);
    }

    @Override
    public void publishLoginSuccess() {

    }

    @Override
    public void reportCommentSucceed(CommentReportResponse response) {

    }

    @Override
    public void reportCommentFailed(BaseException exception) {

    }
}
