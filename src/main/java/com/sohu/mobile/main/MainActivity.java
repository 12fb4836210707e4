/*
 * Hosts the app's four-page bottom-tab shell, and also runs the privacy prompt, the in-app update
 * download, the image viewer reporting, full-screen video and several startup network calls.
 * onCreate runs a fixed sequence: first the presenter and privacy check, then view setup, then tab
 * fragments placed in a ViewPager2 whose swiping is disabled. After that come deep-link dispatch,
 * the player, the receivers and background requests, and finally the tab named by the injected
 * extra. Tab taps arrive through the BottomTabView callbacks, which keep the pager, curFragment
 * and the bottom bar in step and share the clickTimes counter. EventBus subscribers and two
 * broadcast receivers feed progress, network and refresh state back into the same views. onDestroy
 * unregisters both receivers and hands the article WebView to WebViewPool.
 */
package com.sohu.mobile.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.core.network.callback.DownloadCallBack;
import com.core.network.callback.RequestListener;
import com.core.network.download.DownloadHelper;
import com.core.network.download.FileInfo;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.ui.imagewatch.GlideSimpleLoader;
import com.core.ui.imagewatch.ImageWatcher;
import com.core.ui.imagewatch.ImageWatcherBuryUtil;
import com.core.ui.imagewatch.ImageWatcherHelper;
import com.core.umshare.bean.ShareItem;
import com.core.umshare.bean.SharePostEvent;
import com.core.utils.ActivityStack;
import com.core.utils.AppUtils;
import com.core.utils.DataStoreUtil;
import com.core.utils.DensityUtils;
import com.core.utils.LogPrintUtils;
import com.core.utils.MainImageWatcherPointBury;
import com.core.utils.NotificationsUtils;
import com.core.utils.PrivacyUtils;
import com.core.utils.ReadNewsManager;
import com.core.utils.SPUtils;
import com.core.utils.ToastUtil;
import com.core.utils.event.PrivacyStatusEvent;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.live.common.CommonApplication;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.basemodule.fragment.BaseFragment;
import com.live.common.bean.HideBottomBarEvent;
import com.live.common.bean.ToDiaryEvent;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.mainpage.MainTab;
import com.live.common.bean.mainpage.PageStatus;
import com.live.common.bean.mainpage.response.PopUpVO;
import com.live.common.bean.mainpage.response.PushDialogResponse;
import com.live.common.bean.news.ArticleDataManager;
import com.live.common.bean.splash.SplashAdvertisingBean;
import com.live.common.bean.splash.SplashAdvertisingResponse;
import com.live.common.bean.usercenter.ArticleCollectionBean;
import com.live.common.broadcast.NetConnectivityReceiver;
import com.live.common.broadcast.NetStateEventMessage;
import com.live.common.constant.EventConsts;
import com.live.common.constant.NetworkConsts;
import com.live.common.init.InitManager;
import com.live.common.manager.ImageManager;
import com.live.common.manager.UserManager;
import com.live.common.util.BuildConfigUtils;
import com.live.common.util.DeviceUtil;
import com.live.common.util.SUVUtils;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.util.UserInfoUtils;
import com.live.common.web.jsBridge.TemplateManager;
import com.live.common.widget.permission.PermissionRationalDialog;
import com.live.common.widget.privacy.PrivacyDialog;
import com.core.utils.ScreenUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.telvira.common.mptc_common.AndroidEndFragment;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.jarvis.sdk.utils.LogUtils;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.view.PostEnterFragment;
import com.sohu.mainpage.fragment.CommonDialogFragment;
import com.sohu.mainpage.fragment.PushDialogFragment;
import com.sohu.mainpage.utils.AppLaunchTimeUtil;
import com.sohu.mobile.MainPagerAdapter;
import com.sohu.mobile.R;
import com.sohu.mobile.UserInfoResponse;
import com.sohu.mobile.constant.CommonConst;
import com.sohu.mobile.customview.BottomTabView;
import com.sohu.mobile.init.impl.JiGuangCompatOption;
import com.sohu.mobile.msgCenter.MsgCenterManager;
import com.sohu.mobile.presenter.MainPresenter;
import com.sohu.mobile.push.manager.PushDispatcher;
import com.sohu.mobile.response.CopyRightResponse;
import com.sohu.mobile.response.LikeOptionResponse;
import com.sohu.mobile.view.IMainView;
import com.sohu.mobile.widget.LikeCollectFragment;
import com.sohu.news.BaseWebView;
import com.sohu.news.WebViewPool;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SHPushTask;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.usercenter.model.BrowsingHistoryAddAuthorIdModel;
import com.sohu.usercenter.utils.UCDateUtils;
import com.sohu.usercenter.view.fragment.UCFragment;
import com.sohu.video.player.VideoPlayerManager;
import com.sohu.video.player.VideoPlayerView;
import com.sohu.video.view.fragment.VideoHomeFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Route entry activity whose Hilt-generated base supplies injection. It implements the presenter's
 * view callbacks, bottom-tab clicks, the save-picture dialog buttons and the image viewer's
 * long-press, page and state listeners, so all of them land in this one object and share its
 * fields.
 */
