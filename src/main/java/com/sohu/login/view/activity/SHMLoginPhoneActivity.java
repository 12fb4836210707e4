package com.sohu.login.view.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.core.ui.rect.NightImageView;
import com.core.utils.AppUtils;
import com.core.utils.PrivacyUtils;
import com.core.utils.SPUtils;
import com.core.utils.ToastUtil;
import com.core.utils.UIUtils;
import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.init.InitManager;
import com.sohu.login.R;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.api.SHMLoginAPI;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMAuthorListenerBuffer;
import com.sohu.login.utils.SHMLoginResultUtils;
import com.sohu.login.utils.SHMUFUtils;
import com.core.utils.KeyboardUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

public class SHMLoginPhoneActivity extends BaseActivity implements View.OnClickListener {
    private static final String PHONE_KEY = "shm_login_phone_activity_phone";
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView loginBtn;
    private boolean codeValid, phoneValid;
    private FrameLayout logoContainer;
    private View contentLayout;
    private boolean moved;
    private View rootView;
    private TextView getCodeBtn;
    private CountDownTimer countDownTimer;
    private android.os.Handler handler = new android.os.Handler();
    private NightImageView verifyImage;
    private String verifyKey;
    private AlertDialog bitmapCodeDialog;
    private String listenerToken;
    private ImageView mAinCheckBox;

    public static void startToMobileLogin(Activity activity, String listenerToken) {
        if (activity != null) {
            Intent intent = new Intent(activity, SHMLoginPhoneActivity.class);
            intent.putExtra("listener_token", listenerToken);
            activity.startActivity(intent);
        }
    }

    private void reportClick(String block) {
        BuryPointBean pageBean = new BuryPointBean();
        pageBean.spm = "smshwap." + SPM_B + ".login-area." + block + "." + PV_ID;
        SHEvent.onEvent("8143", pageBean, "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back notifies the caller of a cancel and unregisters its listener, the same as the close
        // button.
        SHMLoginResultUtils.notifyCancel(SHMPlatformMedia.SMS, SHMAuthorListenerBuffer.removeListener(listenerToken));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPM_B = "phone-login";
        setContentView(R.layout.activity_shmlogin_by_mobile);
        initIntent();
        setSwipeBackEnable(true);
        initStatusBar();
        initView();
    }

    @Override
    public void onDestroy() {
        // The timer and handler callbacks are cancelled before the activity goes away, so they no
        // longer touch its views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initIntent() {
        listenerToken = getIntent().getStringExtra("listener_token");
    }

    private void initView() {

        rootView = findViewById(R.id.login_mobile_root);
        // 软键盘弹出时上移内容，收起时复位
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;

            // The keyboard counts as shown only when the hidden strip below the visible frame is
            // more than a third of the screen height. For example, a 2400 px root with r.bottom at
            // 1500 leaves 900 px, which is more than 800, so the content moves up. Smaller gaps,
            // such as a navigation bar, fall through to goDown.
            boolean keyboardShown = keypadHeight > screenHeight / 3;
            if (keyboardShown) {
                goUp();

            } else {
                // Focus is moved to the root when the keyboard closes, so the edit fields lose
                // focus once the content slides back.
                rootView.setFocusable(true);
                rootView.requestFocus();
                goDown();
            }
        });
        logoContainer = findViewById(R.id.login_by_mobile_logo_container);
        rootView.setOnClickListener(this);
        findViewById(R.id.login_mobile_close_btn).setOnClickListener(this);
        contentLayout = findViewById(R.id.login_mobile_content_layout);

        phoneEdit = findViewById(R.id.login_by_mobile_number);
        phoneEdit.setFocusable(true);
        phoneEdit.setFocusableInTouchMode(true);
        phoneEdit.requestFocus();
        codeEdit = findViewById(R.id.login_by_mobile_verification_code);
        getCodeBtn = findViewById(R.id.login_by_mobile_get_code);
        getCodeBtn.setOnClickListener(this);

        loginBtn = findViewById(R.id.login_by_mobile_login_btn);
        loginBtn.setOnClickListener(this);
        View accountLoginView = findViewById(R.id.login_by_mobile_account_login);
        accountLoginView.setOnClickListener(this);
        View wechatLoginView = findViewById(R.id.login_by_mobile_method_wechat);
        wechatLoginView.setOnClickListener(this);
        View qqLoginView = findViewById(R.id.login_by_mobile_method_qq);
        qqLoginView.setOnClickListener(this);
        mAinCheckBox = findViewById(R.id.login_agree_protocol_check_box);
        mAinCheckBox.setOnClickListener(this);
        setProtocolText(findViewById(R.id.login_by_mobile_service_protocol));

