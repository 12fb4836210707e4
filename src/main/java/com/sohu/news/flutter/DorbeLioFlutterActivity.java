/*
 * Hosts a Flutter page inside a fragment and bridges it to native code through four method
 * channels: navigation, user info and login, common data such as request headers, theme and follow
 * state, and analytics tracking. onCreate reads the route name and follow flag from the intent
 * extras, and then loadFlutter builds the fragment. The fragment's engine-configured callback
 * registers the channel handlers, which need a live engine. Article requests go through the
 * presenter, which answers through getDetailSucceed or getDetailFailure to open a native detail
 * page. Dart calls update followState and needRefresh, and these are handed back to the caller in
 * the result intent when the page closes.
 */
package com.sohu.news.flutter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.core.network.exception.BaseException;
import com.core.utils.AppInfoUtils;
import com.core.utils.LogPrintUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.manager.SessionManager;
import com.live.common.nightmode.NightManager;
import com.live.common.util.BuildConfigUtils;
import com.live.common.util.UserInfoUtils;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.news.flutter.presenter.ArticlePresenter;
import com.sohu.news.flutter.presenter.IArticlePresenter;
import com.sohu.news.flutter.view.IArticleView;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Action(path = "sohu://com.sohu.mobile/common/has_title_page")
public class DorbeLioFlutterActivity extends BaseActivity implements IArticleView {
    private static final int REQUEST_LOGIN = 100;

    /**
     * Stays null until loadFlutter runs; onBackPressed falls back to the default behaviour while
     * it is null.
     */
    private DorbeLioFlutterFragment flutterFragment;

    /**
     * Extras key read in onCreate; its value becomes the start of the fragment's initial route.
     */
    public static final String ROUTE_NAME = "routeName";
    /**
     * Result-intent key under which onBackPressed reports whether the Dart side changed follow or
     * subscription state.
     */
    public static final String NEED_REFRESH = "needRefresh";
    private String routeName;
    private View header;

    /**
     * Each name must equal the channel name the Dart side uses, or its calls reach no handler.
     */
    private final String CHANNEL_NAVIGATION = "com.sohu.mobile/navigation";
    private final String CHANNEL_INFO = "com.sohu.mobile/info";
    private final String CHANNEL_COMMON = "com.sohu.mobile/common";
    private final String CHANNEL_COMMONINFO = "com.sohu.mobile/commonInfo";
    private final String CHANNEL_TRACKER = "com.sohu.mobile/tracker";

    /**
     * The argument map of the latest trackPV call, with an "spmB" key and an optional "info" map.
     * It is reported as the previous page when the next trackPV arrives, and again by buryPv.
     */
    private Map<String, Object> pvAction;

    private ImageView imgShare;

    private ImageView imgFinish;
    /**
     * The Dart result waiting for the login flow to finish. The login listener callbacks answer
     * it.
     */
    private MethodChannel.Result userInfoCall;
    /**
     * Starts from the "isFollow" extra, which defaults to false when absent. Dart's "isFollowed"
     * call overwrites it, and it is returned as "followState" on popBack and on back press.
     */
    private boolean followState;
    /**
     * Set to true by "isFollowed" and "update_subscription_state", and never reset. Only
     * onBackPressed puts it in the result.
     */
    private boolean needRefresh;

    private IArticlePresenter articlePresenter;

    /**
     * Copies four fields from the nested "info" map with toString, and uses "" for any missing
     * key. With no "info" the bean keeps its defaults. Example: {"info":{"content_id":12}} gives
     * content_id "12" and "" for author_id, content_type and content_title.
     */
    private PageInfoBean action2PageInfo(Map action) {
        PageInfoBean pageInfoBean = new PageInfoBean();
        if (action != null && action.get("info") != null) {
            Map infoMap = (Map) action.get("info");
            pageInfoBean.content_id = infoMap.get("content_id") == null ? "" : infoMap.get("content_id").toString();
            pageInfoBean.author_id = infoMap.get("author_id") == null ? "" : infoMap.get("author_id").toString();
            pageInfoBean.content_type = infoMap.get("content_type") == null ? "" : infoMap.get("content_type").toString();
            pageInfoBean.content_title = infoMap.get("content_title") == null ? "" : infoMap.get("content_title").toString();
        }
        return pageInfoBean;
    }