@Action(path = "sohu://com.sohu.mobile/mainpage/main_page")
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements IMainView,
        BottomTabView.OnBottomTabClickListener, View.OnClickListener, ImageWatcher.OnPictureLongPressListener,
        ViewPager.OnPageChangeListener, ImageWatcher.OnStateChangedListener {


    private static List<String> channels = new ArrayList<>();

    /**
     * Set once the like/collect panel is added; while that panel is attached, onBackPressed
     * ignores the back key.
     */
    public LikeCollectFragment collectFragment;
    private boolean confirmPrivacy = false;

    /**
     * Compared with the wake_up query value in buryPointByWakeUp.
     */
    public static final String MOBILE_SOHU = "mobile_sohu";

    static {
        channels.add("official");
        channels.add("put_desk_main");
        channels.add("put_desk_channel");
        channels.add("put_desk_detail");
        channels.add("put_desk_sub_channel");
        channels.add("put_desk_author_page");
        channels.add("put_desk_news_comments");
        channels.add("put_desk_pics_comments");
        channels.add("put_desk_main_float");
        channels.add("put_desk_main_popwindow");
        channels.add("put_desk_detail_banner");
        channels.add("perpetual calendar");
        channels.add("offline_promotion");
        channels.add("mad_promotion");
        channels.add("put_desk_subject");
        channels.add("put_desk_pcad");
        channels.add("put_desk_detail_button");

    }

    /**
     * Preference key: once it is true, requestStorage returns at once. Agreeing in the privacy
     * dialog resets it to false, so the permission requests can run again.
     */
    public static final String HAS_REQUEST_PERMISSIONS = "HAS_REQUEST_PERMISSIONS";
    /**
     * Request codes given to ActivityCompat.requestPermissions; onRequestPermissionsResult does
     * not branch on them and only dismisses the rationale dialog.
     */
    public static final int CODE_RESULT_STORAGE = 10000;
    public static final int CODE_RESULT_PHONE_STATE = 10002;

    /**
     * Action string that ties the update download to its receiver. onStartDownloadApp gives it to
     * DownloadHelper as the task action, and initUpdateReceiver registers receiver for it.
     */
    private static final String APP_UPDATE_ACTION = "download_helper_first_action";
    /**
     * These tip texts double as download state. The click handlers in showAppUpdateDialog and
     * autoDownloadApk compare the tip label's text with them, so a changed text must stay in step
     * with changeAppUpdateUI.
     */
    private static final String WAIT_NET = "等待网络";
    private static final String LOADING_TIP = "正在下载";
    private static final String COMPLETE_TIP = "点击安装";
    private static final String FAIL_TIP = "下载失败，点击重试";

    /**
     * Pager positions. They match the order in which initOriginTabs adds fragments (main page,
     * video, view point, personal zone) and the names buryPointTab reports for them.
     */
    private final int TAB_INDEX_0 = 0;
    private final int TAB_INDEX_1 = 1;
    private final int TAB_INDEX_2 = 2;
    private final int TAB_INDEX_3 = 3;
    /**
     * Last image-viewer page seen. -1 means the viewer has just opened or closed, so
     * pagerSwitchBuryPoint skips the first selection.
     */
    private int oldPagerPosition = -1;
    /**
     * Read once in initImageWatcher: true gives the viewer a top offset of 0, false offsets it by
     * the status bar height.
     */
    public boolean isTranslucentStatus = false;
    private FrameLayout videoFullScreen;
    private ViewPager2 viewPager;
    private MainPagerAdapter mainPagerAdapter;
    /**
     * Both lists are created with capacity 4 in initView. bindFragments fills fragmentList, which
     * the TAB_INDEX constants index, so it must hold four entries before any onIndexNClick runs.
     */
    private List<Fragment> fragmentList;
    private List<MainTab> tabList;
    private BottomTabView bottomTabView;
    private MainPresenter mainPresenter;
    /**
     * Fragment of the selected tab; onResume compares it with mainPageFragment to decide whether
     * the push prompt may run.
     */
    private Fragment curFragment;
    private Fragment mainPageFragment;
    private Fragment videoHomeFragment;
    private Fragment viewPointFragment;
    private Fragment ucFragment;
    private UserManager userManager;
    private VideoPlayerManager videoPlayerManager;
    private View updateContainer;
    private ImageView updateBgImg;
    private TextView updateBtn;
    private TextView updateTitle;
    private TextView updateContentMsg;
    private TextView updateContentTip;
    private RelativeLayout updateProgressContaner;
    private ImageView updateProgressRefresh;
    private TextView updateProgressDownloadTip;
    private TextView updateProgressDownloadSize;
    private ProgressBar updateProgress;
    private View updateFlowContainer;
    private TextView updateFlowTip;
    private TextView updateFlowCancel;
    private TextView updateFlowEnsure;
    /**
     * Fixed target file for the update download; initUpdateReceiver deletes any leftover copy at
     * start.
     */
    private File appDownloadFile;
    /**
     * Checked by autoDownloadApk before resuming a download, and dismissed on exit in
     * onBackPressed.
     */
    private AlertDialog updateDialog;
    private DownloadHelper mDownloadHelper;
    public FrameLayout flArticle;
    public BaseWebView webArticle;
    /**
     * Holds the last transaction used to add the like/collect panel.
     */
    public FragmentTransaction fragmentTransaction;
    private ImageWatcherHelper imageWatcherHelper;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long firstTime;
    private ProgressBar webLoadProgressBar;


    /**
     * The update download starts only when this is non-empty.
     */
    private String appDownloadUrl = "";
    private String appSize = "";
    /**
     * Set once the user accepts downloading over mobile data, so later attempts skip the
     * confirmation panel.
     */
    private boolean useFlowToDownload = false;

    private NetConnectivityReceiver connectivityReceiver;

    /**
     * Null until a permission is requested; holds only the most recent rationale dialog.
     */
    @Nullable
    private PermissionRationalDialog permissionDialog;
    private PrivacyDialog privacyDialog;


    // Tracks a sequence of tab taps; the tenth step opens the build info dialog.
    private int clickTimes;

    /**
     * Route extras filled by Actions.inject in onCreate and onNewIntent; -1 means no target.
     * showTargetTab consumes targetTabIndex and resets it to -1.
     */
    @Extra
    public Integer targetTabIndex = -1;

    @Extra
    public Integer scrollTo = -1;


    /**
     * Preference key that defaults to true; initLikeCollectFragment sets it to false once the
     * like/collect panel has been added.
     */
    private final String SHOW_COLLECT_DIALOG = "show_collect_dialog";

    /**
     * Listener handed to the player in initPlayer. Back and full-screen taps from the player go
     * into the same full-screen switching used by the back key and by rotation.
     */
    private VideoPlayerView.VideoButtonClick videoButtonClick = new VideoPlayerView.VideoButtonClick() {
        @Override
        public void onBackClick() {
            onBackPressVideo();
        }

        @Override
        public void onFullScreenClick() {

            // The whole chain must be non-null before toggling, because portraitVideoScaleBtnClick
            // dereferences the player view.
            if (videoFullScreen != null) {
                if (VideoPlayerManager.getInstance() != null) {
                    if (VideoPlayerManager.getInstance().getPlayerView() != null) {
                        portraitVideoScaleBtnClick();
                    }

                }
            }

        }

        @Override
        public void onMoreClick() {

        }
    };


    /**
     * Receives progress broadcasts for the update download; it is registered in initUpdateReceiver
     * and unregistered in onDestroy. A missing FileInfo extra arrives as null, which
     * updateAppDownloadProgress ignores.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case APP_UPDATE_ACTION:
                    FileInfo f = (FileInfo) intent.getSerializableExtra("extra_intent_download");
                    updateAppDownloadProgress(f);
                    break;
            }
        }
    };

    /**
     * Switches to the view point tab when onNewIntent gets a goto value of 3. It follows the same
     * clickTimes rule as onIndex2Click, but it neither reloads the page nor resets the bottom-bar
     * refresh state.
     */
    private void gotoWatchFocusTab() {
        buryPointTab(this.viewPager.getCurrentItem(), TAB_INDEX_2);
        if (clickTimes == 3 || clickTimes == 4 || clickTimes == 5) {
            clickTimes++;
        } else {
            clickTimes = 0;
        }
        curFragment = fragmentList.get(TAB_INDEX_2);
        bottomTabView.selectTab(TAB_INDEX_2);
        this.viewPager.setCurrentItem(TAB_INDEX_2, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.mainCreateTime = System.currentTimeMillis();
        Actions.inject(this);
        isMain = true;
        super.onCreate(savedInstanceState);
        SPM_B = "home";

        setContentView(R.layout.activity_main);

        mainPresenter = new MainPresenter(this, PV_ID);
        showPrivacyDialog();
        userManager = UserManager.getInstance();
        statusBarImmerse();
        initSpotlight();
        initView();
        initData();
        Intent intent = getIntent();
        gotoTargetPage(intent, true);
        initPlayer();
        registerNetReceiver();
        getAdvertisingData();
        initUpdateReceiver();
        MsgCenterManager.INSTANCE.start(this);
        addArticleCollection();

        buryNotification();

        refreshToken();

        initCopyRight();

        // Reports the font scale five seconds after start.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                try {
                    params.put("times", getResources().getConfiguration().fontScale);
                } catch (JSONException e) {
                    // JSONObject.put rejects NaN and infinite numbers; such a font scale would
                    // surface here as a RuntimeException on the main looper.
                    throw new RuntimeException(e);
                }
                SHEvent.sendActionEventSimple("10309", currentBury, params.toString());
            }
        }, 5000);

        showTargetTab();

        initNotificationDialog();
    }


    /**
     * Asks the status endpoint for two feature switches and stores them as booleans. Only the
     * exact text "true" counts, so a missing or different value stores false. Without a successful
     * response nothing is written and the earlier values stay.
     */
    private void initSpotlight() {
        NetworkClient
                .newGet("common/status")
                .withBaseUrl(NetworkConsts.APP_URL)
                .execute(this,PageStatus.class, new RequestListener<PageStatus>() {
                    @Override
                    public void onSuccess(PageStatus response) {
                        if(response != null && response.getData() != null){
                            SPUtils.put2("showSpotlight", "true".equals(response.getData().getShowSpotLight()));
                            SPUtils.put2("showWorldCup", "true".equals(response.getData().getShowWorldCup()));
                        }
                    }
                });

    }

    /**
     * AppUtils is filled from the stored values, with built-in defaults on first run. The request
     * only refreshes the store, so new text reaches AppUtils on the next launch.
     */
    private void initCopyRight() {
        AppUtils.copyRight = DataStoreUtil.INSTANCE.getString("copy_right", "Copyright \u00a9 2024 Example Media All Rights Reserved.");
        AppUtils.recordNo = DataStoreUtil.INSTANCE.getString("record_no", "\u5907\u6848\u53f7\uff1a\u4eacICP\u8bc1030367\u53f7-32A");
        AppUtils.recordUrl = DataStoreUtil.INSTANCE.getString("record_url", "https://beian.miit.gov.cn");
        NetworkClient
                .newGet("lt-app/appInfo/dorbeLioConfig.json")
                .withBaseUrl(NetworkConsts.STATICS_URL)
                .execute(this, CopyRightResponse.class, new RequestListener<CopyRightResponse>() {
            @Override
            public void onSuccess(CopyRightResponse response) {
                if (response != null && response.getData() != null) {
                    DataStoreUtil.INSTANCE.putString("copy_right", response.getData().getCopyright());
                    DataStoreUtil.INSTANCE.putString("record_no", response.getData().getRecordNo());
                    DataStoreUtil.INSTANCE.putString("record_url", response.getData().getRecordUrl());
                }
            }
        });
    }

    /**
     * Marks the main activity as existing; onDestroy clears the mark. Tab setup and the browser
     * wake-up check run only when an intent is present.
     */
    private void initData() {
        CommonApplication.getInstance().isMainActivityExist = true;
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The stored tab list is read here, and initLocalOrOriginTabs then builds the fixed set of
        // four pages.
        tabList = userManager.getLocalTabList();
        initLocalOrOriginTabs(tabList);

        weakUpByBrowserWithIntent(intent);
    }

    private void initLocalOrOriginTabs(List<MainTab> tabList) {
        initOriginTabs();
    }

    /**
     * Creates one cached-engine Flutter fragment per tab, in pager order 0 to 3, and adds each to
     * the adapter. TAB_INDEX_0 to TAB_INDEX_3 and buryPointTab rely on this order. bindFragments
     * then copies the fragments into fragmentList and shows tab 0.
     */
    private void initOriginTabs() {
        mainPageFragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(AndroidEndFragment.class).url("sohu://com.telvira.home/main_page").urlParams(new HashMap<>()).build();
        mainPagerAdapter.addFragment(mainPageFragment);

        videoHomeFragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(AndroidEndFragment.class).url("sohu://com.sohu.mobile/video").urlParams(new HashMap<>()).build();
        mainPagerAdapter.addFragment(videoHomeFragment);

        viewPointFragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(AndroidEndFragment.class).url("sohu://com.telvira.view_point/tab").urlParams(getParamMap()).build();
        mainPagerAdapter.addFragment(viewPointFragment);

        // The personal-zone page gets the common parameters plus the current user id, page marker
        // 1 and index 0.
        Map<String, Object> params = getParamMap();
        params.put("fromUserId", SHMUserInfoUtils.getUserId());
        params.put("fromPage", 1);
        params.put("index", 0);
        ucFragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(AndroidEndFragment.class).url("sohu://com.sohu.mobile/user/personal_zone").urlParams(params).build();
        mainPagerAdapter.addFragment(ucFragment);
        bindFragments();
    }

    /**
     * Builds a fresh map on each call, so callers can add entries without affecting other tabs.
     * Example: with no stored user, userId is "" and token is whatever getAccessToken returns. did
     * and suv both carry the same value from SUVUtils.
     */
    private Map<String, Object> getParamMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("os", "android");
        params.put("name", "recommend");
        params.put("brand", Build.BRAND);
        params.put("appVersion", BuildConfigUtils.flavor);
        params.put("appId", "100015");
        params.put("did", SUVUtils.getOrCreateSuv());
        params.put("suv", SUVUtils.getOrCreateSuv());
        if (SHMUserInfoUtils.getUserInfo() == null) {
            params.put("userId", "");
        } else {
            params.put("userId", SHMUserInfoUtils.getUserInfo().userId);

        }
        params.put("token", SHMUserInfoUtils.getAccessToken());
        params.put("appName", DeviceUtil.getInstance().getAppName());
        //UA
        params.put("ua", System.getProperty("http.agent"));
        params.put("from", 1);
        // mid
        params.put("mid", "");
        // pid
        params.put("pid", "");
        return params;
    }

    /**
     * Called at the start of each of the onIndex0Click to onIndex3Click handlers.
     */
    private void getUserInfo() {
        NetworkClient.newGet("v3/uc/user/info").withBaseUrl(NetworkConsts.UIS_URL)
                .addParam("appId", "100015")
                .addParam("device", "android")
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .execute(this, UserInfoResponse.class, new RequestListener<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {

            }
        });
    }

    /**
     * Tab setup driven by tabList: it sets each tab icon by title, then builds the fragments by
     * type. The bottom bar's image list must be at least as long as tabList.
     */
    private void initLocalTabs() {

        for (int i = 0; i < tabList.size(); i++) {
            ImageManager.getInstance().setTabIcon(tabList.get(i).getTitle(), bottomTabView.gettabImgList().get(i));
        }
        initFrags(tabList);
    }

    /**
     * Type 1 is the main page, 3 is video, 4 is the personal centre, and 0 and 5 are the view
     * point page. Type 2 and unknown types add no fragment, so the pager can hold fewer pages than
     * there are tabs, and the later pages shift down by one.
     */
    private void initFrags(List<MainTab> bottomTabList) {
        Fragment fragment;
        bottomTabView.setTabsName(bottomTabList);
        for (int i = 0; i < bottomTabList.size(); i++) {
            switch (bottomTabList.get(i).getType()) {
                case 0:
                case 5:
                    Map<String, Object> params = getParamMap();
                    fragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(AndroidEndFragment.class).url("sohu://com.telvira.view_point/tab").urlParams(params).build();
                    viewPointFragment = fragment;
                    mainPagerAdapter.addFragment(fragment);
                    break;
                case 1:
                    fragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(AndroidEndFragment.class).url("sohu://com.telvira.home/main_page").urlParams(new HashMap<>()).build();
                    mainPagerAdapter.addFragment(fragment);
                    mainPageFragment = fragment;
                    break;
                case 2:

                    break;
                case 3:
                    fragment = new VideoHomeFragment();
                    mainPagerAdapter.addFragment(fragment);
                    videoHomeFragment = fragment;
                    break;
                case 4:
                    fragment = new UCFragment();
                    mainPagerAdapter.addFragment(fragment);
                    ucFragment = fragment;
                    break;
                default:
                    break;
            }
        }

        bindFragments();
    }

    /**
     * setOffscreenPageLimit(3) keeps three pages on each side, which with four pages keeps all of
     * them alive. Tab 0 is selected in both the pager and the bottom bar, and curFragment is set
     * to match.
     */
    private void bindFragments() {
        fragmentList.addAll(mainPagerAdapter.getFragments());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mainPagerAdapter);
        viewPager.setCurrentItem(TAB_INDEX_0, false);
        curFragment = fragmentList.get(TAB_INDEX_0);
        bottomTabView.selectTab(TAB_INDEX_0);
    }


    /**
     * There are three outcomes. If consent was never given and the last prompt is more than 30
     * days old, the dialog shows and the user's choice decides initialization. Otherwise, whether
     * the user agreed or refused recently, initialization runs at once with the stored answer.
     * Every path records the privacy time for the launch-time report before initAfterCheckPrivacy.
     */
    private void showPrivacyDialog() {
        boolean agreePrivacy = PrivacyUtils.isPrivacyAgreed();
        // Shows the dialog again when the last prompt is more than 30 days old.
        if (!agreePrivacy && Math.abs(System.currentTimeMillis() - PrivacyUtils.getPrivacyShowTime()) > 2592000000L) {
            privacyDialog = new PrivacyDialog(this, new PrivacyDialog.OnPrivacyClickListener() {
                @Override
                public void onAgree() {
                    PrivacyUtils.agreePrivacy();
                    // Clearing this flag lets requestStorage ask for permissions after consent.
                    SPUtils.put2(HAS_REQUEST_PERMISSIONS, false);
                    AppLaunchTimeUtil.PrivacyDialogTime = System.currentTimeMillis();
                    AppLaunchTimeUtil.isPrivacyDialogShow = true;
                    AppLaunchTimeUtil.recordAppLaunchTime(getCurrentBuryBean());
                    initAfterCheckPrivacy(true);
                }

                @Override
                public void onRefuse() {
                    PrivacyUtils.disagreePrivacy();
                    AppLaunchTimeUtil.PrivacyDialogTime = System.currentTimeMillis();
                    AppLaunchTimeUtil.isPrivacyDialogShow = true;
                    AppLaunchTimeUtil.recordAppLaunchTime(getCurrentBuryBean());
                    initAfterCheckPrivacy(false);
                }
            });
            privacyDialog.showPrivacyTip();
        } else {
            AppLaunchTimeUtil.PrivacyDialogTime = System.currentTimeMillis();
            AppLaunchTimeUtil.isPrivacyDialogShow = false;
            AppLaunchTimeUtil.recordAppLaunchTime(getCurrentBuryBean());
            initAfterCheckPrivacy(agreePrivacy);
        }
    }

    /**
     * SDK setup through InitManager runs only after consent. The pop-up request and the
     * like/collect panel run in either case.
     */
    private void initAfterCheckPrivacy(boolean agreePrivacy) {
        Runnable initRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };

        if (agreePrivacy) {
            InitManager.instance.init("FIRST_PAGE",getApplication(),initRunnable,null);
        }

        // The pop-up request's answer comes back through getCommonDialogSucceeded.
        mainPresenter.requestPopUp(BuryUtils.createBean("home", "0", "0", PV_ID), PV_ID);
        initLikeCollectFragment();
    }

    /**
     * Shows the like/collect panel at most once per install. The flag is cleared only after a
     * non-empty config arrives, so an empty or failed response leaves it true and the next launch
     * asks again. When the flag is already false, AppUtils.likeCollectShown is set so other code
     * can treat the panel as done.
     */
    private void initLikeCollectFragment() {
        if (SPUtils.getBoolean2(SHOW_COLLECT_DIALOG, true)) {
            NetworkClient
                    .newGet("cis/bp/config")
                    .withBaseUrl(NetworkConsts.APP_URL)
                    .addParam("spm", "smshwap.like.option")
                    .addHeader("pvId", UserInfoUtils.createTimeId20())
                    .execute(this, LikeOptionResponse.class,
                    new RequestListener<LikeOptionResponse>() {
                        @Override
                        public void onSuccess(LikeOptionResponse response) {
                            if (response != null && response.getData() != null) {
                                if (response.getData().size() > 0) {
                                    FragmentManager fragmentManager = getSupportFragmentManager();
                                    LikeCollectFragment likeCollectFragment = new LikeCollectFragment(response);
                                    MainActivity.this.collectFragment = likeCollectFragment;
                                    fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.add(R.id.root, likeCollectFragment, "collectFragment");
                                    // commitAllowingStateLoss is used because the response can
                                    // arrive after onSaveInstanceState, when a plain commit would
                                    // throw.
                                    fragmentTransaction.commitAllowingStateLoss();
                                    SPUtils.put2(SHOW_COLLECT_DIALOG, false);
                                }
                            }
                        }
                    });
        } else {
            AppUtils.likeCollectShown = true;
        }

    }


    /**
     * ImmersionBar sets a black navigation bar; changeStatusBar calls this again after the image
     * viewer opens.
     */
    private void statusBarImmerse() {
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
    }


    /**
     * Pager swiping is disabled, so pages change only through the tab handlers calling
     * setCurrentItem. The adapter is created here and filled later in initData.
     */
    private void initView() {
        fragmentList = new ArrayList(4);
        tabList = new ArrayList<>(4);

        bottomTabView = findViewById(R.id.tab_bottom_container);
        bottomTabView.setOnBottomTabClickListener(this);

        videoFullScreen = findViewById(R.id.main_video_full_screen);
        webLoadProgressBar = findViewById(R.id.web_load_progressbar);
        viewPager = findViewById(R.id.main_activity_view_pager);
        viewPager.setUserInputEnabled(false);
        mainPagerAdapter = new MainPagerAdapter(this);
        initImageWatcher();
        initWebview();
    }

    /**
     * The WebView is wrapped in a MutableContextWrapper, whose base context can be swapped.
     * onDestroy hands the view to WebViewPool together with the application context. The bundled
     * article page loads right away, and the view is added to its frame first.
     */
    private void initWebview() {
        flArticle = findViewById(R.id.main_web_article);
        webArticle = new BaseWebView(new MutableContextWrapper(this));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webArticle.setLayoutParams(lp);
        WebSettings settings = webArticle.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setGeolocationEnabled(false);

        webArticle.setScrollbarFadingEnabled(false);
        webArticle.setVerticalScrollBarEnabled(false);
        webArticle.setHorizontalScrollBarEnabled(false);
        webArticle.setScrollContainer(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webArticle.setNestedScrollingEnabled(false);
        }
        flArticle.addView(webArticle);

        System.currentTimeMillis();
        webArticle.loadUrl("file:///android_asset/html/article_text_index.html");
        webArticle.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true tells the platform the app has handled the lost render process, so
            // the app process is not killed; this WebView instance can no longer be used after
            // that.
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                return true;
            }
        });

    }

    /**
     * The image viewer reports to this activity for long-press, open/close state and page changes.
     * These drive the save dialog and the reporting methods below. Missing pictures show
     * error_picture.
     */
    private void initImageWatcher() {
        imageWatcherHelper = ImageWatcherHelper
                .with(this, new GlideSimpleLoader())
                .setTranslucentStatus(isTranslucentStatus ? 0 : ScreenUtils.getStatusBarHeight(this))
                .setErrorImageRes(R.drawable.error_picture);
        imageWatcherHelper.setOnPictureLongPressListener(this);
        imageWatcherHelper.addOnStateChangedListener(this);
        imageWatcherHelper.setOnPageChangeListener(this);
    }

    /**
     * The full-screen flag set here is cleared again in onPause. The player may follow the device
     * rotation only when getRotationStatus returns 1. The push prompt is tried only while the main
     * page tab is current.
     */
    @Override
    public void onResume() {
        super.onResume();
        changeStatusbarByNightMode();
        VideoPlayerManager.getInstance().setFullScreen(true);
        if (VideoPlayerManager.getInstance().getPlayerView() != null) {
            VideoPlayerManager.getInstance().getPlayerView().setSystemAllowChangeOrientation(getRotationStatus(getApplicationContext()) == 1);
        }

        MsgCenterManager.INSTANCE.updateUnreadCounts(this);
        if (AppUtils.canShowPushDialog && curFragment == mainPageFragment) {
            initPushEvent();
        }

    }

    // Offers the push permission dialog at most once every three days.
    private void initPushEvent() {
        if (NotificationsUtils.isNotificationsEnabled(this)) {
            return;
        }
        // Example: shown at time T and checked at T plus 71 hours gives false; from T plus 72
        // hours it gives true. A first run reads 0 and always passes.
        long hisTime = SPUtils.getLong2("show_push_dialog", 0L);
        long currentTime = System.currentTimeMillis();
        boolean showPush = currentTime - hisTime >= 1000 * 60 * 60 * 72;
        if (showPush) {
            NetworkClient.newGet("cis/bp/config").withBaseUrl(NetworkConsts.APP_URL)
                    .addParam("spm", "smshwap.home.push-popup")
                    .addHeader("pvId", UserInfoUtils.createTimeId20())
                    .execute(this, PushDialogResponse.class, new RequestListener<PushDialogResponse>() {
                @Override
                public void onSuccess(PushDialogResponse response) {
                    if (response != null && response.getData() != null) {
                        if (response.getData().size() > 0) {
                            // Clearing the flag stops onResume and onIndex0Click from asking again
                            // in this process. Only the first config entry is shown, and the show
                            // time is saved for the 72-hour check.
                            AppUtils.canShowPushDialog = false;
                            PushDialogFragment pushDialogFragment = new PushDialogFragment(response.getData().get(0), PV_ID);
                            pushDialogFragment.show(MainActivity.this.getSupportFragmentManager(), "push");
                            SPUtils.put2("show_push_dialog", System.currentTimeMillis());
                            SHEvent.sendEv(null, BuryUtils.createBean("home", "push-popup", "0", PV_ID));
                        }
                    }
                }
            });
        }
    }


    /**
     * Asks at most once while the flag is set. Storage comes first, and phone state is requested
     * only when storage is already granted, because the storage result does not go on to the
     * phone-state request.
     */
    private void requestStorage() {
        if (SPUtils.getBoolean2(HAS_REQUEST_PERMISSIONS, false)) {
            return;
        } else {
            SPUtils.put2(HAS_REQUEST_PERMISSIONS, true);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The rationale dialog shows alongside the system prompt and is dismissed in
            // onRequestPermissionsResult.
            permissionDialog = new PermissionRationalDialog(this);
            permissionDialog.showRationale(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_RESULT_STORAGE);
        } else {
            requestPhoneState();
        }
    }

    private void requestPhoneState() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionDialog = new PermissionRationalDialog(this);
            permissionDialog.showRationale(new String[]{Manifest.permission.READ_PHONE_STATE});
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, CODE_RESULT_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    /**
     * Makes sure the download folder exists under the app's internal files, removes an old apk so
     * each download starts from nothing, then registers the progress receiver.
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
     */
    private void initUpdateReceiver() {
        String download = getApplicationContext().getFilesDir().getPath() + "/Download/apk";
        File dir = new File(download);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String localFile = download + "/dorbeLio.apk";
        appDownloadFile = new File(localFile);
        if (appDownloadFile.exists()) {
            appDownloadFile.delete();
        }


        mDownloadHelper = DownloadHelper.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction(APP_UPDATE_ACTION);
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Makes the dialog window full width, content height and anchored to the bottom, with a white
     * background. A null view keeps the existing content.
     */
    private void setBottomDialog(AlertDialog sipDialog, View dialogViewByDataBinding) {
        Window window = sipDialog.getWindow();
        if (window != null) {
            if (dialogViewByDataBinding != null) {
                window.setContentView(dialogViewByDataBinding);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setAttributes(params);
        }
    }

    /**
     * targetTabIndex is reset after use, so a later onNewIntent without the extra does not switch
     * tabs again. scrollTo only takes effect when a target tab is also given.
     */
    private void showTargetTab() {
        if (targetTabIndex != null && targetTabIndex != -1) {
            if (bottomTabView != null) {
                bottomTabView.clickTab(targetTabIndex);
                if (scrollTo != null && scrollTo != -1) {
                    Actions.build("sohu://com.telvira.mobile/user_center/scroll")
                            .withContext(this)
                            .withInt("scrollTo", scrollTo)
                            .navigationWithoutResult();
                }
            }
            targetTabIndex = -1;
        }


    }

    /**
     * Builds the update dialog and wires its controls. The tip label's text is the state: FAIL_TIP
     * retries, COMPLETE_TIP installs, and any other text does nothing. The flow panel asks before
     * using mobile data: cancel returns to the main panel, and ensure remembers consent and starts
     * the download.
     */
    private void showAppUpdateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.style_ios);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_app_update_tip, null);
        updateContainer = view.findViewById(R.id.app_update_container);
        updateBgImg = view.findViewById(R.id.app_update_img);
        updateBtn = view.findViewById(R.id.app_update_btn);
        updateTitle = view.findViewById(R.id.app_update_title);
        updateContentMsg = view.findViewById(R.id.app_update_content_msg);
        updateContentTip = view.findViewById(R.id.app_update_content_tip);
        updateProgressContaner = view.findViewById(R.id.app_update_progress_container);
        updateProgressRefresh = view.findViewById(R.id.app_update_progress_refresh_img);
        updateProgressDownloadTip = view.findViewById(R.id.app_update_progress_download_text_tip);
        updateProgressDownloadSize = view.findViewById(R.id.app_update_progress_download_size);
        updateProgress = view.findViewById(R.id.app_update_progress_flow_progress);
        updateFlowContainer = view.findViewById(R.id.app_update_flow_container);
        updateFlowTip = view.findViewById(R.id.app_update_flow_tip);
        updateFlowCancel = view.findViewById(R.id.app_update_flow_cancel);
        updateFlowEnsure = view.findViewById(R.id.app_update_flow_ensure);

        // The main button first fills the data-size warning, then chooses between wifi and
        // mobile-data handling in onPreDownloadApp.
        updateBtn.setOnClickListener(v -> {
            setApkSizeTip(appSize);
            onPreDownloadApp();

        });
        updateProgressRefresh.setOnClickListener(v -> {
            onStartDownloadApp();
        });
        updateProgressContaner.setOnClickListener(v -> {
            // The whole progress row installs once the tip reads COMPLETE_TIP.
            if (COMPLETE_TIP.equals(updateProgressDownloadTip.getText())) {
                startInstallApp(appDownloadFile);
            }

        });
        updateProgressDownloadTip.setOnClickListener(v -> {
            CharSequence str = updateProgressDownloadTip.getText();
            if (FAIL_TIP.equals(str)) {
                onStartDownloadApp();
            } else if (COMPLETE_TIP.equals(str)) {
                startInstallApp(appDownloadFile);
            }
        });
        updateFlowCancel.setOnClickListener(v -> {
            if (updateFlowContainer != null) {
                updateFlowContainer.setVisibility(View.GONE);
            }
            if (updateContainer != null) {
                updateContainer.setVisibility(View.VISIBLE);
            }
        });
        // Consent is stored before the download starts, so a retry through onPreDownloadApp skips
        // this panel.
        updateFlowEnsure.setOnClickListener(v -> {
            useFlowToDownload = true;
            onStartDownloadApp();

            if (updateContainer != null) {
                updateContainer.setVisibility(View.VISIBLE);
            }
            if (updateFlowContainer != null) {
                updateFlowContainer.setVisibility(View.GONE);
            }

        });

        // Not cancelable, so back presses and outside taps leave it open; onBackPressed dismisses
        // it on exit.
        updateDialog = builder.create();
        updateDialog.setCancelable(false);
        updateDialog.show();

        Window window = updateDialog.getWindow();
        if (window == null) {
            return;
        }
        // The layout is set after show() because the dialog builds its own content during show;
        // setting it afterwards replaces that content. The width is fixed at 281 dp.
        window.setContentView(view);
        window.setWindowAnimations(R.style.ios_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(281);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    /**
     * Updates the icon of every tab whose title matches, so duplicate titles all change. No match,
     * or an empty list, changes nothing.
     */
    private void setBottomTabIcon(String title) {
        if (tabList == null || tabList.size() == 0) {
            return;
        }
        for (int i = 0; i < tabList.size(); i++) {
            if (title.equals(tabList.get(i).getTitle())) {
                ImageManager.getInstance().setTabIcon(tabList.get(i).getTitle(), bottomTabView.gettabImgList().get(i));
            }
        }
    }


    // Shows build info and the push device token.
    private void showSth() {
        // The ten-tap sequence in onIndex0Click opens this dialog. The confirm button copies the
        // push id to the clipboard, shows a toast and closes the dialog.
        Dialog dialog = new Dialog(this, R.style.style_ios);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_general, null);
        TextView title = view.findViewById(R.id.dialog_title);

        title.setText("");
        TextView content = view.findViewById(R.id.dialog_content);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BuildConfig").append("\n");
        stringBuilder.append("APPLICATION_ID:").append("com.sohu.mobile").append("\n");
        stringBuilder.append("BUILD_TYPE:").append("release").append("\n");
        stringBuilder.append("CHANNEL:").append(WalleChannelReader.getChannel(getApplicationContext())).append("\n");
        stringBuilder.append("VERSION_CODE:").append("125092510").append("\n");
        stringBuilder.append("VERSION_NAME:").append("6.4.34").append("\n");
        stringBuilder.append("DEVICE_TOKEN:").append(userManager.getPushId());
        content.setText(stringBuilder.toString());
        TextView confirmBtn = view.findViewById(R.id.dialog_confirm_btn_tv);
        confirmBtn.setText("\u590d\u5236device token");
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clipData = ClipData.newPlainText("url", userManager.getPushId());
                if (cmb != null) {
                    cmb.setPrimaryClip(clipData);
                }
                showText("device_token\u5df2\u590d\u5236");
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();

    }


    /**
     * Reads four optional fields from a JSON string. optString gives "" for a missing key, so each
     * view keeps its text unless a non-empty value arrives and the view is already bound. Invalid
     * JSON is logged and the dialog still opens; an empty string returns without opening it.
     */
    private void changeUpdateDialogInfo(String version) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(version);
            String ut = obj.optString("title");
            String content = obj.optString("content");
            String mateText = obj.optString("mateText");
            String buttonText = obj.optString("buttonText");
            if (!TextUtils.isEmpty(ut)) {
                if (updateTitle != null) {
                    updateTitle.setText(ut);
                }
            }
            if (!TextUtils.isEmpty(content)) {
                if (updateContentMsg != null) {
                    updateContentMsg.setText(content);
                }
            }
            if (!TextUtils.isEmpty(mateText)) {
                if (updateContentTip != null) {
                    updateContentTip.setText(mateText);
                }
            }
            if (!TextUtils.isEmpty(buttonText)) {
                if (updateBtn != null) {
                    updateBtn.setText(buttonText);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showAppUpdateDialog();
    }

    /**
     * A times value of 0 means no daily cap: the dialog shows on every call.
     */
    @Override
    public void getCommonDialogSucceeded(PopUpVO popUpVO) {
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment(popUpVO);
        if (popUpVO.getData().getTimes() == 0) {
            commonDialogFragment.show(getSupportFragmentManager(), "common");
        } else {
            long day = System.currentTimeMillis() / CommonConst.ONE_DAY_MILLIS;
            // The show day is stored as whole days since the epoch. On the very first read, the
            // default equals today, so the else branch runs with a count of 0 and the dialog shows
            // once. On a new day the count restarts at 1; within the same day the count is
            // checked against getTimes().
            if (DataStoreUtil.INSTANCE.getLong("dialog_show_time", day) != day) {
                DataStoreUtil.INSTANCE.putLong("dialog_show_time", day);
                DataStoreUtil.INSTANCE.putInt("dialog_show_count", 1);
                commonDialogFragment.show(getSupportFragmentManager(), "common");
            } else {
                int count = DataStoreUtil.INSTANCE.getInt("dialog_show_count", 0);
                // Example: with times = 2 and a stored count of 1 on the same day, the count
                // becomes 2 and the dialog shows. The next call that day finds 2 and records the
                // launch time instead.
                if (count < popUpVO.getData().getTimes()) {
                    DataStoreUtil.INSTANCE.putInt("dialog_show_count", ++count);
                    commonDialogFragment.show(getSupportFragmentManager(), "common");
                } else {
                    AppLaunchTimeUtil.isUpdateShow = false;
                    AppLaunchTimeUtil.AppUpdateTime = System.currentTimeMillis();
                    AppLaunchTimeUtil.recordAppLaunchTime(getCurrentBuryBean());
                }
            }
        }
    }

    /**
     * The dispatcher runs for every intent. The push launch report is sent only on first creation,
     * and either flag form counts: a boolean extra or the string "true".
     */
    private void gotoTargetPage(Intent intent, boolean isFromOnCreate) {
        PushDispatcher dispatcher = new PushDispatcher();
        dispatcher.dispatch(this, intent);
        if (isFromOnCreate) {
            if (intent.getBooleanExtra("EXTRA_IS_PUSH_INTENT", false)
                    || "true".equals(intent.getStringExtra("KEY_IS_PUSH_INTENT"))) {
                buryAppOnCreate("push");
            }
        }
    }


    // Reports a web wake-up and opens an essay detail page when the link points to one.
    private void buryPointByWakeUp(final Uri uri) {
        try {
            if (uri != null) {
                String wake = uri.getQueryParameter("wake_up");
                if (wake != null && !TextUtils.isEmpty(wake)) {
                    // endsWith on the constant means the value must be a suffix of MOBILE_SOHU, so
                    // mobile_sohu itself matches and mobile does not.
                    if (MOBILE_SOHU.endsWith(wake)) {
                        buryAppOnCreate("web");
                    }

                    String path = uri.getQueryParameter("path");
                    if (path != null && path.startsWith("essays")) {
                        // Takes everything after the first slash: essays/123 gives 123. With no
                        // slash indexOf returns -1, so the whole path, essays, becomes the id.
                        String essayId = path.substring(path.indexOf("/") + 1);
                        Actions.build("sohu://com.sohu.mobile/mainpage/focus_detail_page").withString("essayId", essayId).navigation();

                    }

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Launch-source report; the two callers pass push or web as the type.
     */
    private void buryAppOnCreate(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8030", null, jsonObject.toString());
    }


    /**
     * Registered here and unregistered in onDestroy.
     */
    private void registerNetReceiver() {
        connectivityReceiver = new NetConnectivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Pairs with onResume by clearing the player's full-screen flag, then hands pending analytics
     * to SHPushTask with the application context.
     */
    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().setFullScreen(false);

        SHPushTask.push(getApplicationContext());
    }


    /**
     * ArticleDataManager and the WebView are released before super.onDestroy. The save dialog is
     * closed so its window is not left attached, the presenter is detached, and both receivers are
     * unregistered. connectivityReceiver is null-checked because only registerNetReceiver sets it.
     */
    @Override
    public void onDestroy() {
        ArticleDataManager.getInstance().clearAll();
        WebViewPool.getInstance().recycle(flArticle, webArticle, getApplicationContext());
        super.onDestroy();
        closeSavePictureDialog();
        if (mainPresenter != null) {
            mainPresenter.detachView();
        }
        CommonApplication.getInstance().isMainActivityExist = false;
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        ReadNewsManager.getInstance().clear();

        if (receiver != null) {
            unregisterReceiver(receiver);
        }

    }

    /**
     * A show value of 0 hides the bar and lets the pager reach the bottom edge. Any other value
     * restores the bar with a 60-pixel margin, since LayoutParams margins are in pixels.
     * setLayoutParams is needed for the margin change to take effect in layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideBottomBar(HideBottomBarEvent event) {
        if (event.getShow() == 0) {
            this.bottomTabView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = this.viewPager.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
            }
            this.viewPager.setLayoutParams(layoutParams);
            this.bottomTabView.hideMineTip();
        } else {
            this.bottomTabView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = this.viewPager.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 60;
            }
            this.viewPager.setLayoutParams(layoutParams);
            this.bottomTabView.showMineCountTip();
        }

    }


    /**
     * Reports a save from the image viewer with a 1-based page number taken from longPressPos and
     * the saved URL. It runs before onClick clears savePictureURL.
     */
    private void bigPicDownLoadkBury() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("essay_id", ImageWatcherBuryUtil.essayId + "");
            jsonObject.put("current_page", (longPressPos + 1) + "");
            jsonObject.put("url", savePictureURL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventRaw("8174", "", "",
                SPMUtils.buildSpm("essay", ImageWatcherBuryUtil.spmC, ImageWatcherBuryUtil.spmD), SHEvent.getSpm("essay")
                , jsonObject.toString(), ImageWatcherBuryUtil.pvId);
    }


    /**
     * Reports the viewer opening on picture pos, which is sent as pos + 1.
     */
    private void bigPicClickBury(int pos, Uri url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("essay_id", ImageWatcherBuryUtil.essayId + "");
            jsonObject.put("current_page", (pos + 1) + "");
            jsonObject.put("url", url.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SHEvent.sendActionEventRaw("8413", "", "",
                SPMUtils.buildSpm("essay", ImageWatcherBuryUtil.spmC, ImageWatcherBuryUtil.spmD), SHEvent.getSpm("essay")
                , jsonObject.toString(), ImageWatcherBuryUtil.pvId);
    }

    /**
     * Besides the refresh logic, this drives the debug tap sequence. One tap on tab 0 makes
     * clickTimes 1, two on tab 1 take it to 3, three on tab 2 take it to 6, and four more on tab 0
     * reach 10 and open showSth. A tap out of order resets the count to 0, and so does a tab-0 tap
     * while the count is 1 to 5.
     */
    @Override
    public void onIndex0Click() {

        getUserInfo();

        buryPointTab(viewPager.getCurrentItem(), 0);
        if (this.clickTimes != 0 && this.clickTimes < 6) {
            this.clickTimes = 0;
        } else {
            this.clickTimes++;
            if (this.clickTimes == 10) {
                this.clickTimes = 0;
                this.showSth();
            }
        }
        curFragment = fragmentList.get(TAB_INDEX_0);
        bottomTabView.selectTab(TAB_INDEX_0);
        // Tapping the current tab again refreshes it.
        if (isTriggerRefresh(TAB_INDEX_0)) {
            if (curFragment instanceof BaseFragment) {
                ((BaseFragment) curFragment).reload(null);
            }
            // The bottom bar starts its refresh animation, and a refresh route is fired for each
            // home sub-feed.
            showHomeRefreshState(false, true);
            Actions.build("sohu://com.telvira.main_tab/well_chosen/refresh").navigationWithoutResult();
            Actions.build("sohu://com.telvira.main_tab/my_follow/refresh").navigationWithoutResult();

            Actions.build("sohu://com.telvira.main_tab/channel_feed/refresh").navigationWithoutResult();

            Actions.build("sohu://com.telvira.main_tab/vision_home/refresh").navigationWithoutResult();

            Actions.build("sohu://com.telvira.main_tab/spot_light/refresh").navigationWithoutResult();
        } else {
            // When switching in, the bar shows the refresh icon again if the selected home sub-tab
            // showed it before. That state comes from the AppUtils flags set by the
            // HomeTabRefreshEvent handler.
            this.viewPager.setCurrentItem(TAB_INDEX_0, false);
            if (AppUtils.isRecommendTabSelected) {
                showHomeRefreshState(AppUtils.firstSubTabRefreshShown, false);
            } else if (AppUtils.isSubscriptionTabSelected) {
                showHomeRefreshState(AppUtils.secondSubTabRefreshShown, false);
            } else if (AppUtils.isSecondRecommendTabSelected) {
                showHomeRefreshState(AppUtils.thirdSubTabRefreshShown, false);
            }
        }

        if (AppUtils.canShowPushDialog) {
            initPushEvent();
        }

    }

    /**
     * isTriggerRefresh must run before setCurrentItem. It compares the tab with the page still
     * showing, so the reload branch means a second tap on the same tab. The final
     * showHomeRefreshState call leaves the bottom bar stopped, whichever branch ran.
     */
    @Override
    public void onIndex1Click() {

        getUserInfo();
        changeStatusbarByNightMode();
        buryPointTab(viewPager.getCurrentItem(), 1);
        // Tab 1 advances only from counts 1 or 2, the second and third steps of the sequence.
        if (this.clickTimes == 1 || this.clickTimes == 2) {
            clickTimes++;
        } else {
            this.clickTimes = 0;
        }
        curFragment = fragmentList.get(TAB_INDEX_1);
        bottomTabView.selectTab(TAB_INDEX_1);
        if (isTriggerRefresh(TAB_INDEX_1)) {

            if (curFragment instanceof BaseFragment) {
                ((BaseFragment) curFragment).reload(null);
            }
            showHomeRefreshState(false, true);
            Actions.build("sohu://com.telvira.video/refresh").navigationWithoutResult();
        } else {
            this.viewPager.setCurrentItem(TAB_INDEX_1, false);

        }
        showHomeRefreshState(false, false);
    }

    /**
     * Same pattern as tab 1, without a refresh route; it covers steps 3 to 5 of the tap sequence.
     */
    @Override
    public void onIndex2Click() {

        getUserInfo();
        changeStatusbarByNightMode();
        buryPointTab(viewPager.getCurrentItem(), 2);
        if (clickTimes == 3 || clickTimes == 4 || clickTimes == 5) {
            clickTimes++;
        } else {
            clickTimes = 0;
        }
        curFragment = fragmentList.get(TAB_INDEX_2);
        bottomTabView.selectTab(TAB_INDEX_2);
        if (isTriggerRefresh(TAB_INDEX_2)) {
            if (curFragment instanceof BaseFragment) {
                ((BaseFragment) curFragment).reload(null);
            }
        } else {
            this.viewPager.setCurrentItem(TAB_INDEX_2, false);
        }
        showHomeRefreshState(false, false);
    }

    /**
     * Resets the tap sequence. After selecting the page, it sends the current fan and message
     * count texts from MsgCenterManager to the personal page.
     */
    @Override
    public void onIndex3Click() {

        getUserInfo();
        changeStatusbarByNightMode();
        buryPointTab(viewPager.getCurrentItem(), 3);
        this.clickTimes = 0;
        curFragment = fragmentList.get(TAB_INDEX_3);
        bottomTabView.selectTab(TAB_INDEX_3);
        if (isTriggerRefresh(TAB_INDEX_3)) {
            if (curFragment instanceof BaseFragment) {
                ((BaseFragment) curFragment).reload(null);
            }

        } else {
            this.viewPager.setCurrentItem(TAB_INDEX_3, false);
        }
        Actions.build("sohu://com.telvira.mobile.user_center/new_fans/refresh").withContext(this)
                .withString("fansCount", MsgCenterManager.INSTANCE.getFansCountText())
                .withString("messageCount", MsgCenterManager.INSTANCE.getMessageCountText())
                .navigationWithoutResult();

        showHomeRefreshState(false, false);
    }

    /**
     * Not a pager tab: it reports the tap and opens a separate page, leaving the selected tab,
     * curFragment and clickTimes unchanged.
     */
    @Override
    public void onIndex4Click() {
        SHEvent.sendActionEventSimple("10764",
                BuryUtils.createBean(SPM_B, "0", "0",PV_ID),
                null);
        Actions.build("sohu://com.sohu.mobile/sohu_chat_gpt").withContext(this).navigationWithoutResult();
    }

    /**
     * True when the pager already shows tabIndex, which means the tap repeats the current tab;
     * false while viewPager is null.
     */
    private boolean isTriggerRefresh(int tabIndex) {
        return viewPager != null && viewPager.getCurrentItem() == tabIndex;
    }

    /**
     * Progress values from the event are cast to int.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventConsts.MessageProgressUpdateEvent event) {
        if (webLoadProgressBar != null) {
            webLoadProgressBar.setProgress((int) event.getData());
        }
    }

    /**
     * Reloads tabList from storage before matching, so the icon update sees the newly stored tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventConsts.BottomTabStoreFinishEvent event) {
        String title = (String) event.getData();

        tabList = userManager.getLocalTabList();
        setBottomTabIcon(title);
    }

    /**
     * Push SDK setup runs only after consent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivacyStatusEvent event) {
        if (PrivacyUtils.isPrivacyAgreed()) {
            new JiGuangCompatOption().init(getApplication());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventConsts.MessageProgressShowEvent event) {
        if (webLoadProgressBar != null) {
            webLoadProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handled exactly like a tab-0 tap, including the report and the tap counter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventConsts.MessageMainShowFirstPageEvent event) {
        LogPrintUtils.logDebug("\u663e\u793a\u9996\u9875\u7b2c\u4e00\u7b7e");
        onIndex0Click();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventConsts.MessageProgressHideEvent event) {
        if (webLoadProgressBar != null) {
            webLoadProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * selectedTabIndex 1 to 3 picks one of the three home sub-tabs, whose AppUtils flag keeps the
     * icon state for onIndex0Click. tabIndex 1 shows the refresh icon; tabIndex 2 hides it and
     * then either stops or animates, according to forceRefresh. Any other selected index changes
     * the bar without touching a flag and always stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventConsts.HomeTabRefreshEvent event) {
        if (event.selectedTabIndex == 1) {
            if (event.tabIndex == 1) {
                AppUtils.firstSubTabRefreshShown = true;
                showHomeRefreshState(true, false);
            } else if (event.tabIndex == 2) {
                AppUtils.firstSubTabRefreshShown = false;
                showHomeRefreshState(false, event.forceRefresh);
            }
        } else if (event.selectedTabIndex == 2) {
            if (event.tabIndex == 1) {
                AppUtils.secondSubTabRefreshShown = true;
                showHomeRefreshState(true, false);
            } else if (event.tabIndex == 2) {
                AppUtils.secondSubTabRefreshShown = false;
                showHomeRefreshState(false, event.forceRefresh);
            }
        } else if (event.selectedTabIndex == 3) {
            if (event.tabIndex == 1) {
                AppUtils.thirdSubTabRefreshShown = true;
                showHomeRefreshState(true, false);
            } else if (event.tabIndex == 2) {
                AppUtils.thirdSubTabRefreshShown = false;
                showHomeRefreshState(false, event.forceRefresh);
            }
        } else {
            if (event.tabIndex == 1) {
                showHomeRefreshState(true, false);
            } else if (event.tabIndex == 2) {
                showHomeRefreshState(false, false);
            }
        }

    }

    /**
     * isSpotLight takes precedence and shows the static refresh icon. Otherwise forceRefresh true
     * starts the spinning animation and false stops it. Nothing happens before bottomTabView is
     * bound.
     */
    public void showHomeRefreshState(boolean isSpotLight, boolean forceRefresh) {

        if (bottomTabView != null) {
            if (isSpotLight) {
                bottomTabView.showRefreshIcon();
            } else {
                if (!forceRefresh) {
                    bottomTabView.stopRefresh();
                } else {
                    bottomTabView.startRefreshAnimation();
                }
            }
        }
    }


    /**
     * Passes every result on to each attached fragment. The request code is masked to its low 16
     * bits, the range fragments see for their own requests. An exception from one fragment ends
     * the loop but is caught here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        try {
            for (Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode & 0xFFFF, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from onConfigurationChanged. For a landscape video (type 2), turning to landscape moves
     * the shared player view into the full-screen container and hides the status bar; turning back
     * returns it through attachPlayerToFocus. For a portrait video (type 1), any configuration
     * change moves the player into the container without the full-screen window flag.
     */
    public void configurationChanged(Configuration newConfig) {
        if (videoFullScreen != null) {
            if (VideoPlayerManager.getInstance() != null) {
                if (VideoPlayerManager.getInstance().getPlayerView() != null) {
                    if (VideoPlayerManager.getInstance().getPlayerView().getVideoOrientationType() == 2) {
                        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            LogPrintUtils.logDebug("configurationChanged  \u5f53\u524d\u64ad\u653e\u7684\u662f \u6a2a\u5c4f \u89c6\u9891  newConfig  ----- \u5c4f\u5e55 \u6a2a\u5411:");
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            VideoPlayerManager.getInstance().setChangeOrientation(true);
                            videoFullScreen.setVisibility(View.VISIBLE);
                            VideoPlayerView playerView = VideoPlayerManager.getInstance().getPlayerView();
                            // A view can have only one parent, so the player is removed from its
                            // inline container before addView.
                            ViewGroup viewGroup = (ViewGroup) playerView.getParent();
                            if (viewGroup != null) {
                                viewGroup.removeView(playerView);
                            }

                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoFullScreen.getLayoutParams();
                            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                            videoFullScreen.setLayoutParams(lp);

                            videoFullScreen.addView(playerView);
                            // Posted so the match-parent, centered params are applied after the
                            // container's pending layout.
                            videoFullScreen.post(() -> {
                                FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                                lp1.width = FrameLayout.LayoutParams.MATCH_PARENT;
                                lp1.height = FrameLayout.LayoutParams.MATCH_PARENT;
                                lp1.gravity = Gravity.CENTER;
                                playerView.setLayoutParams(lp1);
                            });

                            // The player is marked full screen and suspended, and its listener is
                            // told the orientation changed, with true for full screen.
                            playerView.setFullScreen(true);
                            VideoPlayerManager.getInstance().setSuspended(true);
                            VideoPlayerManager.getInstance().setPlayerEnabled(true);

                            if (VideoPlayerManager.getInstance().getPlayerView() != null) {
                                if (VideoPlayerManager.getInstance().getPlayerView().getMshPlayerListener() != null) {
                                    VideoPlayerManager.getInstance().getPlayerView().getMshPlayerListener()
                                            .onOrientationChange(VideoPlayerManager.getInstance().getPlayerView().isOrientationChanging(), true);
                                }
                            }
                        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            LogPrintUtils.logDebug("configurationChanged  \u5f53\u524d\u64ad\u653e\u7684\u662f \u6a2a\u5c4f \u89c6\u9891  newConfig  ----- \u5c4f\u5e55 \u7ad6\u5411:");
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            videoFullScreen.setVisibility(View.GONE);
                            // Restores the player only while the container still holds it, so a
                            // repeated portrait change only updates the flags.
                            if (videoFullScreen.getChildCount() > 0) {
                                VideoPlayerManager.getInstance().setChangeOrientation(false);
                                videoFullScreen.removeAllViews();
                                VideoPlayerManager.getInstance().attachPlayerToFocus();
                                VideoPlayerManager.getInstance().getPlayerView().setFullScreen(false);
                                if (VideoPlayerManager.getInstance().getPlayerView() != null) {
                                    if (VideoPlayerManager.getInstance().getPlayerView().getMshPlayerListener() != null) {
                                        VideoPlayerManager.getInstance().getPlayerView().getMshPlayerListener()
                                                .onOrientationChange(VideoPlayerManager.getInstance().getPlayerView().isOrientationChanging(), false);
                                    }
                                }
                            }
                            // Suspended and enabled are cleared even when the container was
                            // already empty.
                            VideoPlayerManager.getInstance().setSuspended(false);
                            VideoPlayerManager.getInstance().setPlayerEnabled(false);
                            initStatusbar();
                        }
                    } else if (VideoPlayerManager.getInstance().getPlayerView().getVideoOrientationType() == 1) {
                        LogPrintUtils.logDebug("configurationChanged      \u5f53\u524d\u64ad\u653e\u7684\u662f \u7ad6\u5c4f \u89c6\u9891    -----  :");
                        videoFullScreen.setVisibility(View.VISIBLE);
                        // Unlike the landscape path, the player moves only when it currently has a
                        // parent.
                        VideoPlayerView playerView = VideoPlayerManager.getInstance().getPlayerView();
                        ViewGroup viewGroup = (ViewGroup) playerView.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeView(playerView);
                            videoFullScreen.addView(playerView);
                            videoFullScreen.post(() -> {
                                FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                                lp1.width = FrameLayout.LayoutParams.MATCH_PARENT;
                                lp1.height = FrameLayout.LayoutParams.MATCH_PARENT;
                                lp1.gravity = Gravity.CENTER;
                                playerView.setLayoutParams(lp1);
                            });

                            playerView.setFullScreen(true);
                            VideoPlayerManager.getInstance().setSuspended(true);
                            VideoPlayerManager.getInstance().setPlayerEnabled(true);
                        }
                        if (VideoPlayerManager.getInstance().getPlayerView() != null) {
                            if (VideoPlayerManager.getInstance().getPlayerView().getMshPlayerListener() != null) {
                                VideoPlayerManager.getInstance().getPlayerView().getMshPlayerListener()
                                        .onOrientationChange(VideoPlayerManager.getInstance().getPlayerView().isOrientationChanging(), true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * setIntent comes first so later reads of getIntent see the new intent. An essays path is
     * opened here only when there is no wake_up, because with wake_up present buryPointByWakeUp
     * opens it, and doing both would open the page twice.
     */
    @Override
    public void onNewIntent(Intent intent) {
        this.setIntent(intent);
        Actions.inject(this);
        super.onNewIntent(intent);

        String gotoType = intent.getStringExtra("goto");

        Uri uri = intent.getData();
        String path = null;
        if (uri != null) {
            path = uri.getQueryParameter("path");
        }

        if (path != null && path.startsWith("essays") && TextUtils.isEmpty(uri.getQueryParameter("wake_up"))) {
            // Same id extraction as buryPointByWakeUp: essays/42 gives 42.
            String essayId = path.substring(path.indexOf("/") + 1);
            Actions.build("sohu://com.sohu.mobile/mainpage/focus_detail_page").withString("essayId", essayId).navigation();

        }
        if ("3".equals(gotoType)) {
            gotoWatchFocusTab();
            ImageWatcherBuryUtil.fromFocusTab = true;
        }
        gotoTargetPage(intent, false);
        weakUpByBrowserWithIntent(intent);
        showTargetTab();
    }

    /**
     * id and type are parsed only when both are present. buryPointByWakeUp runs in every case,
     * even with a null data uri, which it ignores.
     */
    private void weakUpByBrowserWithIntent(Intent intent) {
        Uri intentUri = intent.getData();
        if (intentUri != null && !TextUtils.isEmpty(intentUri.getQueryParameter("id")) && !TextUtils.isEmpty(intentUri.getQueryParameter("type"))) {
            // The parsed numbers are discarded. A non-numeric id or type is caught and logged
            // here, and the wake-up report below still runs.
            try {
                Long.valueOf(intentUri.getQueryParameter("id"));
                Integer.valueOf(intentUri.getQueryParameter("type"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }


        buryPointByWakeUp(intentUri);
    }

    // Reports a swipe in the image viewer, direction taken from the previous page.
    private void pagerSwitchBuryPoint(int position, int count) {
        if (oldPagerPosition == -1) {
            return;
        }
        // Example: moving from page 2 to page 1 sends code 8176 with current_page 3 and the URL at
        // position 1; moving from 1 to 2 sends 8175. An equal position counts as forward.
        String code = "";
        if (oldPagerPosition > position) {
            code = "8176";
        } else {
            code = "8175";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("essay_id", ImageWatcherBuryUtil.essayId + "");
            jsonObject.put("current_page", (oldPagerPosition + 1) + "");
            jsonObject.put("url", imageWatcherHelper.getImageWatcher().getImageList().get(position).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        SHEvent.sendActionEventRaw(code, "", "", MainImageWatcherPointBury.pointKey, SHEvent.getSpm("essay")
                , params, ImageWatcherBuryUtil.pvId);
        // onPageSelected sets oldPagerPosition again after this returns.
        oldPagerPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * totalCount is set when the viewer opens.
     */
    @Override
    public void onPageSelected(int position) {
        pagerSwitchBuryPoint(position, totalCount);
        oldPagerPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView imageView, int position, Uri uri, float animatedValue, int state) {

    }

    /**
     * Number of items in the viewer, stored when it opens.
     */
    private int totalCount = 0;

    /**
     * Night mode uses the white status bar style and day mode the black one; both helpers are
     * inherited.
     */
    private void changeStatusbarByNightMode() {
        if (DataStoreUtil.INSTANCE.getBoolean("night_mode", false)) {
            changeStatusBarToWhite();
        } else {
            changeStatusBarToBlack();
        }
    }

    // State 3 is the image viewer opening, state 4 is it closing.
    @Override
    public void onStateChanged(ImageWatcher imageWatch, int pos, Uri urlList, int isEnter) {
        if (isEnter == 3) {
            ImageWatcherBuryUtil.isImageWatcherShowing = true;
            totalCount = imageWatch.getItemCount();
            changeStatusBar();
            bigPicClickBury(pos, urlList);
        } else if (isEnter == 4) {
            ImageWatcherBuryUtil.isImageWatcherShowing = false;
            // Resetting the position makes the next opening skip the swipe report for its first
            // page selection.
            oldPagerPosition = -1;
            changeStatusbarByNightMode();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("essay_id", ImageWatcherBuryUtil.essayId + "");
                jsonObject.put("current_page", (pos + 1) + "");
                jsonObject.put("url", urlList.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SHEvent.sendActionEventRaw("8368", "", ""
                    , SPMUtils.buildSpm("essay", ImageWatcherBuryUtil.spmC, ImageWatcherBuryUtil.spmD), SHEvent.getSpm("essay")
                    , jsonObject.toString(), ImageWatcherBuryUtil.pvId);
        }
    }

    /**
     * On API 24 and later, clears every system UI flag, including the light status bar flag, for
     * the viewer's transparent bar. ImmersionBar then applies the navigation bar colour again.
     */
    private void changeStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            if (decorView != null) {
                window.setStatusBarColor(this.getResources().getColor(R.color.TRANS_ALL, null));
                decorView.setSystemUiVisibility(0);
            }
        }
        statusBarImmerse();
    }

    /**
     * ORs the light status bar flag into the current flags so the other flags survive; used after
     * leaving full-screen video.
     */
    private void initStatusbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int ui = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            ui = decorView.getSystemUiVisibility() | ui;
            window.setStatusBarColor(getResources().getColor(R.color.TRANS_ALL, null));
            decorView.setSystemUiVisibility(ui);
        }
    }

    /**
     * Page of the last long-pressed picture, reported by bigPicDownLoadkBury.
     */
    private int longPressPos;

    /**
     * Stores the URL and page before showing the dialog, because the save button in onClick reads
     * them.
     */
    @Override
    public void onPictureLongPress(ImageView imageView, Uri uri, int pos) {
        savePictureURL = uri.toString();
        longPressPos = pos;
        showSavePictureDialog();
    }

    private AlertDialog savePictureDialog;

    /**
     * Both buttons call back into onClick on this activity. show() runs before setBottomDialog
     * because the window content is replaced after the dialog is built.
     */
    private void showSavePictureDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_save_picture_layout, null);
        View saveBtn = view.findViewById(R.id.dialog_save_picture_save_btn);
        View cancelBtn = view.findViewById(R.id.dialog_save_picture_cancel_btn);
        saveBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);


        AlertDialog sipDialog = new AlertDialog.Builder(this, R.style.bottomDialog).show();
        setBottomDialog(sipDialog, view);
        savePictureDialog = sipDialog;
    }

    private void closeSavePictureDialog() {
        if (savePictureDialog != null && savePictureDialog.isShowing()) {
            savePictureDialog.dismiss();
        }
    }

    /**
     * Empty means there is nothing to save; either button clears it.
     */
    private String savePictureURL = "";

    /**
     * Save closes the dialog and asks the presenter to save when a URL is set, or shows a failure
     * toast otherwise; the download report is sent in both cases. The result arrives in
     * onSavePictureSucceed or onSavePictureFailure.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_save_picture_save_btn) {
            closeSavePictureDialog();
            if (mainPresenter != null && !TextUtils.isEmpty(savePictureURL)) {
                mainPresenter.savePicture(this, getApplicationContext(), savePictureURL);
            } else {
                ToastUtil.showToast("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25");
            }
            bigPicDownLoadkBury();

            savePictureURL = "";
        } else if (id == R.id.dialog_save_picture_cancel_btn) {
            closeSavePictureDialog();
            savePictureURL = "";
        }
    }

    @Override
    public void onSavePictureSucceed(String path) {
        ToastUtil.showToast("\u4fdd\u5b58\u6210\u529f");
    }

    @Override
    public void onSavePictureFailure() {
        ToastUtil.showToast("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25");
    }

    @Override
    public void setFragmentBury(String spmC, String spmD) {

    }

    @Override
    @NonNull
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }


    /**
     * Fills the mobile-data warning with the given size text, which comes from appSize.
     */
    private void setApkSizeTip(String size) {
        if (updateFlowTip != null) {
            updateFlowTip.setText("\u6b63\u5728\u4f7f\u7528\u6d41\u91cf\uff0c\u672c\u6b21\u66f4\u65b0\u9884\u8ba1\u4f7f\u7528" + size + ",\u662f\u5426\u7ee7\u7eed\uff1f");
        }
    }

    // Download status 44 is running, 46 is finished, 47 is failed.
    private void changeAppUpdateUI(int status) {
        if (updateBtn != null) {
            updateBtn.setVisibility(View.GONE);
        }
        if (updateProgressContaner != null) {
            updateProgressContaner.setVisibility(View.VISIBLE);
        }
        if (updateProgress != null) {
            updateProgress.setVisibility(View.VISIBLE);
        }
        if (updateProgressRefresh != null) {
            // The retry image shows only for a failure while online. An offline failure shows
            // WAIT_NET instead, and autoDownloadApk watches for that text.
            updateProgressRefresh.setVisibility(status == 47 && AppUtils.isNetworkConnected() ? View.VISIBLE : View.GONE);
        }
        if (updateProgressDownloadTip != null) {
            updateProgressDownloadTip.setVisibility(View.VISIBLE);
            if (status == 44) {
                updateProgressDownloadTip.setText(LOADING_TIP);
            } else if (status == 46) {
                updateProgressDownloadTip.setText(COMPLETE_TIP);
            } else if (status == 47) {
                if (AppUtils.isNetworkConnected()) {
                    updateProgressDownloadTip.setText(FAIL_TIP);
                } else {
                    updateProgressDownloadTip.setText(WAIT_NET);
                }
            }
        }

        if (updateProgressDownloadSize != null) {
            // The size text is hidden only for an online failure, the same case in which the retry
            // image shows.
            updateProgressDownloadSize.setVisibility(status == 47 && AppUtils.isNetworkConnected() ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Resumes a download that failed while offline once the network returns, but only while the
     * update dialog is open.
     */
    private void autoDownloadApk() {
        if (updateDialog != null && updateDialog.isShowing()) {
            if (updateProgressDownloadTip != null && WAIT_NET.equals(updateProgressDownloadTip.getText())) {
                onStartDownloadApp();
            }
        }
    }

    // Downloads right away on wifi; on mobile data asks first unless already allowed.
    private void onPreDownloadApp() {
        LogPrintUtils.logDebug("\u7f51\u7edc\u72b6\u6001\uff1a------AppUtils.isWiFiConnected():" + AppUtils.isWiFiConnected());
        if (AppUtils.isWiFiConnected()) {
            onStartDownloadApp();
        } else if (AppUtils.isMobileConnected()) {
            if (useFlowToDownload) {
                onStartDownloadApp();
            } else {
                if (updateContainer != null) {
                    updateContainer.setVisibility(View.GONE);
                }
                if (updateFlowContainer != null) {
                    updateFlowContainer.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * DownloadHelper reports progress through broadcasts carrying APP_UPDATE_ACTION.
     */
    private void onStartDownloadApp() {

        LogPrintUtils.logDebug("appDownloadUrl:" + appDownloadUrl);
        if (!TextUtils.isEmpty(appDownloadUrl) && appDownloadFile != null) {
            mDownloadHelper.addTask(appDownloadUrl, appDownloadFile, APP_UPDATE_ACTION).submit(this);
        }
    }

    /**
     * Status 46 updates the UI and starts installation right away; any status other than 46 or 47
     * is treated as running.
     */
    private void updateAppDownloadProgress(FileInfo f) {

        if (f == null) {
            return;
        }

        if (f.getStatus() == 46) {
            changeAppUpdateUI(46);
            startInstallApp(appDownloadFile);
        } else if (f.getStatus() == 47) {
            changeAppUpdateUI(47);
        } else {
            changeAppUpdateUI(44);
        }
        // Example: 5 MB of 20 MB downloaded gives 0.25 times 100, so progress 25 and the text
        // 5.0M/20.0M. Byte counts are divided by 1024 twice to get MB.
        int progress = (int) ((float) (f.getDownloadedSize() * 1.0 / f.getTotalSize()) * 100F);
        float localsize = (f.getDownloadedSize() / 1024F) / 1024F;
        float filsize = (f.getTotalSize() / 1024F) / 1024F;
        if (updateProgress != null) {
            updateProgress.setProgress(progress);
        }
        if (updateProgressDownloadSize != null) {
            updateProgressDownloadSize.setText(String.format("%.1f", localsize) + "M/" + String.format("%.1f", filsize) + "M");
        }

    }


    /**
     * From API 24 a file URI passed to another app is rejected, so a FileProvider content URI is
     * used with read permission granted. The authority must match the provider the app declares.
     */
    private void startInstallApp(File installFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(this, "com.sohu.mobile.fileprovider", installFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(installFile);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Suspended marks the player as full screen. A landscape video rotates back; any other video
     * leaves full screen through the portrait toggle. Returns true when it consumed the back
     * press.
     */
    public boolean onBackPressVideo() {
        if (VideoPlayerManager.getInstance().isSuspended()) {
            if (VideoPlayerManager.getInstance().getPlayerView().getVideoOrientationType() == 2) {
                VideoPlayerManager.getInstance().getPlayerView().switchOrientation(true);
            } else {
                portraitVideoScaleBtnClick();
            }
            VideoPlayerManager.getInstance().getPlayerView().setFlowTipBackVisible(false);
            return true;
        }

        return false;
    }

    /**
     * Checks run in order: full-screen video, then the like/collect panel, which swallows back
     * presses while attached, then the image viewer. Only after these does the exit check run.
     */
    @Override
    public void onBackPressed() {


        if (onBackPressVideo()) {
            return;
        }
        if (collectFragment != null && collectFragment.isAdded()) {
            return;
        }
        if (imageWatcherHelper != null && imageWatcherHelper.getImageWatcher() != null && imageWatcherHelper.getImageWatcher().handleBackPressed()) {
            return;
        }

        // A second back press within 1.6 seconds exits the app.
        long secondTime = System.currentTimeMillis();
        // Example: a first press at time T shows the toast. A press at T plus 1.0 s exits; a press
        // at T plus 2.0 s shows the toast again and starts a new window.
        if (secondTime - firstTime > 1600) {
            Toast.makeText(CommonApplication.getContext(), "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("type", "exit");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BuryPointBean bury = new BuryPointBean();
            bury.spmB = "0";
            bury.spmC = "0";
            bury.spmD = "0";
            bury.spm = SPMUtils.buildSpm(bury.spmB, bury.spmC, bury.spmD);
            SHEvent.sendActionEventSimple("8031", bury, params.toString());

            SHPushTask.push(CommonApplication.getContext());
            // Every activity is finished 400 ms later, after the exit report and the analytics
            // push have been issued; super.onBackPressed finishes this one immediately.
            new Handler(Looper.getMainLooper()).postDelayed(() -> ActivityStack.getInstance().finishAll(), 400);
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            LogUtils.debug("\u8981\u9000\u51fa\u4e86\u54e6\uff01");
            super.onBackPressed();
        }
    }

    /**
     * Runs on the posting thread, since no thread mode is given. Shares are reported only for
     * article or video content. A logged-out user logs in first, and the repost page opens only
     * when the login succeeds. event.getActivity must be a BaseActivity.
     */
    @Subscribe
    public void onSharePostEvent(SharePostEvent event) {
        ShareItem shareItem = event.getShareItem();
        JSONObject object = new JSONObject();
        try {
            object.put("content_id", shareItem.contentId);
            object.put("content_title", shareItem.title);
            object.put("content_type", shareItem.contentType);
            object.put("channel", "forward");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Other content types send no report but still go on to the repost step.
        if (shareItem.contentType.equals("article")) {
            SHEvent.sendActionEventSimple("8035", BuryUtils.createBean("content", "share-box", "0", ""), object.toString());
        } else if (shareItem.contentType.equals("video")) {
            SHEvent.sendActionEventSimple("8035", BuryUtils.createBean(".v-article", "share-box", "0", ""), object.toString());
        }

        if (!SHMUserInfoUtils.isLogin()) {
            SHMLoginUtils.authorizeWithPlatform("share", "", (BaseActivity) event.getActivity(), new SHMAuthorListener() {
                @Override
                public void onStart(SHMPlatformMedia media) {

                }

                @Override
                public void onComplete(SHMPlatformMedia media, int actioFn, SHMUserInfo info) {
                    // The new login is saved first; isLogin then confirms it before the repost
                    // page opens with the fresh token.
                    SHMUserInfoUtils.saveUserInfo(info);
                    if (SHMUserInfoUtils.isLogin()) {
                        Actions.build("sohu://com.telvira.post_moment/repost").withString("authorIcon", shareItem.authorIcon).withString("authorName", shareItem.authorName)
                                .withString("authorId", shareItem.authorId)
                                .withString("imageURL", shareItem.imageUrl)
                                .withString("title", shareItem.title)
                                .withString("articleId", shareItem.contentId)
                                .withString("token", SHMUserInfoUtils.getAccessToken()).navigationWithoutResult();
                    }
                }

                @Override
                public void onError(SHMPlatformMedia media, int desId, Throwable error) {

                }

                @Override
                public void onCancel(SHMPlatformMedia media) {

                }
            });
        } else {
            Actions.build("sohu://com.telvira.post_moment/repost").withString("authorIcon", shareItem.authorIcon).withString("authorName", shareItem.authorName)
                    .withString("authorId", shareItem.authorId)
                    .withString("imageURL", shareItem.imageUrl)
                    .withString("title", shareItem.title)
                    .withString("articleId", shareItem.contentId)
                    .withString("token", SHMUserInfoUtils.getAccessToken()).navigationWithoutResult();
        }
    }

    /**
     * State 1 is no network, 2 is wifi and 3 is mobile data; both connected states try to resume a
     * download that was waiting for the network.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendNetworkState(NetStateEventMessage message) {
        if (message == null) {
            return;
        }
        int state = message.state;
        if (state == 1) {
            LogPrintUtils.logDebug("\u7f51\u7edc\u53d8\u5316\uff1a\u65e0\u7f51");
        } else if (state == 2) {
            LogPrintUtils.logDebug("\u7f51\u7edc\u53d8\u5316\uff1awifi");
            autoDownloadApk();
        } else if (state == 3) {
            LogPrintUtils.logDebug("\u7f51\u7edc\u53d8\u5316\uff1a\u6d41\u91cf");
            autoDownloadApk();
        }
    }

    @Override
    public void themeChangeCallback() {
        super.themeChangeCallback();
        if (bottomTabView != null) {
            bottomTabView.updateTheme();
        }
    }

    /**
     * The report's block id comes from the fragment, so the fragment is created and shown first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toDiary(ToDiaryEvent event) {
        PostEnterFragment fragment = new PostEnterFragment(event.getFrom());
        fragment.setSpmPageId("home");
        fragment.show(getSupportFragmentManager(), "enter");
        JSONObject object = new JSONObject();
        try {
            object.put("from", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("10047", BuryUtils.copyBeanWithSpm(currentBury, "0", fragment.getSpmBlockId()), object.toString());
    }

    @Override
    public void buryPv() {

    }

    @Override
    public String getPageName() {
        return "MainActivity\u9875";
    }

    /**
     * Updates ImageWatcherBuryUtil.currentTabIndex even for a repeat tap, but reports only real
     * switches. Indexes outside 0 to 3 map to an empty name. The report is attributed to the tab
     * being left, by setting currentBury.spmB to its name.
     */
    private void buryPointTab(int oldTab, int newTab) {
        ImageWatcherBuryUtil.currentTabIndex = newTab;
        if (oldTab == newTab) {
            return;
        }
        String oldTabStr = "";
        switch (oldTab) {
            case 0:
                oldTabStr = "home";
                break;
            case 1:
                oldTabStr = "video";
                break;
            case 2:
                oldTabStr = "essay";
                break;
            case 3:
                oldTabStr = "my";
                break;
            default:
                break;
        }

        String newTabStr = "";
        switch (newTab) {
            case 0:
                newTabStr = "home";
                break;
            case 1:
                newTabStr = "video";
                break;
            case 2:
                newTabStr = "essay";
                break;
            case 3:
                newTabStr = "my";
                break;
            default:
                break;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current_tab", oldTabStr);
            jsonObject.put("jump_tab", newTabStr);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentBury.spmB = oldTabStr;
        SHEvent.sendActionEventSimple("8041", currentBury, jsonObject.toString());
    }

    /**
     * Status is 1 when notifications are enabled and 2 otherwise.
     */
    private void buryNotification() {
        BuryPointBean buryPointBean = new BuryPointBean();
        buryPointBean.spm = "smshwap.home.0.0." + PV_ID;
        int isEnable = NotificationsUtils.isNotificationsEnabled(this) ? 1 : 2;
        JSONObject param = new JSONObject();
        try {
            param.put("status", isEnable);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8946", buryPointBean, param.toString());
    }

    /**
     * Starts both sync chains from the current time; each fetches pages until one comes back
     * empty. Both chains receive the same map instance.
     */
    private void addArticleCollection() {

        HashMap<String, String> map = new HashMap<>();
        time_oder1 = UCDateUtils.formatDateTime(new Date());
        time_oder2 = UCDateUtils.formatDateTime(new Date());

        BrowsingHistoryAddAuthorIdModel model = new BrowsingHistoryAddAuthorIdModel(PV_ID, "type_collection");
        loadMoreArticleCollection(map, model);
        BrowsingHistoryAddAuthorIdModel model1 = new BrowsingHistoryAddAuthorIdModel(PV_ID, "type_history");
        loadMoreBrowsingHistory(map, model1);

    }

    /**
     * Refresh runs only for a stored user with a refresh token. Success stores the new user info;
     * on failure the old info stays.
     */
    private void refreshToken() {
        SHMUserInfo info = SHMUserInfoUtils.getUserInfo();
        if (info != null && !TextUtils.isEmpty(info.refresh_token)) {
            SHMLoginUtils.refreshToken(this, info.refresh_token, new SHMLoginUtils.SHMRefreshTokenListener() {
                @Override
                public void onRefreshed(SHMUserInfo info) {
                    SHMUserInfoUtils.saveUserInfo(info);
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        }
    }

    private String time_oder1;
    private String time_oder2;

    // Pages through the collection list, continuing from the date of the last item.
    private void loadMoreArticleCollection(HashMap<String, String> map, BrowsingHistoryAddAuthorIdModel model) {
        map.clear();
        map.put("time", time_oder1);
        model.syncArticles(map, new BrowsingHistoryAddAuthorIdModel.CallBack() {
            @Override
            public void onSuccess(ArrayList<ArticleCollectionBean> sum) {
                // Example: a page whose last item is dated D requests the next page from D. An
                // empty or null page, or a failure, ends the chain.
                if (sum != null && sum.size() > 0) {
                    long time = sum.get(sum.size() - 1).getDate();
                    time_oder1 = UCDateUtils.formatDateTime(new Date(time));
                    map.clear();
                    map.put("time", time_oder1);
                    loadMoreArticleCollection(map, model);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Same paging as loadMoreArticleCollection, for browsing history, with its own cursor
     * time_oder2.
     */
    private void loadMoreBrowsingHistory(HashMap<String, String> map, BrowsingHistoryAddAuthorIdModel model) {
        map.clear();
        map.put("time", time_oder2);
        model.syncArticles(map, new BrowsingHistoryAddAuthorIdModel.CallBack() {
            @Override
            public void onSuccess(ArrayList<ArticleCollectionBean> sum) {
                if (sum != null && sum.size() > 0) {
                    long time = sum.get(sum.size() - 1).getDate();
                    time_oder2 = UCDateUtils.formatDateTime(new Date(time));
                    map.clear();
                    map.put("time", time_oder2);
                    loadMoreBrowsingHistory(map, model);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * Creates the shared player view with this activity and sends its button taps to
     * videoButtonClick.
     */
    private void initPlayer() {
        videoPlayerManager = VideoPlayerManager.getInstance();
        videoPlayerManager.initPlayerView(this);
        videoPlayerManager.setVideoButtonClickListener(videoButtonClick);
    }

    /**
     * Toggle for full screen. When suspended, it leaves full screen, returns the player to its
     * inline place and restores the status bar; otherwise it moves the player into the full-screen
     * container.
     */
    private void portraitVideoScaleBtnClick() {
        if (VideoPlayerManager.getInstance().isSuspended()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoFullScreen.setVisibility(View.GONE);
            if (videoFullScreen.getChildCount() > 0) {
                VideoPlayerManager.getInstance().setChangeOrientation(false);
                videoFullScreen.removeAllViews();
                VideoPlayerManager.getInstance().attachPlayerToFocus();
                VideoPlayerManager.getInstance().getPlayerView().setFullScreen(false);
                if (VideoPlayerManager.getInstance().getPlayerView() != null) {
                    if (VideoPlayerManager.getInstance().getPlayerView().getMshPlayerListener() != null) {
                        VideoPlayerManager.getInstance().getPlayerView().getMshPlayerListener()
                                .onOrientationChange(VideoPlayerManager.getInstance().getPlayerView().isOrientationChanging(), false);
                    }
                }
            }
            // initStatusbar restores the light status bar after full screen.
            VideoPlayerManager.getInstance().setSuspended(false);
            initStatusbar();
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoFullScreen.setVisibility(View.VISIBLE);
            VideoPlayerView playerView = VideoPlayerManager.getInstance().getPlayerView();
            ViewGroup viewGroup = (ViewGroup) playerView.getParent();
            // The player moves and is marked suspended only when it has a parent; the listener is
            // notified in either case.
            if (viewGroup != null) {
                viewGroup.removeView(playerView);
                videoFullScreen.addView(playerView);
                videoFullScreen.post(() -> {
                    FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                    lp1.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    lp1.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    lp1.gravity = Gravity.CENTER;
                    playerView.setLayoutParams(lp1);
                });

                playerView.setFullScreen(true);
                VideoPlayerManager.getInstance().setSuspended(true);
            }

            if (VideoPlayerManager.getInstance().getPlayerView() != null) {
                if (VideoPlayerManager.getInstance().getPlayerView().getMshPlayerListener() != null) {
                    VideoPlayerManager.getInstance().getPlayerView().getMshPlayerListener()
                            .onOrientationChange(VideoPlayerManager.getInstance().getPlayerView().isOrientationChanging(), true);
                }
            }
        }
    }

    // Caches the splash response and downloads a new cover when its url changed.
    private void getAdvertisingData() {
        NetworkClient.newGet("homepage/start/v1").withBaseUrl(NetworkConsts.APP_URL).addHeader("pvId", PV_ID)
                .execute(this, SplashAdvertisingResponse.class, new RequestListener<SplashAdvertisingResponse>() {
            @Override
            public void onSuccess(SplashAdvertisingResponse response) {
                // The raw response is cached before any checks, so a response with an error code
                // or no data is still stored.
                SharePreferenceUtil sharePreferenceUtil = SharePreferenceUtil.forName("splash");
                Gson gson = new Gson();
                String string = gson.toJson(response, SplashAdvertisingResponse.class);
                LogPrintUtils.logDebug("onSuccess==" + string);
                sharePreferenceUtil.putString("key_splash_response", string);
                if (response == null || response.code != 0 || response.data == null) {
                    return;
                }
                SplashAdvertisingBean splashAdvertisingBean = response.getData();
                if (splashAdvertisingBean == null) {
                    LogPrintUtils.logError("splashAdvertisingBean\u6ca1\u6709\u6570\u636e");
                    return;
                }
                String splashPicUrl = splashAdvertisingBean.getCover();
                String picUrl = sharePreferenceUtil.getString("splashPicUrl");
                sharePreferenceUtil.putString("slashAdverseUrl", splashAdvertisingBean.getUrl());
                // The stored URL is written only after the download completes, so a failed
                // download is retried on the next launch.
                if (picUrl == null || !picUrl.equals(splashPicUrl)) {
                    downloadSplashCover(splashPicUrl);
                }
            }

            @Override
            public void onFailure(@NonNull BaseException httpException) {
                LogPrintUtils.logDebug("onFailure==" + httpException.getMessage().toString());
            }
        });

    }


    /**
     * Always writes to the same file name in the template folder, replacing the previous cover.
     */
    private void downloadSplashCover(String uri) {
        File templateDir = new File(TemplateManager.getTemplateDir());
        NetworkClient.newDownload(uri, new File(templateDir, "splashCover.jpg"))
                .download(MainActivity.this, new DownloadCallBack<File>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(File result) {
                LogPrintUtils.logError("\u4e0b\u8f7d\u6210\u529f" + result.getAbsolutePath());
                SharePreferenceUtil.forName("splash").putString("splashPicUrl", uri);
            }

            @Override
            public void onProgress(long progress) {

            }

            @Override
            public void onError(BaseException ex) {
                LogPrintUtils.logError("\u4e0b\u8f7d\u5931\u8d25");
            }
        });


    }

    /**
     * Runs the platform handling first, then the video full-screen switching in
     * configurationChanged.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configurationChanged(newConfig);
    }


    private void initNotificationDialog() {
        NotificationsUtils.isNotificationsEnabled(this);
    }

}