        initEditText();

        String rememberPhone = SPUtils.getString2(PHONE_KEY, "");
        if (!TextUtils.isEmpty(rememberPhone)) {
            phoneEdit.setText(rememberPhone);
            // setSelection places the cursor after the restored number.
            try {
                phoneEdit.setSelection(rememberPhone.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void setProtocolText(TextView protocolTextView) {
        SpannableString spannableString = new SpannableString("同意服务协议和示例网隐私政策");
        ClickableSpan protocolClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startH5Activity("https://m.portal.example/ucenter/service", "服务协议", "service", "0", "0");
            }
        };
        // The span offsets must match the literal above: chars 2 to 5 are the four characters of
        // the service agreement, char 6 is the joining character, and 7 to 13 are the seven
        // characters of the privacy policy. If the text changes, these ranges must change with it
        // or the wrong characters become links.
        spannableString.setSpan(protocolClickSpan, 2, 6, 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_656566)), 2, 6,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 2, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 2, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan hsyhClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startH5Activity("https://m.portal.example/ucenter/privacy", "示例网隐私政策",
                        "privacy", "0", "0");
            }
        };
        // The end index 14 is exclusive and equals the full string length, so this span covers the
        // privacy-policy words up to the last character.
        spannableString.setSpan(hsyhClickSpan, 7, 14, 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_656566)), 7,
                14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 7, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans draw but do not receive taps.
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTextView.setText(spannableString);
        // A transparent highlight removes the colored press background that a tapped link would
        // otherwise show.
        protocolTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * This posts a 15 second fallback that hides the loading view and shows a launch-failure
     * toast. onStop and onDestroy remove all handler callbacks, so leaving the page drops the
     * pending toast.
     */
    private void startLaunchTimeout() {
        if (handler == null) {
            handler = new android.os.Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ToastUtil.showToast("唤起失败");
            }
        }, 15000L);
    }

    /**
     * 显示图形验证码弹窗
     */
    private void showBitmapCodeDialog() {
        if (isFinishing()) {
            return;
        }
        // One dialog instance is reused across requests. The content view is inflated again on
        // each show, so verifyImage always points at the current layout.
        if (bitmapCodeDialog == null) {
            bitmapCodeDialog = new AlertDialog.Builder(this, R.style.style_ios).create();
        }
        // An already visible dialog is left as is, which keeps the entered text when
        // requestBitmapCode refreshes only the image.
        if (bitmapCodeDialog.isShowing()) {
            return;
        }
        bitmapCodeDialog.show();
        Window window = bitmapCodeDialog.getWindow();
        if (null != window) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the code field inside
            // the dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            View view = getLayoutInflater().inflate(R.layout.layout_dialog_bitmap_code, null);
            window.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            verifyImage = view.findViewById(R.id.verify_img);
            ImageView refresh = view.findViewById(R.id.verify_refresh);
            ImageView close = view.findViewById(R.id.verify_close);
            VerificationCodeEditText verificationCodeEditText = view.findViewById(R.id.verify_code);
            verificationCodeEditText.requestFocus();
            UIUtils.showKeyboardWithTimer(verificationCodeEditText);
            verifyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestBitmapCode();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bitmapCodeDialog.dismiss();
                    UIUtils.hideKeyboard(SHMLoginPhoneActivity.this);
                }
            });
            // onInputCompleted() is the library callback that runs once the graphic code is complete. The code is
            // sent straight away to request the SMS code, then the dialog is cleared so the phone
            // code can be typed.
            verificationCodeEditText.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
                @Override
                public void onInputCompleted(CharSequence s) {
                    requestMobileCode(s.toString());
                    if (null != bitmapCodeDialog && bitmapCodeDialog.isShowing()) {
                        bitmapCodeDialog.dismiss();
                        // The field is cleared so that reopening the reused dialog starts from an
                        // empty code.
                        verificationCodeEditText.setText("");
                        if (null != codeEdit) {
                            codeEdit.setEnabled(true);
                            codeEdit.setFocusable(true);
                            codeEdit.requestFocus();
                            codeEdit.setText("");
                        }
                    }
                }

                @Override
                public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

                }
            });
        }
    }

    /**
     * 开始(手机号/第三方)登录
     *
     * @param openAuthorPlatform platform
     * @param account            account
     * @param password           password
     * @param loginCode          loginCode
     * @param type               type
     */
    private void login(final SHMPlatformMedia openAuthorPlatform,
                       final String account,
                       final String password,
                       final String loginCode,
                       final String type) {
        // The login work is wrapped so it can run either right away or after first-time
        // initialization, depending on whether the privacy terms were already accepted.
        Runnable runnable = () -> {
            showLoading();
            SHMLoginResultUtils.notifyStart(openAuthorPlatform, SHMAuthorListenerBuffer.getListener(listenerToken));
            SHMLoginAPI loginAPI = new SHMLoginAPI.Builder()
                    .activity(SHMLoginPhoneActivity.this)
                    .platform(openAuthorPlatform)
                    .account(account)
                    .password(password)
                    .loginCode(loginCode)
                    .type(type)
                    .build();
            loginAPI.login(SHMLoginPhoneActivity.this, new SHMAuthorListener() {
                @Override
                public void onStart(SHMPlatformMedia openAuthorMedia) {
                }

                @Override
                public void onCancel(SHMPlatformMedia openAuthorMedia) {
                    hideLoading();
                }

                @Override
                public void onComplete(SHMPlatformMedia openAuthorMedia, int action, SHMUserInfo info) {
                    hideLoading();
                    // Action 40108 requires a new graphic code, so the dialog flow restarts. Only
                    // action 1 counts as success. Any other action just hides the loading view and
                    // leaves the page open.
                    if (action == 40108) {
                        // 重新获取图形验证码
                        requestBitmapCode();
                    } else if (action == 1) {
                        SHMUFUtils.saveUserInfo(openAuthorMedia, info);
                        // removeListener both fetches and unregisters the caller's listener. A
                        // token is therefore notified once, whether by complete here or by cancel
                        // on close or back.
                        SHMLoginResultUtils.notifyComplete(openAuthorMedia, action, info,
                                SHMAuthorListenerBuffer.removeListener(listenerToken));
                        SHMLoginPhoneActivity.this.finish();
                    }
                }

                @Override
                public void onError(SHMPlatformMedia openAuthorMedia, int errorCode, Throwable throwable) {
                    hideLoading();
                    ToastUtil.showToast(throwable.getMessage());
                }
            });
        };

        if (PrivacyUtils.isPrivacyAgreed()) {
            runnable.run();
        } else {
            PrivacyUtils.agreePrivacy();
            InitManager.instance.init("FIRST_PAGE", getApplication(), null, runnable);
        }
    }

    private void requestBitmapCode() {
        SHMLoginUtils.getBitmapCode(new SHMLoginUtils.SHMGetBitmapCodeListener() {
            @Override
            public void onSuccess3(byte[] bitmap, String verifyKey) {
                SHMLoginPhoneActivity.this.verifyKey = verifyKey;
                SHMLoginPhoneActivity.this.hideLoading();
                showBitmapCodeDialog();
                // The image is decoded after showBitmapCodeDialog, because that call is what sets
                // verifyImage for the current dialog.
                Bitmap bmp = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
                if (null != verifyImage && null != verifyImage.imageView) {
                    SHMLoginPhoneActivity.this.verifyImage.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    SHMLoginPhoneActivity.this.verifyImage.imageView.setImageBitmap(bmp);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                ToastUtil.showToast("获取验证码失败");
            }
        });

    }

    private void requestMobileCode(String bitmapCode) {
        // The countdown starts before the network reply so the button is disabled at once. On
        // failure it is stopped and the button is re-enabled.
        startCountDownTimer();
        SHMLoginUtils.getMobileCode(getPhone(), bitmapCode, verifyKey, new SHMLoginUtils.SHMGetMobileCodeListener() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.showToast("验证码获取成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtil.showToast("验证码获取失败");
                stopCountDownTimer();
            }
        });
    }

    private void changeLoginBtnState() {
        if (phoneValid && codeValid) {
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }
    }

    private boolean agreed = false;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_mobile_close_btn) {
            finish();
            SHMLoginResultUtils.notifyCancel(SHMPlatformMedia.SMS, SHMAuthorListenerBuffer.removeListener(listenerToken));
        } else if (id == R.id.login_mobile_root) {
            rootView.setFocusable(true);
            rootView.requestFocus();
            KeyboardUtils.hideSoftInput(this);
        } else if (id == R.id.login_by_mobile_get_code) {
            // A graphic code is requested only for a valid phone. The SMS code itself is requested
            // after the graphic code has been entered.
            if (phoneValid) {
                requestBitmapCode();
            }
        } else if (id == R.id.login_by_mobile_login_btn) {
            if (!agreed) {
                ToastUtil.showToast("需要先同意服务协议和示例网隐私政策");
                return;
            }
            KeyboardUtils.hideSoftInput(this);
            // The phone number is saved before login, so it is prefilled next time even if the
            // login fails.
            SPUtils.put2(PHONE_KEY, getPhone());
            reportClick("phone");
            SHMPlatformMedia platformMedia = SHMPlatformMedia.SMS;
            login(platformMedia, getPhone(), getCode(), "", "");
        } else if (id == R.id.login_by_mobile_account_login) {
            setSpmcAndSpmd("login-area", "passport");
            KeyboardUtils.hideSoftInput(this);
            SHMLoginAccountActivity.startToAccountLogin(this, listenerToken);
            finish();

        } else if (id == R.id.login_agree_protocol_check_box) {
            // The agreement state lives only in this field. It starts false on every launch and is
            // not restored, so the user must tick it again.
            agreed = !agreed;
            if (agreed) {
                mAinCheckBox.setImageResource(R.drawable.checkbox_selected);
            } else {
                mAinCheckBox.setImageResource(R.drawable.checkbox_normal);
            }
        } else if (id == R.id.login_by_mobile_method_wechat) {
            startLaunchTimeout();
            if (!agreed) {
                ToastUtil.showToast("需要先同意服务协议和示例网隐私政策");
                return;
            }
            reportClick("wechat");
            if (!AppUtils.isWeChatInstalled(this)) {
                ToastUtil.showToast("未检测到微信");
                return;
            }
            login(SHMPlatformMedia.WECHAT, "", "", "", "");
        } else if (id == R.id.login_by_mobile_method_qq) {
            startLaunchTimeout();
            if (!agreed) {
                ToastUtil.showToast("需要先同意服务协议和示例网隐私政策");
                return;
            }
            reportClick("QQ");
            if (!AppUtils.isQQInstalled(this)) {
                ToastUtil.showToast("未检测到QQ");
                return;
            }
            login(SHMPlatformMedia.QQ, "", "", "", "");
        }
    }

    private void initEditText() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != s) {
                    // Any input of 10 or more characters counts as a phone number. The content is
                    // not checked.
                    phoneValid = s.length() >= 10;
                } else {
                    phoneValid = false;
                }
                changeLoginBtnState();
                if (null != getCodeBtn) {
                    getCodeBtn.setEnabled(phoneValid);
                }
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != s) {
                    // The SMS code counts as valid from 6 characters. Both flags must be true
                    // before the login button is enabled.
                    codeValid = s.length() >= 6;
                } else {
                    codeValid = false;
                }
                changeLoginBtnState();
            }
        });
    }


    private void goUp() {
        if (!moved) {
            ObjectAnimator objectAnimator = new ObjectAnimator();
            // The content slides up by the logo container's height, so the logo area gives way for
            // the keyboard. The first assignment to objectAnimator is replaced here.
            objectAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", 0,
                    -logoContainer.getHeight());
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
        moved = true;
    }

    private void goDown() {
        if (moved) {
            ObjectAnimator objectAnimator = new ObjectAnimator();
            objectAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", -logoContainer.getHeight(), 0);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
        moved = false;
    }

    private String getPhone() {
        String s = "";
        if (null != phoneEdit) {
            s = phoneEdit.getText().toString();
        }
        return s;
    }

    private String getCode() {
        String s = "";
        if (null != codeEdit) {
            s = codeEdit.getText().toString();
        }
        return s;
    }


    private void startCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer runs for 60 seconds with a 1 second tick. The label uses integer seconds, so
        // 45300 ms left shows as 45.
        countDownTimer = new CountDownTimer(60 * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (null != getCodeBtn) {
                    getCodeBtn.setEnabled(false);
                    getCodeBtn.setTextColor(getResources().getColor(R.color.G3));
                    getCodeBtn.setText(millisUntilFinished / 1000 + "'后重发");
                }
            }

            @Override
            public void onFinish() {
                // On finish the label resets and the button is enabled again only if the phone is
                // still valid.
                stopCountDownTimer();
            }
        };
        countDownTimer.start();
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (null != getCodeBtn) {
            getCodeBtn.setTextColor(getResources().getColor(R.color.G3));
            getCodeBtn.setText("重新获取");
            // Re-enabling follows phoneValid, so an edited, now too short number keeps the button
            // off.
            getCodeBtn.setEnabled(phoneValid);
        }
    }
}
