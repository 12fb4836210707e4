package com.sohu.login.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ComponentActivity;

import com.core.ui.rect.NightImageView;
import com.core.utils.AppUtils;
import com.core.utils.ImageLoader;
import com.core.utils.PrivacyUtils;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.init.InitManager;
import com.sohu.login.R;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.api.SHMLoginAPI;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMAuthorListenerBuffer;
import com.sohu.login.utils.SHMAuxiliaryUtils;
import com.sohu.login.utils.SHMBitmapUtils;
import com.sohu.login.utils.SHMLoginResultUtils;
import com.sohu.login.utils.SHMUFUtils;
import com.sohu.login.view.activity.SHMLoginAccountActivity;
import com.sohu.login.view.activity.SHMLoginPhoneActivity;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SHMLoginDialog extends AppCompatDialog implements View.OnClickListener {
    private String authorKey;
    private WeakReference<ComponentActivity> activityRef;
    private TextView titleText;
    private TextView serviceProtocolText;
    /**
     * 上次登录信息展示
     */
    private View recentlyLayout;
    private NightImageView nightImage;
    private ImageView tipImage;
    private SHMLoginButton lastLoginButton;
    /**
     * 快速登录信息展示
     */
    private View quickLayout;
    private TextView phoneNumberText;
    private SHMLoginButton quickLoginButton;
    /**
     * 绑定手机信息展示
     */
    private View bindMobileLayout;
    private View bindPhoneNumberText;
    private SHMLoginButton bindLoginButton;
    /**
     * 加载进度
     */
    private View progressContainer;
    // 动画
    private ObjectAnimator loadingAnimator;
    // 上次登录平台
    private SHMPlatformMedia lastMedia;
    // 上次头像的url
    private String lastAvatarUrl;
    // 最近是否有登录成功
    private boolean hasLastLogin;
    // 快速登录手机号
    private String quickPhone = "";
    // 快速登录平台
    private SHMPlatformMedia quickMedia;
    // 是否有快速登录
    private boolean hasQuickLogin;
    // 是否登录中
    private boolean isLoggingIn;
    // 阅读并同意协议
    private boolean agreedProtocol = false;
    private ImageView agreeCheckBox;
    private String spmPage = "";
    private String preButtonName = "";
    private String spmd = "";

    /**
     * Holds the activity weakly so the dialog does not keep it alive; every use re-checks get()
     * for null.
     */
    public SHMLoginDialog(@NonNull ComponentActivity activity, String authorKey) {
        super(activity, R.style.style_ios);
        this.authorKey = authorKey;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Clears the in-flight flag, spinner and button animations before closing. loadingAnimator is
     * nulled, so showProgress on this instance no longer animates after a dismiss.
     */
    @Override
    public void dismiss() {
        isLoggingIn = false;
        cancelAnimation();
        loadingAnimator = null;
        resetButtons();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // While a login is in flight every click is ignored, including the close button and the
        // background, so the dialog cannot be cancelled mid-login.
        if (isLoggingIn) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ldql_login_btn) {
            // Quick, WeChat, QQ and last-login all require the protocol checkbox; account and
            // other-phone entries do not.
            if (!agreedProtocol) {
                ToastUtil.showToast("需要先同意服务协议和示例网隐私政策");
                return;
            }
            // isLoggingIn is only raised when the button exists, so the click guard depends on the
            // view being inflated.
            if (quickLoginButton != null) {
                quickLoginButton.showLoading();
                isLoggingIn = true;
            }
            reportLoginToast("easy-login");
            setToastSpm("easy-login");
            if (activityRef != null && activityRef.get() != null) {
                // The empty key, secret, redirect and scope are passed through unchanged to the
                // login builder.
                loginWithThirdParty(activityRef.get(), quickMedia, "", "", "", "");
            }
        } else if (id == R.id.ldql_account_login) {
            setToastSpm("passport");
            if (activityRef != null && activityRef.get() != null) {
                // The target screen takes over the authorKey listener, so the dialog is dismissed
                // without notifying a cancel.
                SHMLoginAccountActivity.startToAccountLogin(activityRef.get(), authorKey);
                dismiss();
            }
        } else if (id == R.id.ldql_other_phone_login) {
            setToastSpm("phone-change");
            if (activityRef != null && activityRef.get() != null) {
                SHMLoginPhoneActivity.startToMobileLogin(activityRef.get(), authorKey);
                dismiss();
            }
        } else if (id == R.id.ldql_login_wechat) {
            if (!agreedProtocol) {
                ToastUtil.showToast("需要先同意服务协议和示例网隐私政策");
                return;
            }
            reportLoginToast("wechat");
            if (activityRef != null && activityRef.get() != null) {
                // Checked before loginWithThirdParty so no start event is sent when the app is
                // absent.
                if (!AppUtils.isWeChatInstalled(activityRef.get())) {
                    ToastUtil.showToast("未检测到微信");
                    return;
                }
                loginWithThirdParty(activityRef.get(), SHMPlatformMedia.WECHAT, "", "", "", "");
            }
        } else if (id == R.id.ldql_login_qq) {
            if (!agreedProtocol) {
                ToastUtil.showToast("需要先同意服务协议和示例网隐私政策");
                return;
            }
            reportLoginToast("QQ");
            if (activityRef != null && activityRef.get() != null) {
                if (!AppUtils.isQQInstalled(activityRef.get())) {
                    ToastUtil.showToast("未检测到QQ");
                    return;
                }
                loginWithThirdParty(activityRef.get(), SHMPlatformMedia.QQ, "", "", "", "");
            }
        } else if (id == R.id.ldr_login_btn) {
            if (!agreedProtocol) {
                ToastUtil.showToast("需要先同意服务协议和示例网隐私政策");
                return;
            }
            reportLoginToast("last-login");
            reportLoginToast("last-login");
            if (lastLoginButton != null) {
                lastLoginButton.showLoading();
                isLoggingIn = true;
            }
            // activityRef.get() may be null here; loginByRefreshToken returns early in that case.
            loginByRefreshToken(activityRef.get());
        } else if (id == R.id.ldr_other_login) {
            // The spinner stays up until tryQuickLogin's callback or its no-privacy branch calls
            // hideProgress.
            showProgress();
            setToastSpm("passport");
            tryQuickLogin();
        } else if (id == R.id.login_dialog_bg_layout) {
            // Removing the listener from the buffer means it is notified at most once; later
            // removals for the same key get nothing back.
            SHMLoginResultUtils.notifyCancel(SHMPlatformMedia.UNKNOWN,
                    SHMAuthorListenerBuffer.removeListener(authorKey));
            if (isShowing()) {
                dismiss();
            }
        } else if (id == R.id.login_dialog_close_btn) {
            SHMLoginResultUtils.notifyCancel(SHMPlatformMedia.UNKNOWN,
                    SHMAuthorListenerBuffer.removeListener(authorKey));
            if (isShowing()) {
                dismiss();
            }
        } else if (id == R.id.login_agree_protocol_check_box) {
            // Local toggle only; the state is not persisted and starts unchecked for each dialog.
            agreedProtocol = !agreedProtocol;
            if (agreedProtocol) {
                agreeCheckBox.setImageResource(R.drawable.checkbox_selected);
            } else {
                agreeCheckBox.setImageResource(R.drawable.checkbox_normal);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the back-key handler below, the dialog can only be closed through the
        // close button, the background layout or a login outcome.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes every back event (down and up) so back never dismisses the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        View view = View.inflate(getContext(), R.layout.layout_login_dialog, null);
        setContentView(view);
        titleText = view.findViewById(R.id.login_dialog_title_text);
        view.findViewById(R.id.login_dialog_bg_layout).setOnClickListener(this);
        view.findViewById(R.id.login_dialog_close_btn).setOnClickListener(this);
        serviceProtocolText = view.findViewById(R.id.login_dialog_bg_service_protocol);
        setupProtocolText(serviceProtocolText);
        quickLayout = view.findViewById(R.id.login_dialog_quick_layout);
        phoneNumberText = view.findViewById(R.id.ldql_phone_number);
        quickLoginButton = view.findViewById(R.id.ldql_login_btn);
        quickLoginButton.setOnClickListener(this);
        view.findViewById(R.id.ldql_account_login).setOnClickListener(this);
        view.findViewById(R.id.ldql_other_phone_login).setOnClickListener(this);
        view.findViewById(R.id.ldql_login_wechat).setOnClickListener(this);
        view.findViewById(R.id.ldql_login_qq).setOnClickListener(this);
        recentlyLayout = view.findViewById(R.id.login_dialog_recently_layout);
        nightImage = view.findViewById(R.id.ldr_night_img);
        tipImage = view.findViewById(R.id.ldr_tip);
        lastLoginButton = view.findViewById(R.id.ldr_login_btn);
        agreeCheckBox = view.findViewById(R.id.login_agree_protocol_check_box);
        agreeCheckBox.setOnClickListener(this);
        lastLoginButton.setOnClickListener(this);
        view.findViewById(R.id.ldr_other_login).setOnClickListener(this);
        bindMobileLayout = view.findViewById(R.id.login_dialog_bind_mobile_layout);
        bindPhoneNumberText = view.findViewById(R.id.ldbm_phone_number);
        bindLoginButton = view.findViewById(R.id.ldbm_login_btn);
        bindLoginButton.setOnClickListener(this);
        view.findViewById(R.id.ldbm_other_phone).setOnClickListener(this);
        // Runs once at creation, so setLastLoginInfo or setQuickLoginInfo must be called before
        // the dialog is first shown. If neither was set, the layout's default visibility is kept.
        refreshLoginView();
        progressContainer = view.findViewById(R.id.login_dialog_progress_container);
        ImageView iconImg = view.findViewById(R.id.toast_ui_img);
        iconImg.setImageResource(R.drawable.icon_loading);
        iconImg.setVisibility(View.VISIBLE);
        TextView textView = view.findViewById(R.id.toast_text_message);
        textView.setText("正在加载");
        // Rotates 0 to 360000 degrees over 700000 ms: 1000 turns at 700 ms per turn. Linear with
        // infinite restart, so the speed stays constant and the jump at restart is a whole number
        // of turns.
        loadingAnimator = ObjectAnimator.ofFloat(iconImg, "rotation", 0.0f, 360000.0f);
        loadingAnimator.setDuration(700000);
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        loadingAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void show() {
        // Showing on a finishing activity would fail, so the window is only shown while the
        // activity is alive. The bottom-sheet window attributes must be set after super.show(),
        // once the window exists.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            super.show();
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setWindowAnimations(R.style.ios_anim_style);
                lp.gravity = Gravity.BOTTOM;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        }
        // Sent even when the dialog was not shown because the activity was gone.
        reportExposure();
    }

    /**
     * Call before show(), since reportExposure reads these values there.
     */
    public void setSpmInfo(String setSpm, String preButton, String setSpmd) {
        spmPage = setSpm;
        preButtonName = preButton;
        spmd = setSpmd;
    }

    public void setLastLoginInfo(SHMPlatformMedia platformMedia, String avatarUrl) {
        hasLastLogin = true;
        lastMedia = platformMedia;
        lastAvatarUrl = avatarUrl;
    }

    public void setQuickLoginInfo(String phone, SHMPlatformMedia platformMedia) {
        hasQuickLogin = true;
        quickPhone = phone;
        quickMedia = platformMedia;
    }

    /**
     * Sends nothing when spmPage is empty. Example: spmPage "home", spmd "d1" gives
     * "smshwap.home.0.0.d1".
     */
    private void reportExposure() {
        JSONObject object = new JSONObject();
        try {
            object.put("pre_button", preButtonName);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BuryPointBean spmBean = new BuryPointBean();
        spmBean.spm = "smshwap." + spmPage + ".0.0." + spmd;
        if (!TextUtils.isEmpty(spmPage)) {
            SHEvent.sendActionEventSimple("9029", spmBean, object.toString());
        }
    }

    private void reportLoginToast(String loginPageName) {
        BuryPointBean spmBean = new BuryPointBean();
        // Example: spmPage "home", page "wechat", spmd "d1" gives
        // "smshwap.home.login-toast.wechat.d1". Unlike reportExposure, this sends even when
        // spmPage is empty.
        spmBean.spm = "smshwap." + spmPage + ".login-toast." + loginPageName + "." + spmd;
        SHEvent.sendActionEventSimple("8143", spmBean, "");
    }

    private void cancelAnimation() {
        if (loadingAnimator == null) {
            return;
        }
        // Only cancels an animator that was started, so a cancel listener does not fire for an
        // idle one.
        if (loadingAnimator.isRunning() || loadingAnimator.isStarted()) {
            try {
                loadingAnimator.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showLastLogin() {
        titleText.setText(R.string.quick_login_title_tip);
        serviceProtocolText.setVisibility(View.VISIBLE);
        quickLayout.setVisibility(View.GONE);
        recentlyLayout.setVisibility(View.VISIBLE);
        bindMobileLayout.setVisibility(View.GONE);
        // The tip icon depends on lastMedia, so setLastLoginInfo must supply a platform before
        // creation.
        tipImage.setImageResource(SHMBitmapUtils.getLoginTipIcon(lastMedia));
        ImageLoader.loadImageUrl(getContext(), lastAvatarUrl, nightImage.imageView);
    }

    private void showQuickLoginView() {
        titleText.setText(R.string.quick_login_title_tip);
        serviceProtocolText.setVisibility(View.VISIBLE);
        quickLayout.setVisibility(View.VISIBLE);
        recentlyLayout.setVisibility(View.GONE);
        bindMobileLayout.setVisibility(View.GONE);
        phoneNumberText.setText(quickPhone);
    }

    /**
     * Hides the protocol text and swaps the title; nothing in this class calls it.
     */
    private void showBindMobileView() {
        titleText.setText(R.string.bing_mobile_tip);
        serviceProtocolText.setVisibility(View.GONE);
        quickLayout.setVisibility(View.GONE);
        recentlyLayout.setVisibility(View.GONE);
        bindMobileLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Last login takes precedence over quick login when both flags are set.
     */
    private void refreshLoginView() {
        if (hasLastLogin) {
            showLastLogin();
        } else if (hasQuickLogin) {
            showQuickLoginView();
        }
    }

    private void showProgress() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
        if (loadingAnimator == null) {
            return;
        }
        // Avoids restarting a running spinner, which would snap the icon back to 0 degrees.
        if (loadingAnimator.isRunning()) {
            return;
        }
        loadingAnimator.start();
    }

    private void hideProgress() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }
        cancelAnimation();
    }

    private void resetButtons() {
        if (quickLoginButton != null) {
            quickLoginButton.clearAnimator();
        }
        if (lastLoginButton != null) {
            lastLoginButton.clearAnimator();
        }
        if (bindLoginButton != null) {
            bindLoginButton.clearAnimator();
        }
    }

    /**
     * Links need BaseActivity.startH5Activity, so for any other host the text is left as the
     * layout set it.
     */
    private void setupProtocolText(TextView protocolTV) {
        if (activityRef == null || activityRef.get() == null || !(activityRef.get() instanceof BaseActivity)) {
            return;
        }
        final BaseActivity baseActivity = (BaseActivity) activityRef.get();
        // The span offsets below index into this exact string. 2..6 covers 服务协议 and 7..14 covers
        // 示例网隐私政策 (end exclusive). Editing the text means recomputing both ranges.
        String content = "同意服务协议和示例网隐私政策";
        SpannableString spString = new SpannableString(content);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                baseActivity.startH5Activity("https://m.portal.example/ucenter/service", "服务协议",
                        "service", "0", "0");
            }
        };
        spString.setSpan(clickableSpan1, 2, 6, 0);
        spString.setSpan(new ForegroundColorSpan(baseActivity.getResources().getColor(R.color.color_656566)), 2, 6,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spString.setSpan(new UnderlineSpan(), 2, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spString.setSpan(new StyleSpan(Typeface.BOLD), 2, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                baseActivity.startH5Activity("https://m.portal.example/ucenter/privacy", "示例网隐私政策",
                        "privacy", "0", "0");
            }
        };
        spString.setSpan(clickableSpan2, 7, 14, 0);
        spString.setSpan(new ForegroundColorSpan(baseActivity.getResources().getColor(R.color.color_656566)), 7, 14,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spString.setSpan(new UnderlineSpan(), 7, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spString.setSpan(new StyleSpan(Typeface.BOLD), 7, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        protocolTV.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTV.setText(spString);
        // A transparent highlight avoids the default tinted box on the tapped link.
        protocolTV.setHighlightColor(baseActivity.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Refreshes the saved session with the stored refresh token. A null user or failure falls back
     * to phone login under the same authorKey.
     */
    private void loginByRefreshToken(ComponentActivity activity) {
        if (activity == null) {
            return;
        }
        // Uses getListener, not removeListener, so the listener stays registered for the final
        // complete notification.
        SHMLoginResultUtils.notifyStart(SHMUFUtils.getUserMedia(), SHMAuthorListenerBuffer.getListener(authorKey));
        Runnable authorRunnable = new Runnable() {
            @Override
            public void run() {
                SHMLoginUtils.refreshToken(activityRef.get(), SHMUFUtils.getRefreshToken(),
                        new SHMLoginUtils.SHMRefreshTokenListener() {
                            @Override
                            public void onSuccess4(SHMUserInfo userInfo) {
                                if (lastLoginButton != null) {
                                    lastLoginButton.hideLoading();
                                    isLoggingIn = false;
                                }
                                if (userInfo != null) {
                                    // The action code 1 is passed as the result, matching the
                                    // success value checked in loginWithThirdParty.
                                    SHMLoginResultUtils.notifyComplete(SHMUFUtils.getUserMedia(),
                                            1, userInfo,
                                            SHMAuthorListenerBuffer.removeListener(authorKey));
                                    SHMUFUtils.saveUserInfo(SHMUFUtils.getUserMedia(), userInfo);
                                } else {
                                    if (activityRef != null && activityRef.get() != null) {
                                        SHMLoginPhoneActivity.startToMobileLogin(activityRef.get(),
                                                authorKey);
                                    }
                                }
                                // Dismisses in both branches, after the phone screen has been
                                // started for a null user.
                                dismiss();
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                if (lastLoginButton != null) {
                                    lastLoginButton.hideLoading();
                                    isLoggingIn = false;
                                }
                                if (activityRef != null && activityRef.get() != null) {
                                    SHMLoginPhoneActivity.startToMobileLogin(activityRef.get(),
                                            authorKey);
                                    // Here dismiss only happens when the activity is still alive;
                                    // otherwise the dialog stays open with the button reset.
                                    dismiss();
                                }
                            }
                        });
            }
        };

        // Without prior consent, consent is recorded and the login is deferred until InitManager
        // finishes initialising. Here the runnable goes in the third argument, while
        // loginWithThirdParty uses the fourth.
        if (PrivacyUtils.isPrivacyAgreed()) {
            authorRunnable.run();
        } else {
            PrivacyUtils.agreePrivacy();
            InitManager.instance.init("FIRST_PAGE", activity.getApplication(), authorRunnable, null);
        }
    }

    /**
     * Every terminal callback resets the quick button, removes the authorKey listener to notify it
     * once, and dismisses.
     */
    private void loginWithThirdParty(ComponentActivity activity, final SHMPlatformMedia platformMedia,
                                     String appKey, String appSecret, String redirectUrl, String scope) {
        if (activity == null) {
            return;
        }
        Runnable authorRunnable = new Runnable() {
            @Override
            public void run() {
                // The start event is sent inside the runnable, so with deferred init it fires only
                // once init has run.
                SHMLoginResultUtils.notifyStart(platformMedia, SHMAuthorListenerBuffer.getListener(authorKey));
                SHMLoginAPI loginAPI = new SHMLoginAPI.Builder().setActivity(activity)
                        .setPlatformMedia(platformMedia).setAppId(appKey).setAppSecret(appSecret)
                        .setRedirectUrl(redirectUrl).setScope(scope).build();
                loginAPI.login(activity, new SHMAuthorListener() {
                    @Override
                    public void onStart(SHMPlatformMedia platformMedia) {

                    }

                    @Override
                    public void onComplete(SHMPlatformMedia platformMedia, int action, SHMUserInfo userInfo) {
                        if (quickLoginButton != null) {
                            quickLoginButton.hideLoading();
                            isLoggingIn = false;
                        }
                        // Only action 1 with a user counts as success; the user is saved before
                        // listeners are notified. Anything else is reported as an error with no
                        // throwable.
                        if (action == 1 && userInfo != null) {
                            SHMUFUtils.saveUserInfo(platformMedia, userInfo);
                            SHMLoginResultUtils.notifyComplete(platformMedia, action, userInfo,
                                    SHMAuthorListenerBuffer.removeListener(authorKey));
                        } else {
                            SHMLoginResultUtils.notifyError(platformMedia, null,
                                    SHMAuthorListenerBuffer.removeListener(authorKey));
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(SHMPlatformMedia platformMedia, int action, Throwable throwable) {
                        if (quickLoginButton != null) {
                            quickLoginButton.hideLoading();
                            isLoggingIn = false;
                        }
                        SHMLoginResultUtils.notifyError(platformMedia, throwable,
                                SHMAuthorListenerBuffer.removeListener(authorKey));
                        dismiss();
                    }

                    @Override
                    public void onCancel(SHMPlatformMedia platformMedia) {
                        if (quickLoginButton != null) {
                            quickLoginButton.hideLoading();
                            isLoggingIn = false;
                        }
                        SHMLoginResultUtils.notifyCancel(platformMedia,
                                SHMAuthorListenerBuffer.removeListener(authorKey));
                        dismiss();
                    }
                });
            }
        };
        if (PrivacyUtils.isPrivacyAgreed()) {
            authorRunnable.run();
        } else {
            PrivacyUtils.agreePrivacy();
            InitManager.instance.init("FIRST_PAGE", activity.getApplication(), null, authorRunnable);
        }
    }

    /**
     * Only hosts that are a BaseActivity get the spm; others are silently skipped.
     */
    public void setToastSpm(String setSpm) {
        if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof BaseActivity) {
            ((BaseActivity) activityRef.get()).setSpmcAndSpmd("login-toast", setSpm);
        }
    }

    /**
     * Runs only from "other login" on the last-login view. A phone number switches the dialog to
     * quick login; no number, a failure or no consent goes to phone login.
     */
    private void tryQuickLogin() {
        if (PrivacyUtils.isPrivacyAgreed()) {
            // 进行快速登录校验，异步
            SHMLoginUtils.checkCanQuick(new SHMLoginUtils.SHMCanQuickListener() {
                @Override
                public void onCanQuick(SHMPlatformMedia platformMedia, String phoneNumber) {
                    hideProgress();
                    // 是否可以快速登录
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // hasLastLogin is cleared so refreshLoginView picks the quick layout
                        // instead of the last-login one.
                        hasLastLogin = false;
                        hasQuickLogin = true;
                        quickPhone = phoneNumber;
                        quickMedia = platformMedia;
                        refreshLoginView();
                    } else {
                        if (activityRef != null && activityRef.get() != null) {
                            SHMLoginPhoneActivity.startToMobileLogin(activityRef.get(), authorKey);
                            dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    hideProgress();
                    if (activityRef != null && activityRef.get() != null) {
                        SHMLoginPhoneActivity.startToMobileLogin(activityRef.get(), authorKey);
                        dismiss();
                    }
                }
            });
        } else {
            hideProgress();
            if (activityRef != null && activityRef.get() != null) {
                // Without consent a fresh short id is passed instead of authorKey, so the original
                // listener is not handed to the phone screen.
                SHMLoginPhoneActivity.startToMobileLogin(activityRef.get(), SHMAuxiliaryUtils.randomShortId());
                dismiss();
            }
        }
    }
}