    /**
     * Returns null for a null detail. A missing author or article leaves those fields unset.
     * Numeric fields become strings through "" + value, so id 7 becomes "7". Scm, comment count
     * and like count are forced to "".
     */
    private CommonFocusVideoBean getVideoInfo(ArticleDetail articleDetail) {
        if (articleDetail == null) {
            return null;
        }

        ArticleDetail.AuthorBean authorBean = articleDetail.author;
        ArticleDetail.ArticleBean articleBean = articleDetail.article;

        CommonFocusVideoBean videoAlbumBean = new CommonFocusVideoBean();
        if (authorBean != null) {
            videoAlbumBean.setAuthorName(authorBean.name);
            videoAlbumBean.setAuthorPic(authorBean.logo);
        }
        if (articleBean != null) {
            videoAlbumBean.setAuthorId("" + articleBean.authorId);
            videoAlbumBean.setNewsId("" + articleBean.id);
            videoAlbumBean.setTitle(articleBean.title);
            videoAlbumBean.setPublicTime(articleBean.publishDateTime);
            videoAlbumBean.setCover(articleBean.cover);
            videoAlbumBean.setPlayingCount("" + articleBean.count);
            videoAlbumBean.setScm("");
            videoAlbumBean.setCommentCount("");
            videoAlbumBean.setLikeCount("");

            ArticleDetail.ArticleBean.VideoInfoBean videoInfoBean = articleBean.videoInfo;

            if (videoInfoBean != null) {
                videoAlbumBean.setVideoId(videoInfoBean.videoId);
                videoAlbumBean.setHeight(videoInfoBean.height);
                videoAlbumBean.setWidth(videoInfoBean.width);
                videoAlbumBean.setDuration("" + videoInfoBean.duration);
                videoAlbumBean.setSmartDuration(videoInfoBean.smartDuration);
                videoAlbumBean.setSite(videoInfoBean.site);

                List<ArticleDetail.ArticleBean.VideoInfoBean.SofaPlayInfoBean> sofaPlayInfoBeans = videoInfoBean.sofaPlayInfo;
                // Only the first play-info entry supplies the URL; an empty list or a null first
                // entry leaves the URL unset.
                if (sofaPlayInfoBeans != null && sofaPlayInfoBeans.size() >= 1 && sofaPlayInfoBeans.get(0) != null) {
                    videoAlbumBean.setUrl(sofaPlayInfoBeans.get(0).videoUrl);
                }
            }
        }
        return videoAlbumBean;
    }

