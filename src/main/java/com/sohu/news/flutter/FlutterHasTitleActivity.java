/*
 * Hosts a Flutter page chosen by the route name passed in the intent extras, and bridges it to
 * native login, navigation, follow state and analytics. onCreate reads the extras first because
 * the route name forms the Flutter view's initial route. It then registers four method channels on
 * that view, which dispatch by method name. Follow changes reported by Dart update isFollowed and
 * followChanged. These travel back to the caller in the result intent on back press or popBack.
 * Page-view tracking keeps the last trackPV arguments in trackParams and reports that page when
 * the next page arrives or when buryPv runs.
 */
package com.sohu.news.flutter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.core.utils.LogUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.manager.SubscribeManager;
import com.live.common.nightmode.NightManager;
import com.live.common.util.AppUtils;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import io.flutter.facade.Flutter;
import io.flutter.facade.FlutterFragment;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * flutter需要标题.
 */

@Route(path = "/sohu/flutter/FlutterHasTitleActivity")
public class FlutterHasTitleActivity extends BaseActivity {


    /**
     * ROUTE_NAME is the extras key for the Flutter route. NEED_REFRESH is the result extra that
     * tells the caller whether follow state changed.
     */
    public static final String ROUTE_NAME = "routeName";
    public static final String NEED_REFRESH = "needRefresh";

    private static final int requestCode = 100;

    private final String navigationChannelName = "com.sohu.mobile/navigation";
    private final String blankChannelName = "";
    private View headerView;//标题

    private FlutterFragment flutterFragment;
    /**
     * Holds the Flutter reply for userInfoJSONString while the platform login runs. The login
     * listener answers it once the login ends.
     */
    private MethodChannel.Result pendingResult;

    private FlutterView flutterView;
    private FrameLayout flutterContainer;
    private ImageView headerLeftButton;
    private ImageView headerRightButton;
    private final String commonChannelName = "com.sohu.mobile/common";
    private final String commonInfoChannelName = "com.sohu.mobile/commonInfo";
    private final String trackerChannelName = "com.sohu.mobile/tracker";
    /**
     * Set by the isFollowed and update_subscription_state calls, and returned under NEED_REFRESH
     * by onBackPressed.
     */
    private boolean followChanged;


