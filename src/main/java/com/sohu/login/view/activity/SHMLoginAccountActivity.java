/*
 * Screen for signing in with an account and password, with WeChat and QQ as alternatives. onCreate
 * reads the caller's listener token from the Intent, then initView wires the views. Text watchers
 * track whether each field is non-empty and enable the login button. A layout listener slides the
 * content up while the soft keyboard covers over a third of the window. Every login path goes
 * through startPlatformLogin, which reports to the listener registered under the token in
 * SHMAuthorListenerBuffer. Closing, going back or finishing a successful login removes that
 * listener; switching to phone login leaves it registered.
 */
package com.sohu.login.view.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.core.ui.nightmode.util.ColorUiUtil;
import com.core.utils.AppUtils;
import com.core.utils.PrivacyUtils;
import com.core.utils.SPUtils;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.init.InitManager;
import com.sohu.login.R;
import com.sohu.login.open.api.SHMLoginAPI;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMAuthorListenerBuffer;
import com.sohu.login.utils.SHMLoginResultUtils;
import com.sohu.login.utils.SHMUFUtils;
import com.core.utils.KeyboardUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

/**
 * 账号登录
 */
public class SHMLoginAccountActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Preference key for the last account typed. It is written when the login button is pressed
     * and read in initView to prefill the number field.
     */
    private static final String accountKey = "shm_login_account_activity_account";
    private View rootView;
    private FrameLayout logoContainer;
    private View contentLayout;
    private EditText numberEditText;
    private EditText passwordEditText;
    private ImageView clearButton;
    private ImageView visibleButton;
    private ImageView agreeCheckBox;
    private TextView loginButton;

    /**
     * Runs the 15-second login timeout; onStop and onDestroy clear everything posted to it.
     */
    private Handler handler = new Handler();

    /**
     * 键盘是否弹出
     */
    private boolean keyboardShown;

    /**
     * 密码是否可见，初始化是不可见
     */
    private boolean passwordVisible;

    /**
     * 密码是否有效
     */
    private boolean passwordValid;

    /**
     * 手机号是否有效
     */
    private boolean numberValid;

    /**
     * 服务协议是否同意，初始化是未同意
     */
    private boolean agreed = false;

    /**
     * Key of the caller's listener in SHMAuthorListenerBuffer. It is passed on unchanged when
     * switching to phone login, so the same listener gets the final result.
     */
    private String listenerToken;

    private void initIntent(){
        listenerToken = getIntent().getStringExtra("listener_token");
    }

    private void initView(){
        rootView = findViewById(R.id.login_mobile_root);
        // Runs on every layout pass. goUp and goDown check the keyboardShown field, so repeated
        // passes in the same state do not replay the animation.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = getWindow().getDecorView()
                        .getRootView().getHeight() - rect.bottom;
                //若不可视区域高度大于1/3屏幕高度，则键盘显示,说明键盘被弹出
                boolean keyboardShown = rootInvisibleHeight > getWindow().getDecorView()
                        .getRootView().getHeight() / 3;

                // For example, with a root view 1920 px tall and a visible frame whose bottom is
                // 1100, the hidden height is 820, which exceeds 640, so the content moves up. A
                // bottom of 1800 leaves 120 hidden, so it moves down.
                if (keyboardShown)
                    goUp();
                else {
                    // Focus moves to the root while the keyboard is hidden, so the input fields
                    // lose their cursor.
                    rootView.setFocusable(true);
                    rootView.requestFocus();
                    goDown();
                }

            }
        });
        logoContainer = findViewById(R.id.login_by_mobile_logo_container);
        rootView.setOnClickListener(this);
        findViewById(R.id.login_mobile_close_btn).setOnClickListener(this);
        contentLayout = findViewById(R.id.login_mobile_content_layout);
        // The number field takes the initial focus.
        numberEditText = findViewById(R.id.login_by_mobile_number);
        // 设置可以获得焦点
        numberEditText.setFocusable(true);
        // 设置可以触摸焦
        numberEditText.setFocusableInTouchMode(true);
        // 请求焦点
        numberEditText.requestFocus();

        passwordEditText = findViewById(R.id.login_by_mobile_verification_code);
        clearButton = findViewById(R.id.login_by_mobile_password_clear);
        clearButton.setOnClickListener(this);
        visibleButton = findViewById(R.id.login_by_mobile_password_visible);
        visibleButton.setOnClickListener(this);
        agreeCheckBox = findViewById(R.id.login_agree_protocol_check_box);
        agreeCheckBox.setOnClickListener(this);
        loginButton = findViewById(R.id.login_by_mobile_login_btn);
        loginButton.setOnClickListener(this);
        findViewById(R.id.login_by_mobile_account_login).setOnClickListener(this);
        findViewById(R.id.login_by_mobile_method_wechat).setOnClickListener(this);
        findViewById(R.id.login_by_mobile_method_qq).setOnClickListener(this);

        setServiceProtocolText(findViewById(R.id.login_by_mobile_service_protocol));

        initEditText();

        // The saved account is restored and the cursor is placed after its last character; a
        // failure here is only printed.
        String account = SPUtils.getString2(accountKey,"");
        if(!TextUtils.isEmpty(account)){
            numberEditText.setText(account);
            try {
                numberEditText.setSelection(account.length());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * 初始化输入框
     */
    private void initEditText() {

        // numberValid means only non-empty; no format check is made on the account.
        numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    numberValid = s.length() > 0;
                } else {
                    numberValid = false;
                }
                changeLoginBtnState();
            }
        });


        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the password is non-empty.
                if (s != null) {
                    passwordValid = s.length() > 0;
                    clearButton.setVisibility(passwordValid ? View.VISIBLE : View.INVISIBLE);
                } else {
                    passwordValid = false;
                    clearButton.setVisibility(View.INVISIBLE);
                }
                changeLoginBtnState();
            }

        });

        // The password starts masked, matching passwordVisible being false.
        passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    /**
     * 手机软键盘不显示的时候回复初始界面
     */
    private void goDown() {
        // Slides the content from minus the logo height back to 0, but only if it was raised. This
        // undoes goUp exactly.
        if (keyboardShown) {
            ObjectAnimator objectAnimator = new ObjectAnimator();
            ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout, "translationY", -logoContainer.getHeight(), 0);
            animator.setDuration(300);
            animator.start();
        }
        keyboardShown = false;
    }

    /**
     * 手机软键盘显示的时候把Logo往上移
     */
    private void goUp() {
        // For example, with a 200 px logo the content slides from 0 to -200 over 300 ms, hiding
        // the logo behind the keyboard-raised area.
        if (!keyboardShown) {
            ObjectAnimator objectAnimator = new ObjectAnimator();
            ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout, "translationY", 0, -logoContainer.getHeight());
            animator.setDuration(300);
            animator.start();
        }
        keyboardShown = true;
    }

    private void changeLoginBtnState() {
        // Enabled only when both fields are non-empty. Protocol agreement is checked separately in
        // onClick.
        if (passwordValid && numberValid) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * A null activity is ignored. The token is stored under the same key that initIntent reads.
     */
    public static void startToAccountLogin(Activity activity, String listenerToken){
        if(activity!=null){
            Intent intent = new Intent(activity,SHMLoginAccountActivity.class);
            intent.putExtra("listener_token", listenerToken);
            activity.startActivity(intent);
        }
    }


    /**
     * 埋点相关
     * @param spmd
     */
    private void trackLoginClick(String spmd) {
        BuryPointBean buryPointBean = new BuryPointBean();
        // SPM_B is set in onCreate. For example, spmd "wechat" gives
        // "smshwap.passport-login.login-area.wechat." followed by PV_ID.
        buryPointBean.spm = "smshwap." + SPM_B + "." + "login-area" + "." + spmd + "." + PV_ID;

        SHEvent.sendActionEventSimple("8143", buryPointBean, "");
    }

    private String getNumberText(){
        // Returns an empty string when the view is not yet bound.
        return numberEditText!=null?numberEditText.getText().toString():"";
    }

    private String getPasswordText(){
        return passwordEditText!=null?passwordEditText.getText().toString():"";
    }

    private void setServiceProtocolText(TextView view) {
        // Span offsets depend on this exact text: characters 2 to 5 (end 6 exclusive) are the
        // service agreement, and 7 to 13 (end 14) are the privacy policy name. Characters 0, 1 and
        // 6 stay plain. Changing the text means updating every offset below.
        SpannableString spannableString =
                new SpannableString("同意服务协议和示例网隐私政策");

        // A flags value of 0 is passed for the clickable spans, while the style spans use
        // SPAN_INCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startH5Activity("https://m.portal.example/ucenter/service", "服务协议", "service", "0", "0");
                    }
                },
                2, 6,
                0
        );
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_656566)),
                2, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        spannableString.setSpan(
                new UnderlineSpan(),
                2, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                2, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startH5Activity("https://m.portal.example/ucenter/privacy", "示例网隐私政策", "privacy", "0", "0");
                    }
                },
                7, 14,
                0
        );

        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_656566)),
                7, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        spannableString.setSpan(
                new UnderlineSpan(),
                7, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                7, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        // Without LinkMovementMethod the ClickableSpans receive no taps. The transparent highlight
        // hides the pressed-link background.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannableString);
        view.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void startLoginTimeout(){
        if(handler==null) handler = new Handler();
        // After 15 s this hides the loading state and shows a toast. The only place that cancels
        // it is onStop or onDestroy clearing the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ToastUtil.showToast("唤起失败");
            }
        },15000);
    }

    /**
     * 启动登录
     * @param media 登录方式：微信、QQ、账号
     * @param redirectUrl 账号登录时为账号
     * @param scope 账号登录时为密码
     */
    private void startPlatformLogin(SHMPlatformMedia media, String appId, String appSecret, String redirectUrl, String scope){
        // The login is wrapped in a Runnable so it can run either at once or after initialization
        // completes.
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                // The caller's listener is notified of the start before the API is built; its
                // token is only read here, not removed.
                SHMLoginResultUtils.notifyStart(media,SHMAuthorListenerBuffer.getListener(listenerToken));
                SHMLoginAPI api = new SHMLoginAPI.Builder()
                        .setActivity(SHMLoginAccountActivity.this)
                        .setPlatformMedia(media)
                        .setAppId(appId)
                        .setAppSecret(appSecret)
                        .setRedirectUrl(redirectUrl)
                        .setScope(scope)
                        .build();
                // This listener drives the screen's loading UI. The caller's listener hears only
                // of success, through notifyComplete.
                api.login(SHMLoginAccountActivity.this,new SHMAuthorListener() {
                    @Override
                    public void onStart(SHMPlatformMedia media) {
                        showLoading();
                    }

                    @Override
                    public void onCancel(SHMPlatformMedia media) {
                        hideLoading();
                        ToastUtil.showToast("登录失败");
                    }

                    @Override
                    public void onError(SHMPlatformMedia media, int code, Throwable throwable) {
                        hideLoading();
                        ToastUtil.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onComplete(SHMPlatformMedia media, int code, SHMUserInfo remoteUserInfo) {
                        hideLoading();
                        // Success requires both code 1 and non-null user info. The info is saved,
                        // the caller's listener is removed from the buffer and notified, and the
                        // screen closes. Any other outcome shows a toast, keeps the screen open
                        // and leaves the listener registered.
                        if(code == 1 && remoteUserInfo!=null){
                            SHMUFUtils.saveUserInfo(media,remoteUserInfo);
                            SHMLoginResultUtils.notifyComplete(media, code, remoteUserInfo, SHMAuthorListenerBuffer.removeListener(listenerToken));
                            finish();
                        }else {
                            ToastUtil.showToast("登录失败");
                        }
                    }
                });
            }
        };
        // If privacy is not yet agreed, it is marked agreed and InitManager runs the login
        // Runnable after initialization.
        if(PrivacyUtils.isPrivacyAgreed()){
            run.run();
        }else {
            PrivacyUtils.agreePrivacy();
            InitManager.instance.init("FIRST_PAGE", getApplication(), null, run);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation reports a cancel and removes the listener, so the buffer does not keep
        // it after the screen closes.
        SHMLoginResultUtils.notifyCancel(SHMPlatformMedia.ACCOUNT, SHMAuthorListenerBuffer.removeListener(listenerToken));
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view.
        int i = v.getId();
        if (i == R.id.login_agree_protocol_check_box) {
            // Each tap flips the agreement and swaps the checkbox image to match.
            agreed = !agreed;
            if (agreed) {
                agreeCheckBox.setImageResource(R.drawable.checkbox_selected);
            } else {
                agreeCheckBox.setImageResource(R.drawable.checkbox_normal);
            }

        } else if (i == R.id.login_mobile_close_btn) {
            KeyboardUtils.hideSoftInput(SHMLoginAccountActivity.this);
            SHMLoginResultUtils.notifyCancel(SHMPlatformMedia.ACCOUNT, SHMAuthorListenerBuffer.removeListener(listenerToken));
            finish();

        } else if (i == R.id.login_mobile_root) {
            rootView.setFocusable(true);
            rootView.requestFocus();
            KeyboardUtils.hideSoftInput(SHMLoginAccountActivity.this);

        } else if (i == R.id.login_by_mobile_password_clear) {
            if (passwordEditText != null) passwordEditText.setText("");

        } else if (i == R.id.login_by_mobile_password_visible) {
            // Changing the transformation method resets the cursor, so its position is saved and
            // restored afterwards.
            int passwordSelection = passwordEditText.getSelectionStart();
            if (passwordVisible) {
                passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordVisible = false;
                visibleButton.setImageResource(ColorUiUtil.getValueOfColorAttr(this, R.attr.password_hide));
            } else {
                passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordVisible = true;
                visibleButton.setImageResource(ColorUiUtil.getValueOfColorAttr(this, R.attr.password_show));
            }
            passwordEditText.setSelection(passwordSelection);

        } else if (i == R.id.login_by_mobile_login_btn) {
            // Account login is blocked until the protocol is agreed.
            if (!agreed) {
                ToastUtil.showToast("需要先同意服务协议和示例网隐私政策");
                return;
            }

            // The account is saved before the attempt, so it is prefilled next time whether or not
            // login succeeds.
            SPUtils.put2(accountKey,getNumberText());

            // 隐藏软键盘
            KeyboardUtils.hideSoftInput(SHMLoginAccountActivity.this);
            trackLoginClick("passport");
            // For account login the redirectUrl and scope slots carry the account and password,
            // and appId and appSecret are empty.
            startPlatformLogin(SHMPlatformMedia.ACCOUNT, "", "", getNumberText(), getPasswordText());

        } else if (i == R.id.login_by_mobile_account_login) {

            KeyboardUtils.hideSoftInput(SHMLoginAccountActivity.this);
            // Moving to phone login passes the same token and finishes without notifying a cancel,
            // so the listener stays registered for that screen.
            setSpmcAndSpmd("login-area","phone");
            SHMLoginPhoneActivity.startToMobileLogin(SHMLoginAccountActivity.this,listenerToken);
            finish();

        } else if (i == R.id.login_by_mobile_method_wechat) {
            startLoginTimeout();
            if (!agreed) {
                ToastUtil.showToast("需要先同意服务协议和示例网隐私政策");
                return;
            }
            trackLoginClick("wechat");
            //判断是否安装微信
            if (!AppUtils.isWeChatInstalled(this)) {
                ToastUtil.showToast("未检测到微信");
                return;
            }
            startPlatformLogin(SHMPlatformMedia.WECHAT, "", "", "", "");

        } else if (i == R.id.login_by_mobile_method_qq) {
            startLoginTimeout();
            if (!agreed) {
                ToastUtil.showToast("需要先同意服务协议和示例网隐私政策");
                return;
            }
            //判断是否安装QQ
            if (!AppUtils.isQQInstalled(this)) {
                ToastUtil.showToast("未检测到QQ");
                return;
            }
            trackLoginClick("QQ");
            startPlatformLogin(SHMPlatformMedia.QQ, "", "", "", "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SPM_B must be set before any click can call trackLoginClick.
        SPM_B = "passport-login";
        // The token is read before the views exist; only click handlers use it.
        initIntent();
        setContentView(R.layout.activity_shmlogin_account);
        setSwipeBackEnable(true);
        initStatusBar();
        initView();
    }

    @Override
    public void onDestroy() {
        // Clearing the handler stops a pending timeout toast from firing after the screen is gone.
        if(handler!=null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen also drops the pending timeout, so it cannot fire while the screen is
        // not visible.
        if(handler!=null) handler.removeCallbacksAndMessages(null);
    }
}