    /**
     * The activity itself serves as the lifecycle owner the presenter's view interface asks for.
     */
    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These base-class flags are assigned before super.onCreate, so they are already set when
        // the base onCreate runs.
        isChangeStatusBarColor = true;
        needFinishActivity = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sohu_mobile_flutter);
        // SPM_B is cleared and becomes "followlist" only for the FollowAuthorList route.
        SPM_B = "";
        setSwipeBackEnable(true);
        ImmersionBar.with(this).
                navigationBarColor(R.color.black).
                init();
        initView();
        // The presenter receives the PV_ID current at creation; trackPV later replaces PV_ID
        // without updating the presenter.
        articlePresenter = new ArticlePresenter(this, PV_ID);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            routeName = bundle.getString(ROUTE_NAME);
            if ("FollowAuthorList".equals(routeName)) {
                SPM_B = "followlist";
            } else if ("".equals(routeName)) {
            }
            followState = bundle.getBoolean("isFollow");
        }
        // Runs last because the initial route is built from routeName, which was read just above.
        loadFlutter();
    }

    private void initView() {

    }

    /**
     * Needs flutterFragment's engine to exist, so it is called from onEngineConfigured and not
     * from onCreate. Each channel gets one handler that dispatches on call.method, and unknown
     * method names are ignored.
     */
    private void initMsgChannel() {
        new MethodChannel(flutterFragment.getFlutterEngine().getDartExecutor(), CHANNEL_NAVIGATION).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                LogPrintUtils.logDebug(call.method);
                // "privacy" and "service" open fixed H5 pages, and "h5" opens the url, title and
                // contentType passed by Dart. None of these branches answers result.
                if (call.method.equals("privacy")) {
                    startH5Activity("https://m.news.example/ucenter/privacy",
                            "示例网隐私政策", "privacy", "0", "0");
                } else if (call.method.equals("service")) {
                    startH5Activity("https://m.news.example/ucenter/service",
                            "服务协议", "service", "0", "0");
                } else if (call.method.equals("h5")) { // 打开H5
                    String url = (String) call.argument("url");
                    String title = (String) call.argument("title");
                    String contentType = (String) call.argument("contentType");
                    startH5Activity( url, title, contentType, "0", "0");
                } else if (call.method.equals("article")) {
                    // Calls toString on the arguments, so a missing articleId or authorId throws
                    // NullPointerException. The loading view stays up until the presenter calls
                    // getDetailSucceed or getDetailFailure.
                    String articleId = call.argument("articleId").toString();
                    String authorId = call.argument("authorId").toString();
                    showLoading();
                    articlePresenter.loadDetail(articleId, authorId);

                } else if (call.method.equals("popBack")) {
                    // Returns only followState, not needRefresh, then closes the activity.
                    Intent intent = new Intent();
                    intent.putExtra("followState", followState);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        new MethodChannel(flutterFragment.getFlutterEngine().getDartExecutor(), CHANNEL_INFO).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                LogPrintUtils.logDebug(call.method);
                // Answers with the access token, or null when the token is null or empty.
                if (call.method.equals("authorFollowCookieString")) {
                    if (TextUtils.isEmpty(SHMUserInfoUtils.getAccessToken())) {
                        result.success(null);
                    } else {
                        result.success(SHMUserInfoUtils.getAccessToken());
                    }
                } else if (call.method.equals("userInfoJSONString")) {
                    if (!SHMUserInfoUtils.isLogin()) {
                        // A missing "needLogin" key throws while unboxing. When not logged in and
                        // needLogin is false, the result is answered with null.
                        boolean needLogin = call.arguments != null && (boolean) ((Map) call.arguments).get("needLogin");
                        if (needLogin) {
                            //进行登录
                            SHMLoginUtils.authorizeWithPlatform("author", "follow", DorbeLioFlutterActivity.this, new SHMAuthorListener() {

                                @Override
                                public void onError(SHMPlatformMedia platform, int action, Throwable t) {
                                    if (userInfoCall != null) {
                                        userInfoCall.success(null);
                                        userInfoCall = null;
                                    }
                                }

                                @Override
                                public void onComplete(SHMPlatformMedia platform, int action, SHMUserInfo userInfo) {
                                    // The user info is saved before Dart is answered. If userInfo
                                    // is null, the pending call gets no answer here.
                                    SHMUserInfoUtils.saveUserInfo(userInfo);
                                    if (userInfoCall != null) {
                                        if (userInfo != null) {
                                            JSONObject userInfoObj = new JSONObject();
                                            try {
                                                userInfoObj.put("userType", userInfo.userType);
                                                userInfoObj.put("passport", userInfo.passport);
                                                userInfoObj.put("token", userInfo.access_token);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            userInfoCall.success(userInfoObj.toString());
                                        }
                                    }
                                }

                                @Override
                                public void onCancel(SHMPlatformMedia platform) {
                                    if (userInfoCall != null) {
                                        userInfoCall.success(null);
                                        userInfoCall = null;
                                    }
                                }

                                @Override
                                public void onStart(SHMPlatformMedia platform) {

                                }
                            });
                            // The pending result is kept so onComplete can answer it later. A
                            // second request before login finishes replaces it, and the earlier
                            // call is never answered. Cancel or error answers it with null.
                            userInfoCall = result;
                        } else {
                            result.success(null);
                        }
                    } else {
                        // Already logged in: the answer is a JSON string with userType, passport
                        // and token. After a JSONException the partly filled object is still sent.
                        JSONObject userInfoObj = new JSONObject();
                        try {
                            userInfoObj.put("userType", SHMUserInfoUtils.getUserType());
                            userInfoObj.put("passport", SHMUserInfoUtils.getPassport());
                            userInfoObj.put("token", SHMUserInfoUtils.getAccessToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        result.success(userInfoObj.toString());
                    }
                }
            }
        });

        new MethodChannel(flutterFragment.getFlutterEngine().getDartExecutor(), CHANNEL_COMMON).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                LogPrintUtils.logDebug(call.method);
                // Answers with a JSON string of the request-header fields: suv, os, brand,
                // version, appVersion and the current PV_ID.
                if (call.method.equals("commonRequestHeaderString")) {
                    JSONObject headerObj = new JSONObject();
                    try {
                        headerObj.put("suv", UserInfoUtils.getSuv());
                        headerObj.put("os", "android");
                        headerObj.put("brand", Build.BRAND);
                        headerObj.put("version", "" + CommonApplication.VERSION_2);
                        headerObj.put("appVersion", BuildConfigUtils.flavor);
                        headerObj.put("pvId", PV_ID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    gson.toJson(headerObj);
                    headerObj.toString();

                    result.success(headerObj.toString());
                } else if (call.method.equals("isFollowed")) {
                    // The arguments must be a Boolean; any other type fails the cast. The new
                    // state is kept for the result intent, the session id is refreshed, and no
                    // answer is sent.
                    LogPrintUtils.logDebug(call.arguments.toString());
                    followState = (boolean) call.arguments;
                    needRefresh = true;
                    SessionManager.getInstance().refreshSessionId();
                } else if (call.method.equals("getCurrentTheme")) {
                    // Answers "dark" or "light", the same values loadFlutter puts in the initial
                    // route's theme parameter.
                    if (NightManager.getInstance().isNightMode()) {
                        result.success("dark");
                    } else {
                        result.success("light");
                    }
                } else if (call.method.equals("update_subscription_state")) {
                    needRefresh = true;
                    SessionManager.getInstance().refreshSessionId();
                } else if (call.method.equals("go_to_subscription_more")) {
                    // Opens the recommended-subscription page with a fixed spm value; Dart gets no
                    // answer.
                    Actions.build("sohu://com.sohu.mobile/mainpage/recsub_page")
                            .withString("spm", "smshwap.follow.recid-more")
                            .navigation(DorbeLioFlutterActivity.this);
                } else if (call.method.equals("Response")) {
                    Log.e("flutter_response", call.arguments.toString());
                }
            }
        });

        new MethodChannel(flutterFragment.getFlutterEngine().getDartExecutor(), CHANNEL_TRACKER).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                LogPrintUtils.logDebug(call.method);
                // Every tracker call needs map arguments or none; any other type throws
                // ClassCastException before dispatch.
                Map map = (Map) call.arguments;
                // On each call, the page stored earlier is reported with the time from timestamp
                // to now. The global bean is then updated, spmC and spmD reset, and a new PV_ID
                // generated, and only then is the new map stored. Example: the first call for page
                // A only stores A; the second call for page B sends A's PV and then stores B.
                if (call.method.equals("trackPV")) {
                    if (map != null) {
                        if (pvAction != null) {
                            BuryPointBean bean = BuryUtils.createBean(pvAction.get("spmB").toString(), "0", "0", PV_ID);
                            String startTime = timestamp + "";
                            String endTime = System.currentTimeMillis() + "";
                            SHEvent.sendPvEvent(startTime, endTime, action2PageInfo(pvAction), bean);
                            // set pageInfoBean
                            GlobalBuryManager.setGlobalBean(BuryUtils.createBeanWithSpm(pvAction.get("spmB").toString(), spmC, spmD, scm, pageInfoBean, spm, PV_ID));
                            spmC = "0";
                            spmD = "0";
                            PV_ID = UserInfoUtils.createTimeId20();
                        }
                        pvAction = map;
                    }
                } else if (call.method.equals("trackEV")) {
                    LogPrintUtils.logInfo("trackEV=" + call.arguments.toString());
                    if (map != null) {
                        // The map must hold spmB, spmC and spmD; a missing key throws
                        // NullPointerException through toString.
                        SHEvent.sendEv(action2PageInfo(map), BuryUtils.createBean(map.get("spmB").toString(),
                                map.get("spmC").toString(),
                                map.get("spmD").toString(), PV_ID));
                    }
                } else if (call.method.equals("trackAction")) {
                    LogPrintUtils.logInfo("trackAction=" + call.arguments.toString());
                    if (map != null) {
                        // Also needs "acode" and "info"; "info" is sent as its toString form.
                        SHEvent.sendActionEventSimple(map.get("acode").toString(),
                                BuryUtils.createBean(map.get("spmB").toString(),
                                        map.get("spmC").toString(),
                                        map.get("spmD").toString(), PV_ID),
                                map.get("info").toString());
                    }
                } else if (call.method.equals("setSpmcAndSpmd")) {
                    LogPrintUtils.logInfo("setSpmcAndSpmd=" + call.arguments.toString());
                    // Unlike the other tracker branches, this one has no null check, so a call
                    // with no arguments throws.
                    setSpmcAndSpmd(map.get("spmC").toString(), map.get("spmD").toString());
                }
            }
        });
    }

    /**
     * Each visit starts a new engine at the "oldMain" entrypoint. The initial route is routeName +
     * "?theme=" + dark or light + "&ua=" + user agent, so FollowAuthorList in day mode becomes
     * "FollowAuthorList?theme=light&ua=...". The listener is set before the fragment is added, so
     * it is in place when the engine is configured.
     */
    private void loadFlutter() {
        flutterFragment = (DorbeLioFlutterFragment) new FlutterFragment.NewEngineFragmentBuilder(DorbeLioFlutterFragment.class).dartEntrypoint("oldMain").initialRoute(routeName + "?theme=" + (NightManager.getInstance().isNightMode() ? "dark" : "light") + "&ua=" + AppInfoUtils.getUserAgent()).build();
        flutterFragment.setListener(new DorbeLioFlutterFragment.FlutterFragmentListener() {
            @Override
            public void onEngineConfigured(FlutterEngine flutterEngine) {
                // Channels are registered before the generated plugins, both on the same engine.
                initMsgChannel();
                GeneratedPluginRegistrant.registerWith(flutterEngine);
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, flutterFragment);
        // Allows the commit to go ahead even if the activity state has already been saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * Reports the stored page from timestamp to log_time and resets spmC and spmD. Unlike trackPV,
     * it keeps PV_ID and pvAction. Nothing is sent before the first trackPV.
     */
    @Override
    public void buryPv() {
        if (pvAction != null) {            //set page_info
            BuryPointBean bean = BuryUtils.createBean(pvAction.get("spmB").toString(), "0", "0", PV_ID);
            SHEvent.sendPvEvent(timestamp + "", log_time + "", action2PageInfo(pvAction), bean);
            // set pageInfoBean
            GlobalBuryManager.setGlobalBean(BuryUtils.createBeanWithSpm(pvAction.get("spmB").toString(), spmC,
                    spmD, scm, pageInfoBean, spm, PV_ID));
            spmC = "0";
            spmD = "0";
        }
    }

    /**
     * Routes by article type. Type 1 falls through to 2 and 5 and opens the article page with
     * request code 3002. Type 4 opens the video page without a result. Type 3 opens the album page
     * with request code 2002. Other types do nothing. detail.author is dereferenced in every
     * branch.
     */
    @Override
    public void getDetailSucceed(ArticleDetail detail) {
        hideLoading();
        if (detail != null) {
            if (detail.article != null) {
                switch (detail.article.type) {
                    case 1:

                    case 2:
                    case 5:

                        Actions.build("sohu://com.sohu.mobile/news/article_page")
                                .withString("TITLE", "")
                                .withString("articleId", "" + detail.article.id)
                                .withString("authorId", "" + detail.author.id)
                                .withString("type", "article")
                                .navigation(this, 3002);

                        break;
                    case 4://视频

                        Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                                .withString("mpId", String.valueOf(detail.article.id))
                                .withString("authorId", String.valueOf(detail.author.id))
                                .navigation();

                        break;
                    case 3://图集

                        // Example: article id 42 gives a share URL ending in
                        // "/picture/42?spm=smshwap.author.fd-t.0." followed by the current PV_ID.
                        String shareUrl = "https://m.news.example/picture/" + detail.article.id + "?spm=smshwap.author.fd-t.0." + PV_ID;
                        Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
                                .withString("albumId", "" + detail.article.id)
                                .withString("authorId", "" + detail.author.id)
                                .withString("shareUrl", shareUrl)
                                .navigation(this, 2002);

                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void getDetailFailure(BaseException e) {
        hideLoading();
    }

    @Override
    public void onBackPressed() {
        if (flutterFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("followState", followState);
            intent.putExtra(NEED_REFRESH, needRefresh);
            setResult(RESULT_OK, intent);
            flutterFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

}
