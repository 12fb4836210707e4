/*
 * Shows a blog diary entry: it fetches the entry's detail by the blogId extra, fills the title,
 * tags and author header, and renders the body as HTML in a WebView. The HTML is built on a pool
 * thread and handed back through MyHandler, which loads it on the main thread. Page script calls
 * back into JsOption to resize the WebView and to report image positions, which feed the
 * ArticleImageAdapter list laid over the article. Both nested classes hold the activity weakly and
 * share its fields, such as imageList, webArticle and mImagesRv.
 */
package com.sohu.usercenter.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.core.utils.AppUtils;
import com.core.utils.ContextUtils;
import com.core.utils.DensityUtils;
import com.core.utils.ImageLoader;
import com.core.utils.LogPrintUtils;
import com.core.utils.SPUtils;
import com.core.utils.ScreenUtils;
import com.core.utils.TimeUtils;
import com.core.utils.ToastUtil;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;
import com.google.gson.Gson;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.Album.ImageBean;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.ImageViewInfo;
import com.live.common.bean.news.JsBridgeMessage;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.CommonUtils;
import com.live.common.util.HtmlUtils;
import com.live.common.util.UIFontUtil;
import com.live.common.web.jsBridge.JsBridgeUtils;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.news.AndroidJSKit;
import com.sohu.news.BaseWebView;
import com.sohu.news.adapter.ArticleImageAdapter;
import com.sohu.news.view.UnConsumeRecyclerView;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.usercenter.R;
import com.sohu.usercenter.bean.DiaryDetail;
import com.sohu.usercenter.bean.DiaryDetailResponse;
import com.sohu.usercenter.view.widget.FlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Action(path = "sohu://com.sohu.mobile/blog/landing_page")
public class DiaryActivity extends BaseActivity {
    private FrameLayout flArticle;
    private BaseWebView webArticle;
    private ArticleImageAdapter mImagesAdapter;
    /**
     * Filled by showDetailView before the HTML is built, and read by JsOption to pair each
     * reported image position with its bean by index.
     */
    public List<ImageBean> imageList = new ArrayList<>();
    private TextView tvTitle;
    /**
     * Written on the pool thread in showDetailView and read by MyHandler when
     * HANDLER_WEB_LOAD_CONTENT arrives.
     */
    private String h5Content;
    private UnConsumeRecyclerView mImagesRv;
    private ColorTextView tv_author_attention, tv_publish_time;
    private LinearLayout ll_container;
    private NightImageView author_avatar;
    private ColorTextView author_name;
    private View back;
    /**
     * Replaced in onCreate by the "blogId" extra; also used as the page's content id in onPause.
     */
    private String blogId = "";
    /**
     * Null until the detail request succeeds; the author click and screenShotParams check for
     * that.
     */
    private DiaryDetail diaryDetail;

