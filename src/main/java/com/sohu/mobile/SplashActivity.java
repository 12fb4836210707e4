/*
 * Launch screen that either shows a cached splash ad with a three-second countdown or moves
 * straight on to MainActivity. onCreate first drops duplicate launcher starts. handleIntent then
 * stores push extras, builds the main-thread handler, binds views and calls loadAdvertising, which
 * either starts the countdown or calls scheduleEnterNext directly. Countdown end, skip and the
 * no-ad paths all reach scheduleEnterNext, whose delayed goToMain calls realEnterNextActivity.
 * That method opens MainActivity at most once because of hasEnteredNext, while a tap on the ad
 * opens MainActivity and an H5 page itself.
 */
package com.sohu.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.utils.AppUtils;
import com.core.utils.LogPrintUtils;
import com.core.utils.PrivacyUtils;
import com.core.utils.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.splash.SplashAdvertisingResponse;
import com.live.common.util.AsyncInflateManager;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.web.jsBridge.TemplateManager;
import com.live.common.widget.privacy.PrivacyDialog;
import com.sohu.action_core.Actions;
import com.sohu.mobile.main.MainActivity;
import com.sohu.shdataanalysis.pub.SHEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    //倒计时
    public final static int TIME_=3000;
    /**
     * Read with a default of true and cleared on the first scheduleEnterNext, so only the very
     * first exit gets the longer 2000 ms delay.
     */
    private static final String NEW_USER_FLAG_KEY = "KEY_NEW_TO_623";
    /**
     * First file in the template directory whose name contains splashCover.jpg; it stays null when
     * none is found, and loadAdvertising then schedules the exit directly.
     */
    private File coverFile = null;
    /**
     * Push extras copied from the launch intent; realEnterNextActivity forwards them to
     * MainActivity only when pushUrl is non-empty.
     */
    private String pushUrl;
    private String pushTitle;
    private String pushScm;
    private String pushSubTitle;
    //开始的时间
    private long startTime=0;
    //倒计时时长，单位秒
    private int countdown = 3;
    /**
     * Sent as EXTRA_PUSH_MESSAGE_TYPE with push intents; nothing in this class changes it from 0.
     */
    private int pushMessageType = 0;
    private ImageView adImageView;
    private LinearLayout timeContainer;
    /**
     * Main-looper handler created in handleIntent that carries both the what=1 countdown ticks and
     * the posted goToMain runnables; onDestroy clears both.
     */
    private Handler handler;
    private TextView timeNumberView;
    private TextView copyrightView;

    /**
     * Set by realEnterNextActivity so that the several paths which schedule goToMain open
     * MainActivity only once.
     */
    private boolean hasEnteredNext = false;
    
    private PrivacyDialog privacyDialog;

    private void preloadLayouts() {
        List<AsyncInflateManager.AsyncInflateInfo> layouts = new ArrayList<>();
        layouts.add(new AsyncInflateManager.AsyncInflateInfo(
                R.layout.activity_article, 1));
        AsyncInflateManager.getInstance().submitAll(this, layouts);
    }

    /**
     * Shows the starting number, stamps startTime for recordSplashDuration and arms the first tick
     * one second later; handleMessage does the rest.
     */
    private void startCountdown() {
        timeNumberView.setVisibility(View.VISIBLE);
        timeNumberView.setText(countdown + "");
        startTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Elapsed splash time, capped at TIME_, goes into three AppUtils fields: skipping at 1200 ms
     * stores 1200, and 3500 ms stores 3000. If startTime is still 0, the difference is huge and
     * the cap yields 3000.
     */
    private void recordSplashDuration() {
        long spent = System.currentTimeMillis() - startTime;
        AppUtils.splashShowTime = AppUtils.splashDuration = AppUtils.splashPassTime = spent > TIME_ ? TIME_ : spent;
    }

    private void initView()
    {
        adImageView = findViewById(R.id.iv_splash_advertising);
        adImageView.setOnClickListener(v -> {
            // The ad reacts only when a target URL is cached under slashAdverseUrl; otherwise the
            // tap is ignored and the countdown carries on.
            String url = SharePreferenceUtil.forName("splash").getString("slashAdverseUrl");
            if (!TextUtils.isEmpty(url))
            {
                SHEvent.sendActionEventSimple("8412", this.currentBury, "");
                recordSplashDuration();
                // This path launches MainActivity and then the H5 route by itself, bypassing
                // realEnterNextActivity and its push extras.
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent, "", "");
                Actions.build("sohu://com.sohu.mobile/news/h5").withString("WEB_URL", url).navigation();
                this.finish();
            }
        });
        timeNumberView =  findViewById(R.id.tv_time_number);
        copyrightView =  findViewById(R.id.tv_copyright);
        copyrightView.setText(AppUtils.copyRight);
        timeContainer = findViewById(R.id.ll_time_container);
        timeContainer.setOnClickListener(this::onSkipClick);

    }
    //隐私协议dialog
    private void showPrivacyDialog() {
        // The dialog appears only when privacy is not yet agreed and at least 30 days
        // (2,592,000,000 ms) separate now from the saved show time. Math.abs counts a saved time
        // in the future as a gap too, and a time saved 10 days ago returns early.
        long currentTime = System.currentTimeMillis();
        long privacySaveTime = PrivacyUtils.getPrivacyShowTime();
        //时间差
        long time = Math.abs(currentTime - privacySaveTime);
        //1个月
        long monthTime = 86400000 * 30L;
        if (PrivacyUtils.isPrivacyAgreed() || time <= monthTime) {//当前保存的时间和打开app的时间，相差不足1月
            //隐私协议同意了，或者距保存的时间不足1月
            return;
        }

        //显示隐私协议弹框
        privacyDialog = new PrivacyDialog(SplashActivity.this, new PrivacyDialog.OnPrivacyClickListener() {
            @Override
            public void onAgree() {
                PrivacyUtils.agreePrivacy();
                SPUtils.put2("HAS_REQUEST_PERMISSIONS", false);
            }

            @Override
            public void onRefuse() {
                PrivacyUtils.disagreePrivacy();

            }
        });
        privacyDialog.showPrivacyTip();
    }

    private void createHandler()
    {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each tick lowers countdown by one, so 3 becomes 2 and then 1. At 0 the duration
                // is recorded and scheduleEnterNext runs instead of re-arming, so about three
                // seconds pass before the exit delay starts.
                if(msg.what==1){
                    countdown--;
                    if (countdown == 0) {
                        recordSplashDuration();
                        scheduleEnterNext();
                    } else {
                        timeNumberView.setText(countdown + "");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
        };
    }
    private void handleIntent() {
        Intent intent = getIntent();
        if(intent != null) {
            // Push extras are read only when the url extra is non-empty; otherwise all four push
            // fields stay null.
            if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
                try {
                    pushUrl = intent.getStringExtra("url");
                    pushTitle = intent.getStringExtra("push_title");
                    pushScm = intent.getStringExtra("scm");
                    pushSubTitle = intent.getStringExtra("push_sub_title");
                } catch (Exception ignored) {}
            }
        }

        // The handler must exist before loadAdvertising can start the countdown or schedule the
        // exit, and the views must be bound before the ad image and time container are touched.
        createHandler();
        initView();
        loadAdvertising();
    }

    private void goToMain() {
        realEnterNextActivity();
    }

    /**
     * Skip takes the same delayed exit as the countdown's end; the ticks keep running, so
     * hasEnteredNext is what stops a second MainActivity launch.
     */
    private void onSkipClick(View view) {
        SHEvent.sendActionEventSimple("8411", currentBury, "");
        recordSplashDuration();
        scheduleEnterNext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DynamicSDKInitListener.register(this);

        SPM_B = "shan";
        setContentView(R.layout.activity_splash);
        // 本Activity不是任务栈的根Activity且是从桌面图标启动时，直接关闭本实例
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();

        handleIntent();
        preloadLayouts();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (privacyDialog != null) {
            privacyDialog.dismissDialog();
        }
        if (handler != null) {
            // Removing every callback and message stops pending ticks and posted goToMain runs
            // from reaching a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void scheduleEnterNext() {
        // The flag is read and then cleared in one pass, so a first-ever call waits 2000 ms and
        // every later call waits 500 ms, including a second call in the same session.
        boolean isNewUser = SPUtils.getBoolean2(NEW_USER_FLAG_KEY, true);
        SPUtils.put2(NEW_USER_FLAG_KEY, false);
        // 新用户首次进入时延迟更久
        if (isNewUser) {
            handler.postDelayed(this::goToMain, 2000);
        } else {
            handler.postDelayed(this::goToMain, 500);
        }
    }

    /**
     * 获取闪屏广告
     */
    private void loadAdvertising() {
        // 广告
        String advertising = SharePreferenceUtil.forName("splash").getString("key_splash_response");
        LogPrintUtils.logDebug("getAdvertising()  json:" + advertising);

        Gson gson = new Gson();
        SplashAdvertisingResponse response = gson.fromJson(advertising, SplashAdvertisingResponse.class);
        // A null response or code 120401 means no ad, and the flow moves on without a countdown;
        // for 120401 the time container is also hidden.
        if (null == response) {
            scheduleEnterNext();
        } else if (response.code == 120401) {
            timeContainer.setVisibility(View.INVISIBLE);
            scheduleEnterNext();
        } else {
            timeContainer.setVisibility(View.VISIBLE);
            File dir = new File(TemplateManager.getTemplateDir());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File[] files = dir.listFiles();
            for (File it : files) {
                // The first match ends the loop. Glide shows it centre-cropped with the disk cache
                // disabled, and only then does the countdown start.
                if (it.getName().contains("splashCover.jpg")) {
                    coverFile = it;
                    Glide
                            .with(this)
                            .load(coverFile)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(adImageView);
                    startCountdown();
                    break;
                }
            }

            // With no cover found the time container stays visible, but no countdown runs and the
            // exit is scheduled directly.
            if (coverFile == null || !coverFile.exists()) {
                scheduleEnterNext();
            }
        }
    }

    /**
     * Being synchronized and checking hasEnteredNext lets the first caller win; later calls return
     * at once.
     */
    public synchronized void realEnterNextActivity() {
        if (hasEnteredNext) {
            return;
        }
        hasEnteredNext = true;
        Intent mainIntent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(pushUrl)) {
            mainIntent.putExtra("EXTRA_PUSH_MESSAGE_TYPE", pushMessageType);
            mainIntent.putExtra("EXTRA_IS_PUSH_INTENT", true);
            mainIntent.putExtra("EXTRA_PUSH_EXTRA_URL", pushUrl);
            mainIntent.putExtra("EXTRA_PUSH_TITLE", pushTitle);
            mainIntent.putExtra("EXTRA_PUSH_SCM", pushScm);
            mainIntent.putExtra("EXTRA_SUB_TITLE", pushSubTitle);
        }
        startActivity(mainIntent, "0", "0");
        finish();

        // This comes after startActivity and finish, so the fade pair applies to this screen
        // switch.
        overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out);
    }

    @Override
    public String getPageName() {
        return "闪屏页";
    }

}