    private String routeName;
    private boolean isFollowed;
    /**
     * Arguments of the latest trackPV call, so the previous page's view can be sent when the next
     * one is reported or when buryPv runs.
     */
    private Map<String, Object> trackParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.isChangeStatusBarColor = true;
        this.needFinishActivity = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flutter_has_title);
        this.SPM_B = "";
        setSwipeBackEnable(true);
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
        initContainer();
        // Without extras, routeName stays null and the initial route starts with the text "null",
        // because Java string concatenation turns null into "null".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            routeName = bundle.getString(ROUTE_NAME);
            if ("FollowAuthorList".equals(routeName)) {
                this.SPM_B = "followlist";
            } else if ("".equals(routeName)) {
            }
            // getBoolean returns false when "isFollow" is absent.
            isFollowed = bundle.getBoolean("isFollow");
        }
        setupFlutterView();
        setupChannels();
    }


    private void setupChannels() {
        new MethodChannel(flutterView, navigationChannelName).setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        LogUtils.d(call.method);
                        if (call.method.equals("privacy")) {
                            startH5Activity("https://t2.m.newsportal.example/ucenter/privacy", "手机星河隐私政策", "privacy", "0", "0");
                        } else if (call.method.equals("service")) {
                            startH5Activity("https://t2.m.newsportal.example/ucenter/service", "", "service", "0", "0");
                        } else if (call.method.equals("article")) {
                            // Both arguments must be present, because toString is called on them
                            // directly.
                            String articleId = call.argument("articleId").toString();
                            String authorId = call.argument("authorId").toString();
                            // The article URL is built by putting a prefix in front of the article
                            // id.
                            String url = "" + articleId;
                            ARouter.getInstance().build("/news/ArticleActivity").withString("WEB_URL",
                                    url).withString("articleId",
                                    articleId).withString("authorId",
                                    authorId).withString("type",
                                    "article").navigation();

                        } else if (call.method.equals("popBack")) {
                            //正常情况下会返回
                            Intent intent = new Intent();
                                // -1 is Activity.RESULT_OK. This path returns only followState,
                                // while onBackPressed also sets NEED_REFRESH.
                                intent.putExtra("followState", isFollowed);
                            setResult(-1, intent);
                            finish();
                        }
                    }
                });

        // This channel answers account queries: the access token, and user info that may first
        // require a login.
        new MethodChannel(flutterView, blankChannelName).setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        LogUtils.d(call.method);
                        if (call.method.equals("authorFollowCookieString")) {
                            // An empty token is sent as null, so Dart sees one "no token" value.
                            if (TextUtils.isEmpty(SHMUserInfoUtils.getAccessToken())) {
                                result.success(null);
                            } else {
                                result.success(SHMUserInfoUtils.getAccessToken());
                            }
                        } else if (call.method.equals("userInfoJSONString")) {
                            // When logged out, a call without arguments gets null at once. When
                            // needLogin is true, a login starts and the reply is held in
                            // pendingResult. When needLogin is false, the reply is null.
                            if (!SHMUserInfoUtils.isLogin()) {
                                //用户未登录
                                if (call.arguments == null) {
                                    result.success(null);
                                    return;
                                }
                                // The arguments must be a Map holding a boolean "needLogin"; the
                                // cast unboxes it.
                                boolean needLogin = (boolean) ((Map) call.arguments).get("needLogin");
                                if (needLogin) {
                                    SHMLoginUtils.authorizeWithPlatform("author", "follow", FlutterHasTitleActivity.this,
                                            new SHMAuthorListener() {
                                                @Override
                                                public void onStart(SHMPlatformMedia request) {

                                                }

                                                @Override
                                                public void onError(SHMPlatformMedia request, int errorCode, Throwable error) {
                                                    // Error and cancel reply null and clear the field,
                                                    // so the same Result is never answered twice.
                                                    if (pendingResult != null) {
                                                        pendingResult.success(null);
                                                        pendingResult = null;
                                                    }
                                                }

                                                @Override
                                                public void onComplete(SHMPlatformMedia request, int retcode, SHMUserInfo userInfo) {
                                                    // The returned user info is saved before replying.
                                                    // The reply carries userType and passport, and
                                                    // nothing is sent when userInfo is null.
                                                    SHMUserInfoUtils.saveUserInfo(userInfo);
                                                    if (pendingResult != null) {
                                                        if (userInfo != null) {
                                                            JSONObject jsonObject = new JSONObject();
                                                            try {
                                                                jsonObject.put("userType", userInfo.userType);
                                                                jsonObject.put("passport", userInfo.passport);
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                            pendingResult.success(jsonObject.toString());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onCancel(SHMPlatformMedia request) {
                                                    if (pendingResult != null) {
                                                        pendingResult.success(null);
                                                        pendingResult = null;
                                                    }
                                                }
                                            });
                                    // The listener callbacks see this Result only if they run
                                    // after this assignment.
                                    pendingResult = result;
                                } else {
                                    result.success(null);
                                }
                                return;
                            }
                            // When logged in, the reply is built from the stored userType and
                            // passport.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("userType", SHMUserInfoUtils.getUserType());
                                jsonObject.put("passport", SHMUserInfoUtils.getPassport());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            result.success(jsonObject.toString());
                        }
                    }
                });

        new MethodChannel(flutterView, commonChannelName).setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        LogUtils.d(call.method);
                        if (call.method.equals("commonRequestHeaderString")) {
                            // This is the same header JSON that the About page builds: client id,
                            // platform, brand and version values.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("", AppUtils.getClientId());
                                jsonObject.put("", "android");
                                jsonObject.put("brand", Build.BRAND);
                                jsonObject.put("version", CommonApplication.VERSION_2 + "");
                                jsonObject.put("appVersion", "5.5.1");
                                jsonObject.put("", PV_ID);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Gson gson = new Gson();
                            gson.toJson(jsonObject);
                            jsonObject.toString();
                            result.success(jsonObject.toString());

                        } else if (call.method.equals("isFollowed")) {
                            // The arguments must be a Boolean. The new state is stored, marked as
                            // changed, and broadcast through SubscribeManager, and the call gets
                            // no reply.
                            LogUtils.d(call.arguments.toString());
                            isFollowed = (Boolean) call.arguments;
                            followChanged = true;
                            SubscribeManager.getInstance().notifyChanged();
                        } else if (call.method.equals("getCurrentTheme")) {
                            // Unlike the theme in the initial route, this reads night mode at the
                            // moment of the call.
                            if (NightManager.getInstance().isNightMode()) {
                                result.success("dark");
                            } else {
                                result.success("light");
                            }
                        } else if (call.method.equals("update_subscription_state")) {

                            // The change is recorded so the caller is told to refresh on back, and
                            // subscribers are notified.
                            followChanged = true;
                            SubscribeManager.getInstance().notifyChanged();
                        } else if (call.method.equals("go_to_subscription_more")) {
                            // Opens the recommended-subscriptions screen, passing a fixed string
                            // extra.
                            ARouter.getInstance()
                                    .build("/mainpage/RecSubActivity")
                                    .withString(
                                            "",
                                            "smshwap.follow.recid-more")
                                    .navigation(FlutterHasTitleActivity.this);
                        }
                    }
                });

        new MethodChannel(flutterView, trackerChannelName).setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        LogUtils.d(call.method);
                        // Every tracker call casts its arguments to a Map, which is null when Dart
                        // sends none.
                        Map data = (Map) call.arguments;

                        // trackPV reports the page before it. For example, the first call with
                        // page A only stores A. A second call with page B sends A's view under the
                        // current PV_ID, sets the global bean, clears spmC and spmD, makes a new
                        // PV_ID, and then stores B.
                        if (call.method.equals("trackPV")) {
                            if (data != null) {
                                if(trackParams != null){
                                    BuryPointBean buryPointBeanPaging = BuryUtils.createBean(trackParams.get("").toString(), "", "", PV_ID);
                                    SHEvent.sendPvEvent("" + timestamp, "" + log_time, createPageInfo(trackParams), buryPointBeanPaging);
                                    GlobalBuryManager.setGlobalBean(BuryUtils.createBeanWithSpm(trackParams.get("").toString(), spmC, spmD, scm, pageInfoBean, spm, PV_ID));
                                    spmC = "";
                                    spmD = "";
                                    PV_ID = AppUtils.generatePvId();
                                }
                                trackParams = data;
                            }
                        } else if (call.method.equals("trackEV")) {
                            LogUtils.i("trackEV=" + call.arguments.toString());
                            if (data != null) {
                                // Page info comes from the "info" sub-map of the same arguments.
                                PageInfoBean pageInfoBean = createPageInfo(data);
                                BuryPointBean buryPointBeanEvent = BuryUtils.createBean(data.get("").toString(), data.get("").toString(), data.get("").toString(), PV_ID);
                                SHEvent.sendEv(pageInfoBean, buryPointBeanEvent);
                            }

                        } else if (call.method.equals("trackAction")) {
                            LogUtils.i("trackAction=" + call.arguments.toString());
                            if (data != null) {
                                BuryPointBean buryPointBeanEvent_click = BuryUtils.createBean(data.get("").toString(), data.get("").toString(), data.get("").toString(), PV_ID);
                                // The data must contain "acode" and "info", because toString is
                                // called on both.
                                SHEvent.sendActionEventSimple(data.get("acode").toString(), buryPointBeanEvent_click, data.get("info").toString());
                            }

                        } else if (call.method.equals("")) {
                            LogUtils.i("" + call.arguments.toString());
                            // This branch needs non-null data, because it reads two values from it
                            // and passes them to setSpmcAndSpmd.
                            setSpmcAndSpmd(data.get("").toString(), data.get("").toString());
                        }

                    }
                });
    }

    private void setupFlutterView() {
        // The initial route is routeName plus the theme query; for example, "FollowAuthorList" in
        // day mode gives "FollowAuthorList?theme=light".
        flutterView = Flutter.createView(this, getLifecycle(), routeName + "?theme=" +
                (NightManager.getInstance().isNightMode() ? "dark" : "light"));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        flutterView.addFirstFrameListener(new FlutterView.FirstFrameListener() {
            @Override
            public void onFirstFrame() {
                flutterContainer.setVisibility(View.VISIBLE);
            }
        });
        flutterContainer.addView(flutterView, layoutParams);
    }

    private void initContainer() {
        // This must run before setupFlutterView, which adds the Flutter view to this container and
        // shows it on the first frame.
        flutterContainer = findViewById(R.id.flutter_about_container);
    }


    @Override
    public void buryPv() {
        if (trackParams != null) {
            BuryPointBean buryPointBeanPaging = BuryUtils.createBean(trackParams.get("").toString(), "", "", PV_ID);
            SHEvent.sendPvEvent("" + timestamp, "" + log_time, createPageInfo(trackParams), buryPointBeanPaging);
            GlobalBuryManager.setGlobalBean(BuryUtils.createBeanWithSpm(trackParams.get("").toString(), spmC, spmD, scm, pageInfoBean, spm, PV_ID));
            spmC = "";
            spmD = "";
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before popRoute, which hands back to the Flutter navigator instead of
        // finishing. In this class, finish is called only from the popBack handler.
        if (flutterView != null) {
            Intent intent = new Intent();
            intent.putExtra("followState", isFollowed);
            intent.putExtra(NEED_REFRESH, followChanged);
            setResult(-1, intent);
            flutterView.popRoute();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Reads the "info" sub-map of the tracking arguments, and any missing key becomes "". For
     * example, info {content_id: 42} gives content_id "42" and empty author_id, content_type and
     * content_title. Without "info", the bean is returned with its fields untouched.
     */
    private PageInfoBean createPageInfo(Map trackParam) {
        PageInfoBean pageInfoBean = new PageInfoBean();
        if (trackParam != null && trackParam.get("info") != null) {
            Map infoParam = (Map) trackParam.get("info");
            pageInfoBean.content_id = infoParam.get("content_id") == null ? "" : infoParam.get("content_id").toString();
            pageInfoBean.author_id = infoParam.get("author_id") == null ? "" : infoParam.get("author_id").toString();
            pageInfoBean.content_type = infoParam.get("content_type") == null ? "" : infoParam.get("content_type").toString();
            pageInfoBean.content_title = infoParam.get("content_title") == null ? "" : infoParam.get("content_title").toString();
        }
        return pageInfoBean;
    }

}