    private void getDiaryDetail() {
        // The same generated token goes out as both the requestId parameter and the requestId
        // header, so the two always match for one call.
        AppUtils.requestStartTime = System.currentTimeMillis();
        String requestId = CommonUtils.generateToken();
        NetworkClient.newGet("blog/detail")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("requestId", requestId)
                .addParam("blogId", blogId)
                .addHeader("pvId", PV_ID)
                .addHeader("requestId", requestId)
                .execute(this, DiaryDetailResponse.class, new RequestListener<DiaryDetailResponse>() {
                    @Override
                    public void onSuccess(DiaryDetailResponse response) {
                        // Success needs a non-null response, code 0 and data; anything else is
                        // handled like a network failure, with a toast and the retry state.
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            diaryDetail = response.getData();
                            showDetailView();
                        } else {
                            ToastUtil.showToast("网络开小差啦，请稍后再试");
                            showStateViewRetry();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull BaseException e) {
                        ToastUtil.showToast("网络开小差啦，请稍后再试");
                        showStateViewRetry();
                    }
                });
    }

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
            // Text zoom is a percentage: 100 times the font scale for the saved font size, e.g. a
            // scale of 1.15 gives 115.
            float fontScale = UIFontUtil.getFontScale(2, SPUtils.getInt2("font_size", 1));
            int webFontSize = (int) (100 * fontScale);
            webArticle.getSettings().setTextZoom(webFontSize);
            webArticle.setWebChromeClient(new WebChromeClient() {
                @Override
                public Bitmap getDefaultVideoPoster() {
                    // When the WebView supplies no default poster, a bundled cover image is
                    // decoded instead, so video elements still show a placeholder.
                    if (super.getDefaultVideoPoster() == null) {
                        return BitmapFactory.decodeResource(ContextUtils.getContext().getResources(), R.drawable.bg_default_cover);
                    }
                    return super.getDefaultVideoPoster();
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
        }
    }

    private static final int HANDLER_CONTENT_UPDATE_FIAL = 2;
    public static final int HANDLER_IS_FULL_SCREEN = 3;
    public static final int HANDLER_PAGE_VISIBLE_CHANGED = 4;
    public static final int HANDLER_WEB_LOAD_CONTENT = 5;
    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity alive.
     */
    private final Handler handler = new MyHandler(this);

    /**
     * Maps each JsBridge request id sent to the page to the name of the message, recording which
     * message each id was sent for.
     */
    public ConcurrentHashMap<Integer, String> sendMessageMap = new ConcurrentHashMap<>();

    private void showDetailView() {
        // Expects getBlogInfo and getExt to be non-null whenever the response data is.
        tvTitle.setText(diaryDetail.getBlogInfo().getTitle());
        // Structured pics are preferred, and a zero width or height falls back to 375 or 250;
        // without pics, the plain URL list is used with a fixed 375 by 250 size.
        if (diaryDetail.getExt().getPics() != null && diaryDetail.getExt().getPics().size() > 0) {
            for (DiaryDetail.Pic pic : diaryDetail.getExt().getPics()) {
                ImageBean imageBean = new ImageBean();
                imageBean.setUrl(pic.getUrl());
                imageBean.setType("png");
                imageBean.setWidth(pic.getWidth() == 0 ? 375 : pic.getWidth());
                imageBean.setHeight(pic.getHeight() == 0 ? 250 : pic.getHeight());
                imageList.add(imageBean);
            }
        } else {
            if (diaryDetail.getExt().getImageList() != null) {
                for (String url : diaryDetail.getExt().getImageList()) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setUrl(url);
                    imageBean.setType("png");
                    imageBean.setWidth(375);
                    imageBean.setHeight(250);
                    imageList.add(imageBean);
                }
            }
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ScreenUtils.dp2px(this, 16);
        layoutParams.rightMargin = ScreenUtils.dp2px(this, 16);
        // The tag flow view is added to the container with 16 dp side margins.
        ll_container.addView(FlowLayout.INSTANCE.createComposeView(this, diaryDetail.getExt().getTags(), diaryDetail.getBlogInfo().getId()), layoutParams);
        // Building the HTML runs off the main thread; only a message is sent back, and MyHandler
        // loads the page on the main thread.
        SHPoolExecutor.getInstance().submit(() -> {
            h5Content = HtmlUtils.buildHtml(DiaryActivity.this, diaryDetail.getExt().getContent(), imageList);
            Message message = Message.obtain();
            message.what = HANDLER_WEB_LOAD_CONTENT;
            handler.sendMessage(message);
        });

        // The author header, including the publish time, is filled only when user info came back.
        if (diaryDetail.getUserInfo() != null) {
            ImageLoader.loadImageUrl(this, diaryDetail.getUserInfo().getAvatar(), author_avatar.imageView);
            author_name.setText(diaryDetail.getUserInfo().getNickname());
            tv_publish_time.setText(TimeUtils.formatDateMinute(diaryDetail.getBlogInfo().getPublishTime()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);
        SPM_B = "blog";
        author_avatar = (NightImageView) findViewById(R.id.author_avatar);
        back = findViewById(R.id.header_left_btn);
        back.setOnClickListener(view -> finish());
        author_name = (ColorTextView) findViewById(R.id.author_name);
        RelativeLayout rlAuthor = findViewById(R.id.rl_author);
        // A click event is always sent; its JSON carries key 1 when the signed-in user is the
        // author, key 2 for another author, and is empty before the detail has loaded.
        rlAuthor.setOnClickListener(view -> {
            JSONObject jsonObject = new JSONObject();
            try {
                if (diaryDetail != null && diaryDetail.getUserInfo() != null) {
                    if (SHMUserInfoUtils.getUserId().equals(diaryDetail.getUserInfo().getUserId())) {
                        jsonObject.put("key", 1);//本人
                    } else {
                        jsonObject.put("key", 2);//他人
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SHEvent.sendActionEventSimple("10273", currentBury, jsonObject.toString());
            // the author is unknown until the detail has loaded
            if (diaryDetail == null || diaryDetail.getUserInfo() == null) {
                return;
            }
            Actions.build("sohu://com.sohu.mobile/user/personal_zone")
                    .withContext(this)
                    .withString("userId", diaryDetail.getUserInfo().getUserId())
                    .navigationWithoutResult();
        });
        tv_publish_time = (ColorTextView) findViewById(R.id.header_publish_time);
        tv_author_attention = (ColorTextView) findViewById(R.id.header_author_attention);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        flArticle = findViewById(R.id.web_article);
        tvTitle = findViewById(R.id.diary_title);
        // The WebView is created in code and configured, then added to the web_article frame.
        webArticle = new BaseWebView(this);
        initWebview();
        flArticle.addView(webArticle);
        mImagesRv = findViewById(R.id.rv_images);
        mImagesRv.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mImagesRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mImagesAdapter = new ArticleImageAdapter(this);
        mImagesRv.setAdapter(mImagesAdapter);
        //拼接JS对象
        webArticle.addJavascriptInterface(new JsOption(this), "AndroidJSKit");
        blogId = getIntent().getStringExtra("blogId");
        getDiaryDetail();
    }

    @Override
    public void onPause() {
        // Filled in before super.onPause, so this blog's type and id are already set when the base
        // class runs.
        pageInfoBean.content_type = "1020";
        pageInfoBean.content_id = blogId;
        super.onPause();
    }

    public static class JsOption implements AndroidJSKit {

        /**
         * A weak reference, because the WebView keeps the bridge object for as long as the WebView
         * lives.
         */
        private WeakReference<DiaryActivity> activityRef;

        public JsOption(DiaryActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }


        @Override
        public void getPositionInfo(String data, int[] positions) {
        }

        /**
         * Called from page script on a WebView thread rather than the main thread, which is why
         * the adapter update is posted to mImagesRv.
         */
        @Override
        @JavascriptInterface
        public void getImagePositionInfo(int[] top, int[] height, int[] width) {
            DiaryActivity activity = activityRef.get();
            List<ImageBean> bodyList = activity.imageList;
            if (bodyList == null || bodyList.size() == 0) {
                return;
            }
            if (top == null || top.length == 0) {
                return;
            }
            // Only as many entries as both lists have are built, e.g. 3 beans and 5 reported tops
            // give 3; height and width must be at least as long as top.
            int min = Math.min(bodyList.size(), top.length);
            List<ImageViewInfo> viewInfoList = new ArrayList<>();
            for (int i = 0; i < min; i++) {
                ImageViewInfo imageViewInfo = new ImageViewInfo();
                // Positions arrive in dp relative to the page, so they are converted to px and
                // shifted by the WebView's top inside its parent.
                imageViewInfo.top = DensityUtils.dp2px(top[i]) + activity.webArticle.getTop();
                imageViewInfo.height = DensityUtils.dp2px(height[i]);
                imageViewInfo.width = DensityUtils.dp2px(width[i]);
                imageViewInfo.newsId = "";
                imageViewInfo.imageBean = bodyList.get(i);
                viewInfoList.add(imageViewInfo);
            }

            activity.mImagesRv.post(new Runnable() {
                @Override
                public void run() {
                    activity.mImagesAdapter.setImages(viewInfoList);
                }
            });
        }

        @Override
        public void getVideoPositionInfo(String data) {
        }

        /**
         * Receives the page height in CSS pixels; on the main thread it triggers fShowImage in the
         * page, then sizes the WebView to screen width by height times density, e.g. 800 at
         * density 3.0 gives 2400 px.
         */
        @Override
        @JavascriptInterface
        public void resize(float contentHeight) {
            DiaryActivity activity = activityRef.get();
            if (activity.webArticle == null) {
                return;
            }
            activity.webArticle.post(new Runnable() {
                @Override
                public void run() {
                    activity.webArticle.loadUrl("javascript:fShowImage()");
                    ViewGroup.LayoutParams layoutParams = activity.webArticle.getLayoutParams();
                    // If the WebView has no layout params yet, only requestLayout runs.
                    if (layoutParams != null) {
                        layoutParams.width = DensityUtils.getScreenWidth();
                        layoutParams.height = (int) (contentHeight * activity.getBaseContext().getResources().getDisplayMetrics().density);
                    }
                    activity.webArticle.requestLayout();
                }
            });
        }
    }

    public static class MyHandler extends Handler {
        private WeakReference<DiaryActivity> activityRef;

        public MyHandler(DiaryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Returns early once the activity has been collected, so no message touches a dead page.
         */
        @Override
        public void handleMessage(Message msg) {
            DiaryActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case HANDLER_WEB_LOAD_CONTENT:
                    // An empty or unbuilt HTML string leaves the WebView untouched; otherwise the
                    // string is loaded with no base URL.
                    if (!TextUtils.isEmpty(activity.h5Content)) {
                        activity.webArticle.loadDataWithBaseURL(null, activity.h5Content, "text/html", "utf-8", null);
                    }
                    break;
                case HANDLER_PAGE_VISIBLE_CHANGED:
                    // JsBridgeUtils.DEFAULT_LIMIT is post-incremented, so each message takes the
                    // current value as its request id and the next message gets one more.
                    JsBridgeMessage data = JsBridgeUtils.createMessage(JsBridgeUtils.DEFAULT_LIMIT++, 0, "pageVisibleChanged", Boolean.TRUE);
                    activity.sendMessageMap.put(data.requestId, "pageVisibleChanged");
                    JsBridgeUtils.sendToWeb(activity.webArticle, new Gson().toJson(data));
                    break;
                case HANDLER_CONTENT_UPDATE_FIAL:
                    // This case only logs; no error view is shown here.
                    LogPrintUtils.logDebug("显示错误界面，因为 HANDLER_CONTENT_UPDATE_FIAL：");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads diaryDetail; the content and author ids are omitted until the detail has loaded.
     */
    @Override
    public String screenShotParams() {
        JSONObject para = new JSONObject();
        try {
            para.put("content_type", 4);
            if (diaryDetail != null && diaryDetail.getBlogInfo() != null) {
                para.put("content_id", diaryDetail.getBlogInfo().getContentId());
                para.put("author_id", diaryDetail.getBlogInfo().getUserId());
            }
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked rather than returning partial
            // parameters.
            throw new RuntimeException(e);
        }
        return para.toString();
    }

}
