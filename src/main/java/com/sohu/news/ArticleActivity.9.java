package com.sohu.news;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.webkit.WebViewClientCompat;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.core.network.exception.BaseException;
import com.core.ui.rect.NightImageView;
import com.core.ui.swipeback.SwipeBackLayout;
import com.core.umshare.FontSizeEvent;
import com.core.utils.AppUtils;
import com.core.utils.DensityUtils;
import com.core.utils.ImageLoader;
import com.core.utils.LogPrintUtils;
import com.core.utils.PrivacyUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.live.common.ArticleReport.view.IArticleReportView;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.Album.ImageBean;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.bean.news.ImageViewInfo;
import com.live.common.bean.news.JsBridgeMessage;
import com.live.common.collect.CollectManager;
import com.live.common.comment.bean.CommentReportResponse;
import com.live.common.comment.mvp.CommentContract;
import com.live.common.constant.EventConsts;
import com.live.common.util.UIFontUtil;
import com.live.common.web.jsBridge.JsBridgeUtils;
import com.live.common.widget.CommentBottomView;
import com.sohu.action_annotation.Action;
import com.sohu.news.adapter.ArticleImageAdapter;
import com.sohu.news.adapter.ArticleRecommendAdapter;
import com.sohu.news.attention.presenter.IAttentionPresenter;
import com.sohu.news.attention.view.IAttentionView;
import com.sohu.news.comment.commentdialog.DialogFragmentDataCallback;
import com.sohu.news.view.UnConsumeRecyclerView;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Action(path = "sohu://com.sohu.mobile/news/article_page")
public class ArticleActivity extends BaseActivity implements IAttentionView, DialogFragmentDataCallback,
        CommentContract.ICommentView, IArticleReportView {
    private ArticleRecommendAdapter adapter;
    ArticleDetail articleDetail;
    public String articleId;
    public IAttentionPresenter attentionPresenter;
    public String authorId;
    public View card_ad;
    public CommentBottomView commentBottom;
    private FrameLayout flArticle;
    @Nullable
    private String h5Content;
    private View header;
    private boolean isSingleAdShow;
    public NightImageView iv_ad_cover;
    private ArticleImageAdapter mImagesAdapter;
    private UnConsumeRecyclerView mImagesRv;
    private NativeResponse nativeResponse;
    private List<SwipeBackLayout.Region> regions;
    private int requestId;
    public TextView tv_title;
    private BaseWebView webArticle;
    public ConcurrentHashMap<Integer, String> sendMessageMap = new ConcurrentHashMap<>();
    private String commentContent = "";
    final Handler handler = new MyHandler(this);
    private long getH5ContentTime = 0L;
    private int authorTop = 0;
    private boolean needReportState1 = true;
    public boolean needLogin = false;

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

                // needReportState1 limits the load-time event to the first finished page, so later
                // reloads (message 5 or renderer recovery) do not report again.
                if (needReportState1) {
                    JSONObject expendObjs = new JSONObject();
                    // Elapsed time is measured from AppUtils.x; only values under 5000 ms are
                    // sent, e.g. 3200 is reported and 6400 is dropped.
                    long costTime = System.currentTimeMillis() - AppUtils.x;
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
                // JS-dependent data is loaded only after the page finishes, since the page's
                // functions do not exist before that.
                loadDataAfterInjectJs();
                if (webArticle != null) {
                    // Posting defers scroll tracking until the WebView has laid out the finished
                    // page.
                    webArticle.post(() -> startBuryScroll(ArticleActivity.this));
                }

            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

            Log.e("MY_APP_TAG",
                    "System killed the WebView rendering process "
                            + "to reclaim memory. Recreating...");
            // The old view must be removed from flArticle before destroy(), otherwise the
            // container would still hold a destroyed WebView alongside the new one.
            if (webArticle != null) {
                flArticle.removeView(webArticle);
                webArticle.destroy();
                webArticle = null;
            }
            Log.e("MY_APP_TAG", "The WebView rendering process crashed!");

            // initWebview() runs before addView and loading so the new instance has its settings
            // and JS bridges in place before any page script executes.
            webArticle = WebViewPool.getInstance().obtain(getApplicationContext());
            initWebview();
            flArticle.addView(webArticle);
            // h5Content is nullable; if it was never received the new view loads empty content
            // rather than the article.
            webArticle.loadDataWithBaseURL(null, h5Content, "text/html", "utf-8", null);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load is refused on any certificate error, and message 2 switches the page to the
            // retry state instead of leaving a blank WebView.
            handler.cancel();
            ArticleActivity.this.handler.sendEmptyMessage(2);
        }
    }


    public static class MyHandler extends Handler {
        // 使用弱引用来防止内存泄漏
        private WeakReference<ArticleActivity> activityRef;

        public MyHandler(ArticleActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already be collected when a delayed message arrives, in which case
            // the message is dropped.
            ArticleActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 2:
                        LogPrintUtils.logDebug("显示错误界面，因为 HANDLER_CONTENT_UPDATE_FIAL：");

                        activity.showStateViewRetry();
                        break;
                    case 4:
                        // DEFAULT_LIMIT++ gives each outgoing bridge message a new request id; the
                        // id is stored in sendMessageMap so the reply can be matched back to
                        // "pageVisibleChanged".
                        JsBridgeMessage jsMessage = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, 0, "pageVisibleChanged", true);
                        activity.sendMessageMap.put(jsMessage.requestId, "pageVisibleChanged");
                        JsBridgeUtils.sendToWeb(activity.webArticle, new Gson().toJson(jsMessage));
                        break;
                    case 5:
                        // Reload only when there is HTML and a live view; getH5ContentTime records
                        // when this reload started.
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
            commentBottom.updateLoginState(event.loggedIn, SHMUserInfoUtils.getAvatar());
        }
        initLikeState();
        if (event.loggedIn) {
            // Collect and follow states are only refreshed after a login; on logout both are
            // cleared locally without a request.
            CollectManager.INSTANCE.checkCollectState(getLifeCycleOwner(), this, articleId, this::onLocalCollectState);

            if (attentionPresenter != null) {
                // This dereferences articleDetail.author, so a login event before the detail has
                // loaded would fail here.
                attentionPresenter.getAttentionState(articleDetail.author.id + "");
            }
        } else {
            commentBottom.setCollectState(false);
            changeHeaderAttentionState(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FontSizeEvent event) {
        adapter.refreshFontSize();
        // The font scale becomes a WebView text-zoom percentage, e.g. a scale of 1.15 gives 115;
        // onResize() lets the page re-measure with the new size.
        int size = (int) (UIFontUtil.getFontScale(2, event.fontSize) * 100);
        if (webArticle != null) {
            webArticle.getSettings().setTextZoom(size);
            webArticle.loadUrl("javascript:onResize()");
        }
    }


    /**
     * Methods called from page JavaScript run on a WebView background thread, so every view change
     * is posted back to the main thread.
     */
    public static class JsOption implements AndroidJSKit {

        private WeakReference<ArticleActivity> activityRef;

        public JsOption(ArticleActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private static void clearImages(ArticleActivity activity) {
            activity.mImagesAdapter.setData(new ArrayList<>());
        }

        private static void resetImages(ArticleActivity activity) {
            activity.mImagesAdapter.setData(new ArrayList<>());
        }

        private static void setImages(ArticleActivity activity, List imageViewInfos) {
            activity.mImagesAdapter.setData(imageViewInfos);
        }

        @Override
        @JavascriptInterface
        public void getImagePositionInfo(int[] y, int[] h, int[] w) {
            ArticleActivity activity = activityRef.get();
            // With no article detail the native image overlay is emptied so stale positions are
            // not shown.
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
            // Page images and native image beans are paired by index; extra entries on either side
            // are ignored, e.g. 5 beans and 3 positions give 3 overlays.
            int maxSize = Math.min(images.size(), y.length);
            List<ImageViewInfo> imageViewInfos = new ArrayList<>();
            // The y, h and w arrays are indexed together, so h and w must be at least as long as
            // y.
            for (int i = 0; i < maxSize; i++) {
                ImageViewInfo imageInfo = new ImageViewInfo();
                if (activity.webArticle != null) {
                    // Page coordinates are in dp relative to the WebView, so the WebView's own top
                    // offset is added to place overlays in the scroll content.
                    imageInfo.top = DensityUtils.dp2px(y[i]) + activity.webArticle.getTop();
                } else {
                    imageInfo.top = DensityUtils.dp2px(y[i]);
                }
                imageInfo.height = DensityUtils.dp2px(h[i]);
                imageInfo.width = DensityUtils.dp2px(w[i]);
                imageInfo.newsId = "";
                imageInfo.imageBean = images.get(i);
                // position is 1-based.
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
            // Checked again inside the posted Runnable because the WebView can be destroyed
            // between posting and running.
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
                        // The page reports its height in CSS pixels; multiplying by density gives
                        // physical pixels, e.g. 1200 at density 3.0 gives 3600.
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
            // An empty array leaves the previously set swipe-back exclusion regions untouched.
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
                    // 10 dp of extra height gives the video a larger area where swipe-back is
                    // disabled.
                    int height = jsonObj.optInt("height") + 10;// 外边框热区距离

                    SwipeBackLayout.Region region = new SwipeBackLayout.Region();
                    region.left = (int) (x * density);
                    // Page y is relative to the WebView, so the status bar, header height and
                    // authorTop are added to convert it to screen position.
                    region.top = statusHeight + (int) (y * density) + activity.header.getHeight() + activity.authorTop;
                    region.right = (int) (width * density) + region.left;
                    region.bottom = (int) (height * density) + region.top;

                    regions.add(region);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.setDisableSwipeBackRegion(regions);
            // The region list is kept on the activity after being applied.
            activity.regions = regions;
        }
    }

    @Override
    public void setCommentText(String text) {
        commentContent = text;
    }

    public static class AdListener implements BaiduNativeManager.FeedAdListener {
        public WeakReference<ArticleActivity> activityRef;

        public AdListener(WeakReference<ArticleActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            // Logs the count of ads received, or null when no list was returned.
            LogPrintUtils.logError("onNativeLoad:" + (list != null ? list.size() : null));

            if (activityRef == null || activityRef.get() == null) return;

            ArticleActivity activity = activityRef.get();
            // Only the first ad is shown; tag 1 marks the ad card as filled.
            if (list != null && list.size() > 0) {
                activity.nativeResponse = list.get(0);
                activity.tv_title.setText(activity.nativeResponse.getTitle());
                ImageLoader.loadImageUrl(activity, activity.nativeResponse.getImageUrl(), activity.iv_ad_cover.imageView);
                activity.card_ad.setVisibility(View.VISIBLE);
                activity.card_ad.setTag(1);
                // 注册广告交互事件
                activity.nativeResponse.registerViewForInteraction(activity.card_ad, new AdInteractionListener(activityRef));
            }

            // The success event is sent on every callback, even when the list is empty.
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
            // Ad callbacks can arrive after the activity is gone; the weak reference is checked
            // before use.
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
            // A JSONException here can only come from put, and it is rethrown as an unchecked
            // error.
            throw new RuntimeException(e);
        }
        // While other windows are over this one, only the parameters are returned and no
        // screenshot is taken.
        if (CustomWindowManager.INSTANCE.hasOtherWindows(this)) {
            return params.toString();
        }
        // A screenshot is taken only after the privacy agreement has been accepted.
        if (PrivacyUtils.isPrivacyAgreed()) {
            createScreenShot(3);
        }
        return params.toString();
    }

    public interface PosterCallBack {
        void onBitmapReady(Bitmap bitmap);
    }

    public interface Callback {
        void onBitmap(Bitmap bitmap);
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
