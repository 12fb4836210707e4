/*
 * Base activity that layers shared behaviour onto CommonActivity: an optional swipe-back gesture,
 * day/night theming with status bar tinting, a share dialog with outcome analytics, loading
 * dialogs and state views, page-view and touch analytics, and screenshot reporting. onCreate
 * applies the theme and registers the theme receiver before super.onCreate, then assigns PV_ID and
 * registers with the event bus. onResume rebuilds currentBury, starts the visible interval and
 * registers the screenshot observer. onPause closes the interval, reports the page view and
 * unregisters the observer. Subclasses take part by setting SPM_B, spm fields and flags such as
 * isMain or skipThemeChange, and by overriding the empty hook methods.
 */
package com.live.common.basemodule.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.core.network.utils.NetworkUtils;
import com.core.ui.shimmer.ShimmerImageView;
import com.core.ui.swipeback.SwipeBackActivityBase;
import com.core.ui.swipeback.SwipeBackActivityHelper;
import com.core.ui.swipeback.SwipeBackLayout;
import com.core.ui.swipeback.Utils;
import com.core.umshare.bean.ShareItem;
import com.core.umshare.utils.ShareDialogUtils;
import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.core.utils.DensityUtils;
import com.core.utils.LogPrintUtils;
import com.core.utils.PrivacyUtils;
import com.core.utils.ToastUtil;
import com.core.utils.UIUtils;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.constant.EventConsts;
import com.live.common.init.InitManager;
import com.live.common.manager.EventManager;
import com.live.common.manager.ImageManager;
import com.live.common.nightmode.ThemeChangeBroadcastReceiver;
import com.live.common.nightmode.ThemeUtils;
import com.live.common.util.UserInfoUtils;
import com.live.common.widget.dialog.LoadingDialog;
import com.live.common.widget.privacy.PrivacyDialog;
import com.live.common.widget.stateview.StateView;
import com.sohu.action_core.Actions;
import com.sohu.action_core.result.PostResult;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BaseActivity extends CommonActivity implements SwipeBackActivityBase {

    /**
     * x1/y1 hold the raw ACTION_DOWN position and x2/y2 the raw ACTION_UP position;
     * dispatchTouchEvent records them only while currentFragmentSpmB is "home" or "follow".
     */
    private float x1 = 0, x2 = 0;

    private float y1 = 0, y2 = 0;

    /**
     * Number of ACTION_MOVE events since the last ACTION_DOWN, which resets it to zero.
     */
    private int moveTimes = 0;

    /**
     * Created lazily by the first setSwipeBackEnable(true) and otherwise null, so every swipe-back
     * method and findViewById checks it first.
     */
    private SwipeBackActivityHelper mHelper;

    /**
     * Static, so one dialog reference is shared by all BaseActivity instances; hideLoading in any
     * instance dismisses and clears whichever dialog showLoading created last.
     */
    private static LoadingDialog loadingDialog;

    /**
     * RUN from onResume and STOP from onStop; null until the first onResume.
     */
    public ActivityState activityState;

    private ImageView articleCollectImg;

    private TextView articleCollectText;

    private ShimmerImageView imageView;

    private View sohuPlaceHolder;

    /**
     * Assigned by the initStateView overloads; the showStateView helpers do nothing while it is
     * null.
     */
    public StateView mStateView;

    /**
     * Created only when setTheme runs without skipThemeChange, so onDestroy unregisters it only if
     * non-null.
     */
    private ThemeChangeBroadcastReceiver themeReceiver;

    private boolean isArticleCollected;

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // The helper is built once, on the first enable; later calls only toggle the gesture. The
        // edge size is three quarters of the display width, with integer division first: 1080 px
        // gives 270 * 3 = 810 px, and 1082 px also gives 810 px.
        if (enable && mHelper == null) {
            mHelper = new SwipeBackActivityHelper(this);
            mHelper.initSwipeBackLayout();
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            if (getSwipeBackLayout() != null) {
                getSwipeBackLayout().setEdgeSize((point.x / 4) * 3);
                getSwipeBackLayout().setEdgeTrackingEnabled(1);
            }
        }
        // Disabling before swipe-back was ever enabled finds no layout and does nothing.
        if (getSwipeBackLayout() != null) {
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper == null ? null : mHelper.getSwipeBackLayout();
    }

    @Override
    public void scrollToFinishActivity() {
        // Without a helper this is a no-op; otherwise the window is made translucent before the
        // layout runs its finish scroll.
        if (mHelper != null) {
            Utils.convertActivityToTranslucent(this);
            getSwipeBackLayout().scrollToFinishActivity();
        }
    }

    @Override
    public void setTitleColor(int color) {
        ((TextView) findViewById(R.id.header_title)).setTextColor(color);
    }

    /**
     * Page-view id generated in onCreate and embedded in every bean built by getCurrentBuryBean,
     * getBuryWithCD, getBuryWithCDAndScm and the screenshot report.
     */
    public String PV_ID;

    public String getPV_ID() {
        return PV_ID;
    }

    /**
     * timestamp is set in onResume and log_time in onPause; buryPv sends both as strings, so they
     * bracket the time the page was in front.
     */
    public long log_time, timestamp;

    /**
     * True from onShareStart until a result, cancel or error callback; onPause also clears it and
     * hides the loading dialog if a share is still pending.
     */
    private boolean isSharing;

    public void setDisableSwipeBackRegion(List<SwipeBackLayout.Region> disableRegions) {
        // No-op while swipe-back is off.
        if (getSwipeBackLayout() == null) {
            return;
        }
        getSwipeBackLayout().setDisableRegions(disableRegions);
    }

    /**
     * Formats with a DecimalFormat built from the pattern and default-locale symbols, e.g. 3.1f
     * with "0.00" gives "3.10".
     */
    public static String parseFloatNum(float num, String format) {
        DecimalFormat fnum = new DecimalFormat(format);
        return fnum.format(num);
    }

    private void registerThemeReceiver() {
        // On a local broadcast with this action, the theme is reapplied through ThemeUtils, the
        // themeChangeCallback hook runs, and the status bar is retinted from the stored night_mode
        // flag, read after the change.
        themeReceiver = new ThemeChangeBroadcastReceiver(new ThemeChangeBroadcastReceiver.CallBack() {
            @Override
            public void callBack(Intent intent) {
                ThemeUtils.changeTheme(BaseActivity.this, intent);
                themeChangeCallback();
                if (DataStoreUtil.instance.getBoolean("night_mode", false)) {
                    changeStatusBarToWhite();
                } else {
                    changeStatusBarToBlack();
                }
            }
        });
        // When no application context is available the receiver is created but not registered, so
        // theme broadcasts are missed.
        if (ContextUtils.getContext() != null) {
            LocalBroadcastManager.getInstance(ContextUtils.getContext())
                    .registerReceiver(themeReceiver, new IntentFilter("com.live.common.nightmode.ThemeChangeBroadcastReceiver"));
        }
    }

    /**
     * Empty hook for subclasses, run after the theme change and before the status bar is retinted.
     */
    public void themeChangeCallback() {

    }

    /**
     * When true, a FinishActivityEvent closes this activity; the default false leaves activities
     * that do not opt in open.
     */
    public boolean needFinishActivity = false;

    @Override
    public void finish() {
        // Hides the soft keyboard before the window goes away.
        UIUtils.hideKeyboard(this);
        super.finish();
    }

    /**
     * Delivered on the main thread because onCreate registers this activity with the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventConsts.FinishActivityEvent event) {
        if (needFinishActivity) {
            BaseActivity.this.finish();
            // Called right after finish so the fade pair replaces the default exit transition.
            BaseActivity.this.overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out);
        }
    }

    /**
     * Handler bound to the looper of the thread that constructed the activity; share callbacks
     * post toasts and dialog work through it.
     */
    private Handler shareHandler = new Handler();

    /**
     * 统计分享内容
     *
     * @param item
     * @param channel 分享渠道
     * @param status  成功或者失败，或者取消
     */
    private void buryShareInfo(ShareItem item, SHARE_MEDIA channel, boolean isCopyUrl, int status, BuryPointBean bury) {
        // Maps the channel to a report label and the status code to text: 1 success, 0 failure, -1
        // cancel; any other code leaves status empty. For example WEIXIN_CIRCLE with -1 gives
        // channel "moment" and status "cancel". With isCopyUrl the channel is ignored and
        // "Linkcopy" is used.
        UIUtils.hideKeyboard(this);
        String shareStatus = "";
        try {
            String share_channel;
            if (isCopyUrl) {
                share_channel = "Linkcopy";
            } else {
                switch (channel) {
                    case QZONE:
                        share_channel = "Qzone";
                        break;
                    case QQ:
                        share_channel = "QQ";
                        break;
                    case SINA:
                        share_channel = "weibo";
                        break;
                    case WEIXIN:
                        share_channel = "wechat";
                        break;
                    case WEIXIN_CIRCLE:
                        share_channel = "moment";
                        break;
                    default:
                        share_channel = "";
                        break;
                }
            }
            if (status == 1) {
                shareStatus = "success";
            } else if (status == 0) {
                // 错误
                shareStatus = "failure";
            } else if (status == -1) {
                // 取消
                shareStatus = "cancel";
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content_id", item.contentId);
            jsonObject.put("channel", share_channel);
            jsonObject.put("status", shareStatus);
            jsonObject.put("content_title", item.title);
            jsonObject.put("content_type", item.contentType);
            // "from" is added only when reportFrom is set: 1 for primaryFrom, otherwise 3.
            if (item.reportFrom) {
                if (item.primaryFrom) {
                    jsonObject.put("from", 1);
                } else {
                    jsonObject.put("from", 3);
                }
            }

            // A caller-supplied bean is copied with spm "share-box" and the channel label; without
            // one, a bean is built from this page's SPM_B and PV_ID. Any exception, such as a
            // switch on a null channel, is printed and no event is sent.
            SHEvent.sendActionEventSimple("8035",
                    bury != null ? BuryUtils.copyBeanWithSpm(bury, "share-box", share_channel) : getBuryWithCD("share-box", share_channel), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the dialog built by ShareDialogUtils; the callbacks show toasts, track isSharing and
     * report each outcome through buryShareInfo with shareBury.
     */
    public Dialog showShareDialog(final ShareItem item, final BuryPointBean shareBury) {
        return ShareDialogUtils.createShareDialog(this, item, new ShareDialogUtils.ShareCallback() {

            @Override
            public void onLinkCopied(String url) {
                showText("已复制到剪贴板");
                buryShareInfo(item, null, true, 1, shareBury);
            }

            @Override
            public void onBeforeShare(SHARE_MEDIA channel) {
                // The loading dialog is posted to the handler; marking currentBury as skipped
                // makes the buryPv in the onPause triggered by leaving for the share app send
                // nothing. onResume builds a fresh bean, so the skip lasts for one pause only.
                shareHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                    }
                });
                if (currentBury != null) {
                    currentBury.isSkip = true;
                }

            }

            @Override
            public void onPosterClick(Bitmap bitmap) {
                onSharePosterClick(bitmap);
            }

            @Override
            public void onPrivacyRequired(Runnable runnable) {

                // On agree, the agreement is recorded and InitManager is initialised; the pending
                // share runnable runs only from the init completion callback. On refuse, the
                // refusal is recorded and the runnable is dropped.
                new PrivacyDialog(BaseActivity.this, new PrivacyDialog.OnPrivacyClickListener() {
                    @Override
                    public void onAgree() {
                        PrivacyUtils.agreePrivacy();
                        InitManager.instance.init("FIRST_PAGE", getApplication(), null, new Runnable() {
                            @Override
                            public void run() {
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        });
                    }

                    @Override
                    public void onRefuse() {
                        PrivacyUtils.disagreePrivacy();

                    }
                }).showShareTip();
            }

            @Override
            public void onReportClick(ShareItem shareItem) {
                onReportBtnClick(shareItem);
            }

            @Override
            public void onShareResult(SHARE_MEDIA channel) {
                // Result, cancel and error all hide the loading dialog and clear isSharing before
                // toasting and reporting.
                hideLoading();
                isSharing = false;
                shareHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showText("分享成功");
                    }
                });
                buryShareInfo(item, channel, false, 1, shareBury);
            }

            @Override
            public void onShareStart(SHARE_MEDIA channel) {
                isSharing = true;
            }

            @Override
            public void onShareCancel(SHARE_MEDIA channel) {
                hideLoading();
                isSharing = false;
                shareHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showText("分享取消");
                    }
                });
                buryShareInfo(item, channel, false, -1, shareBury);
            }

            @Override
            public void onShareError(final SHARE_MEDIA channel, Throwable throwable) {
                hideLoading();
                isSharing = false;
                shareHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any QQ error shows the client-not-installed message whatever the
                        // throwable says.
                        if (SHARE_MEDIA.QQ == channel) {
                            showText("抱歉，您未安装QQ客户端，无法进行分享");
                        } else {
                            showText("分享失败");
                        }
                    }
                });
                buryShareInfo(item, channel, false, 0, shareBury);

            }
        });
    }

    @Subscribe
    public void onEvent(String event) {

    }

    public void onReportBtnClick(ShareItem item) {

    }

    public void onSharePosterClick(Bitmap bitmap) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies before any view is inflated.
        setTheme();
        super.onCreate(savedInstanceState);
        PV_ID = UserInfoUtils.createTimeId20();
        ImageManager.getInstance();
        EventManager.getInstance().getEventBus().register(this);
        // The "bury" extra from the launching intent, with an empty bean as fallback, so
        // buryPointBean is never null after onCreate.
        BuryPointBean bury = getIntent().getParcelableExtra("bury");
        if (null == bury) {
            bury = new BuryPointBean();
        }
        buryPointBean = bury;
    }

    private void setTheme() {
        // Because this runs first in onCreate, skipThemeChange must be set before onCreate to take
        // effect; when skipped, no theme receiver is registered either.
        if (skipThemeChange) {
            return;
        }
        if (DataStoreUtil.instance.getBoolean("night_mode", false)) {
            changeStatusBarToWhite();
            setTheme(R.style.theme_night);
        } else {
            changeStatusBarToBlack();
            setTheme(R.style.theme_day);
        }
        registerThemeReceiver();
    }

    public BuryPointBean getCurrentBuryBean() {
        // Uses "0" for spmC and spmD and reads SPM_B at call time, so a subclass must set SPM_B
        // before onResume for its page view to carry it.
        return BuryUtils.createBean(SPM_B, "0", "0", PV_ID);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public boolean isSkipBackBtn = false;

    public View addBackBtn() {
        // Requires a header_left_btn view; a click runs beforeFinish then finish, unless
        // isSkipBackBtn is true at click time.
        View backBtn = findViewById(R.id.header_left_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSkipBackBtn) {
                    return;
                }
                beforeFinish();
                finish();

            }
        });
        backBtn.setVisibility(View.VISIBLE);
        return backBtn;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on every resume, so a mode change made while this activity was paused is
        // reflected in its status bar.
        if (DataStoreUtil.instance.getBoolean("night_mode", false)) {
            if (!skipThemeChange) {
                changeStatusBarToWhite();
            }
        } else {
            if (!skipThemeChange) {
                changeStatusBarToBlack();
            }
        }
        // A fresh bean each resume clears any isSkip left by sharing, and timestamp starts the new
        // visible interval.
        currentBury = getCurrentBuryBean();
        timestamp = System.currentTimeMillis();
        activityState = ActivityState.RUN;
        onForeground();
        // 注册截屏监听
        if (PrivacyUtils.isPrivacyAgreed() && !isRemovedObserver) {
            getContentResolver()
                    .registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            true,
                            contentObserver);
        }
    }

    private void onForeground() {

    }

    public enum ActivityState {
        RUN, STOP
    }

    /**
     * Sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR with a transparent bar for isMain and a white one
     * otherwise. Because of the second check, it acts only on API 24 and up, and never when
     * isChangeStatusBarColor is true.
     */
    public void changeStatusBarToBlack() {
        if (isChangeStatusBarColor) {
            return;
        }
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        View decorView = getWindow().getDecorView();
        int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (isMain) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.TRANS_ALL, null));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white, null));
        }
        decorView.setSystemUiVisibility(option);
    }

    /**
     * Uses ImmersionBar with light status bar text, on API 23 and up: transparent when isMain,
     * otherwise colour color_1B1D24. isChangeStatusBarColor blocks it as well.
     */
    public void changeStatusBarToWhite() {
        if (isChangeStatusBarColor) {
            return;
        }
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (isMain) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false).init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.color_1B1D24)
                    .statusBarDarkFont(false).init();
        }

    }

    /**
     * 需要统计回传的spmB
     * @param spmB
     */
    public void needReportSpmB(String spmB){
        // Only "home" and "follow" enable touch reporting in dispatchTouchEvent; passing null
        // would make its equals calls throw.
        currentFragmentSpmB=spmB;
    }

    private String currentFragmentSpmB="";
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The field starts as "", so without needReportSpmB no touch data is recorded.
        if (currentFragmentSpmB.equals("home")
                || currentFragmentSpmB.equals("follow")) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moveTimes = 0;
                    x1 = ev.getRawX();
                    y1 = ev.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    x2 = ev.getRawX();
                    y2 = ev.getRawY();

                    // Example: down at (100, 200), three moves, up at (400, 210) gives down_x
                    // "100.00", down_y "200.00", up_x "400.00", up_y "210.00" and move_times "3",
                    // sent as event 10293 under currentFragmentSpmB.
                    JsonObject propertyObj = new JsonObject();
                    propertyObj.addProperty("down_x", parseFloatNum(x1, "0.00"));
                    propertyObj.addProperty("down_y", parseFloatNum(y1, "0.00"));
                    propertyObj.addProperty("up_x", parseFloatNum(x2, "0.00"));
                    propertyObj.addProperty("up_y", parseFloatNum(y2, "0.00"));
                    propertyObj.addProperty("screen_width", String.valueOf(DensityUtils.getScreenWidth()));
                    propertyObj.addProperty("screen_height", String.valueOf(DensityUtils.getScreenHeight()));
                    propertyObj.addProperty("move_times", String.valueOf(moveTimes));

                    SHEvent.sendActionEventSimple
                            ("10293"
                                    , BuryUtils.createBean(currentFragmentSpmB, "0", "0", "")
                                    , propertyObj.toString());
                    break;

                case MotionEvent.ACTION_MOVE:
                    moveTimes++;
                    break;
            }
        }
        // Always forwards to super, so recording never consumes or changes touch delivery.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the visible interval before buryPv sends it.
        log_time = System.currentTimeMillis();
        if (isSharing) {
            hideLoading();
            isSharing = false;
        }
        LogPrintUtils.logError("exit  onPause");
        buryPv();
        getContentResolver().unregisterContentObserver(contentObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        activityState = ActivityState.STOP;
    }

    public void buryPv() {
        // isEmpty already covers "". No page view is sent when SPM_B is unset, currentBury is
        // null, or a share marked it to skip.
        if (TextUtils.isEmpty(SPM_B) || "".equals(SPM_B)) {
            return;
        }
        if (currentBury == null) {
            return;
        }
        if (currentBury.isSkip) {
            return;
        }
        SHEvent.sendPvEvent(timestamp + "", log_time + "", pageInfoBean, currentBury);
        // After a page view is sent, the global bean is refreshed from this page.
        updateGlobalBury();
    }

    public PageInfoBean pageInfoBean = new PageInfoBean();

    public void updateGlobalBury() {
        // Combines currentBury with the current spmC, spmD, scm and pageInfoBean; spmC and spmD
        // hold whatever the last navigation helper or setter stored.
        GlobalBuryManager.setGlobalBean(BuryUtils.copyBean(
                currentBury,
                spmC, spmD, scm, pageInfoBean));
    }

    /**
     * isMain selects the transparent status bar variants in both status bar methods.
     */
    public boolean isH5 = false, isMain = false;

    public void setPageInfoBean(PageInfoBean pageInfoBean) {
        this.pageInfoBean = pageInfoBean;
    }

    public BuryPointBean currentBury = new BuryPointBean();

    /**
     * An empty SPM_B turns off page-view reporting; spmC and spmD default to "0".
     */
    public String SPM_B = "", spmC = "0", spmD = "0", scm = "", spm = "";

    public void setSpmcAndSpmd(String spmC, String spmD) {
        this.spmC = spmC;
        this.spmD = spmD;
    }

    public BuryPointBean getBuryWithCDAndScm(String spmC, String spmD,String scm) {
        return BuryUtils.createBeanWithScm(SPM_B, spmC, spmD,scm, PV_ID);
    }

    public void setBuryParams(String spmC, String spmD, String scm, String spm) {
        this.spmC = spmC;
        this.spmD = spmD;
        this.scm = scm;
        this.spm = spm;
    }

    public BuryPointBean getBuryWithCD(String spmC, String spmD) {
        return BuryUtils.createBean(SPM_B, spmC, spmD, PV_ID);
    }

    public boolean isChangeStatusBarColor = false;
    public boolean skipThemeChange = false;
    public boolean isRemovedObserver=false;
    /**
     * Route queried by screenShot for the latest spmB across fragments.
     */
    private static final String CURRENT_SPM_B = "sohu://com.telvira.common/current_spmB";

    public ImmersionBar immersionBar;

    public BuryPointBean buryPointBean;

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs the helper step only when swipe-back was enabled during onCreate, since the helper
        // is otherwise still null.
        if (mHelper != null) {
            mHelper.scrollToFinish();
        }
    }

    public String getJson(Map map) {
        JSONObject jsonObject = null;
        // Wraps the map in an org.json JSONObject, e.g. a map with a = 1 gives {"a":1}.
        jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    public int getRotationStatus(Context context) {

        int rotationStatus = 0;
        try {
            // Reads the system auto-rotate setting; when it is missing, the exception is printed
            // and 0 is returned.
            rotationStatus = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return rotationStatus;

    }

    public void hideLoading() {

        // Posted so the dismissal runs on the handler's looper even from share callbacks; the
        // static reference is cleared whether or not a dialog was showing.
        shareHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }
        });
    }

    public void showLoading() {
        // A dialog already showing is reused; otherwise a new one bound to this activity replaces
        // the static reference.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this);
        }
        // No show while finishing; a BadTokenException from a window that has gone away is logged
        // instead of crashing.
        if (!isFinishing()) {
            try {
                loadingDialog.show();
            } catch (WindowManager.BadTokenException e) {
                LogPrintUtils.logError(e.getMessage());
            }

        }
    }

    public void initStateView(View rootView) {
        // Injects the state view into rootView and starts in loading state. Retry runs the
        // stateViewOnRetryClick hook when the network is connected, otherwise it shows retry
        // again.
        mStateView = StateView.inject(rootView);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                if (NetworkUtils.isConnected(BaseActivity.this)) {
                    stateViewOnRetryClick();
                } else {
                    showStateViewRetry();
                }
            }
        });
        mStateView.showLoading();
    }

    public void initStateView(View rootView, int loadingResId) {
        mStateView = StateView.inject(rootView);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Same flow as the first overload, but connectivity is checked with the
                // application context and a custom loading resource is set.
                if (NetworkUtils.isConnected(CommonApplication.getContext())) {
                    stateViewOnRetryClick();
                } else {
                    showStateViewRetry();
                }
            }
        });
        mStateView.setLoadingResource(loadingResId);
        mStateView.showLoading();
    }

    public void initStateView(View rootView, boolean showShimmerLoading) {
        mStateView = StateView.inject(rootView);
        mStateView.setShowShimmer(showShimmerLoading);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // showWebProgress runs before the check; only the offline path calls
                // hideWebProgress here.
                showWebProgress();
                LogPrintUtils.logDebug("++++++++onRetryClick+++++++++");
                if (NetworkUtils.isConnected(BaseActivity.this)) {
                    stateViewOnRetryClick();
                } else {
                    hideWebProgress();
                    showStateViewRetry();
                }

            }
        });
        mStateView.showLoading();
    }


    public void stateViewOnRetryClick() {

    }

    public void showText(String text) {
        ToastUtil.showToast(text);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // When the content view lacks the id and swipe-back is on, the lookup falls back to the
        // helper.
        View view = super.findViewById(id);
        if (view == null && mHelper != null) {
            return (T) mHelper.findViewById(id);
        }
        return (T) view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dismissal is posted, so it runs after onDestroy returns.
        hideLoading();
        EventManager.getInstance().getEventBus().unregister(this);
        if (ContextUtils.getContext() != null && themeReceiver != null) {
            LocalBroadcastManager.getInstance(ContextUtils.getContext()).unregisterReceiver(themeReceiver);
        }
    }

    public void initStatusBar() {
        // Keeps the ImmersionBar in immersionBar and applies dark text on colour W with
        // fitsSystemWindows.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true)
                .statusBarColor(R.color.W)
                .fitsSystemWindows(true)
                .init();
    }

    public void beforeFinish() {

    }

    public void showWebProgress() {

    }

    public void hideWebProgress() {

    }

    public void showStateViewRetry() {
        if (null != mStateView) {
            mStateView.showRetry();
        }
    }

    public void showStateViewContent() {
        if (null != mStateView) {
            mStateView.showContent();
        }
    }

    public void showStateViewLoading() {

        // -1 means keep the current loading resource.
        this.showStateViewLoading(-1);
    }

    public void showStateViewLoading(int loadingResId) {

        if (null != mStateView) {
            if (loadingResId != -1) {
                mStateView.setLoadingResource(loadingResId);
            }
            mStateView.showLoading();
        }
    }

    public void showStateViewEmpty(String emptyText) {
        if (null != mStateView) {
            // A null or empty text keeps the previously set empty text.
            if (!TextUtils.isEmpty(emptyText)) {
                mStateView.setEmptyText(emptyText);
            }
            mStateView.showEmpty();
        }
    }

    public ImageView getHeaderRightBtn() {
        // Requires a header_right_btn view; it is made visible and returned for the caller to
        // configure.
        ImageView collectImg = (ImageView) findViewById(R.id.header_right_btn);
        collectImg.setVisibility(View.VISIBLE);
        return collectImg;
    }

    public void setTitle(String title) {
        TextView textView = (TextView) findViewById(R.id.header_title);
        textView.setVisibility(View.VISIBLE);
        // A null title clears the text but still shows the view.
        if (null != title) {
            textView.setText(title);
        } else {
            textView.setText("");
        }
    }

    public void setBuryParams(String spmC, String spmD, String scm) {
        this.spmC = spmC;
        this.spmD = spmD;
        this.scm = scm;
    }

    public void setFragmentBury(String spmC, String spmD) {
    }

    public void startH5Activity(String url, String title, String type, String spmC, String spmD) {
        // -1 is passed through as the request code for a navigation that expects no result.
        startH5Activity(url, title, type, spmC, spmD, -1);

    }

    public void startH5Activity(String url, String title, String type, String spmC, String spmD, int requestCode) {
        // An empty url leaves spmC and spmD unchanged; otherwise they are recorded before
        // navigating, so the next updateGlobalBury carries them.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.spmC = spmC;
        this.spmD = spmD;

        Actions.build("sohu://com.sohu.mobile/news/h5")
                .withString("WEB_URL", url)
                .withString("TITLE", title)
                .withString("type", type)
                .navigation(this, requestCode);
    }

    public void startActivity(Intent intent, String spmC, String spmD) {
        // A request code of -1 makes startActivityForResult behave as a plain start.
        startActivityForResult(intent, -1, spmC, spmD);

    }

    public void startActivityForResult(Intent intent, int requestCode, String spmC, String spmD) {
        this.spmC = spmC;
        this.spmD = spmD;
        startActivityForResult(intent, requestCode);
    }

    /**
     * 截屏统计
     */

    private final ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri, int flags) {
            // Only changes whose flags value is 4 or 0 trigger a screenshot report; any other
            // value is ignored.
            if (4 == flags || 0 == flags) {
                screenShot();
            }
        }
    };

    @SuppressLint("CheckResult")
    private void screenShot() {
        // 获取当前所有fragment里最新的spmB
        Actions.build(CURRENT_SPM_B).navigationWithRx().subscribe(new Consumer<PostResult>() {
            @Override
            public void accept(PostResult postResult) throws Exception {
                if (null != postResult) {
                    if (null != postResult.getAsIntent()) {
                        Bundle bundle = postResult.getAsIntent().getExtras();
                        String spmB = bundle.getString("spmB");
                        if (!TextUtils.isEmpty(spmB)) {
                            SHEvent.sendActionEventSimple("10312",
                                    BuryUtils.createBean(spmB, "0", "0", PV_ID), screenShotParams());
                        }
                    }
                }
            }
        });

        // The synchronous report is sent only when currentBury carries a non-empty spmB.
        if (TextUtils.isEmpty(currentBury.spmB)) {
            return;
        }
        String extraParams = screenShotParams();

        SHEvent.sendActionEventSimple("10312", currentBury, extraParams);
    }

    /**
     * Hook for extra screenshot properties; empty by default.
     */
    public String screenShotParams() {
        return "";
    }

    public void addContentObserve() {
        // Without privacy agreement nothing is registered and isRemovedObserver keeps its value.
        if (PrivacyUtils.isPrivacyAgreed()) {//此处要判断隐私权限逻辑，隐私协议弹出界面时不截屏统计
            isRemovedObserver = false;
            getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
               true,
              /* 内容观察器 */ contentObserver);
        }
    }

    public void removeContentObserve() {
        // The flag stops onResume from re-registering until addContentObserve clears it.
        isRemovedObserver=true;
        getContentResolver().unregisterContentObserver(contentObserver);
    }
}
