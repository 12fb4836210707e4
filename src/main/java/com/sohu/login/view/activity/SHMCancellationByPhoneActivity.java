/*
 * Identity check by SMS code before account cancellation, for the phone number passed in as the
 * phoneNum extra. Tapping get-code starts a 60-second lockout and requests a code through
 * getCodeModel. Tapping the cancel button sends the phone, the code and the stored access token
 * through userCommonModel. On success it wipes stored login data, web storage and video
 * preferences, then routes to the main page. A global-layout listener slides the form up while the
 * soft keyboard is visible and back down when it hides.
 */
package com.sohu.login.view.activity;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebStorage;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.utils.SPUtils;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.util.SharePreferenceUtil;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.login.R;
import com.sohu.login.bean.response.SHMCancellationResponse;
import com.sohu.login.bean.response.SHMLoginResponse;
import com.sohu.login.model.ISHMGetCodeModel;
import com.sohu.login.model.ISHMUserCommonModel;
import com.sohu.login.model.SHMGetCodeModel;
import com.sohu.login.model.SHMUserCommonModel;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMAuthorListenerBuffer;
import com.sohu.login.utils.SHMLoginResultUtils;
import com.sohu.login.utils.SHMUFUtils;
import com.core.utils.KeyboardUtils;

import java.util.HashMap;

@Action(path = "sohu://com.sohu.mobile/account/cancellationByMobie")
public class SHMCancellationByPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preferences key. A non-empty value stored under it replaces phoneNum in the number field at
     * startup.
     */
    private static final String KEY_PHONE = "shm_cancellation_phone_activity_phone";

    private EditText mobileEditText;
    private EditText codeEditText;
    private TextView getCodeBtn;
    private TextView loginBtn;
    private View containerLayout;
    private FrameLayout loginContainer;
    private View rootView;

    /**
     * Injected by Actions.inject from the launching route. It is used for both the code request
     * and the cancel request.
     */
    @Extra
    public String phoneNum;

    private CountDownTimer mCountDownTimer;
    private Handler handler = new Handler();
    /**
     * Whether the form is currently shifted up. It stops the layout listener from replaying the
     * slide animation on every layout pass.
     */
    private boolean isUp;
    /**
     * Token of the listener held in SHMAuthorListenerBuffer. It is read from the launch intent and
     * used when backing out.
     */
    private String listenerToken;

    public ISHMGetCodeModel getCodeModel = new SHMGetCodeModel();
    public ISHMUserCommonModel userCommonModel = new SHMUserCommonModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and initView, so phoneNum is already set when the
        // number field is filled.
        Actions.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_by_mobile);
        initIntent();
        setSwipeBackEnable(true);
        initStatusBar();
        initView();
    }

    private void initIntent() {
        listenerToken = getIntent().getStringExtra("listener_token");
    }

    private void initView() {
        setTitle("注销身份认证");
        rootView = findViewById(R.id.cancellation_mobile_root);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //获得屏幕整体的高度差
                int heightDifference = screenHeight - r.bottom;
                // A keyboard is assumed when the hidden part is more than a third of the screen.
                // Example: a 2400 px screen with visible bottom at 1400 gives 1000 > 800, so the
                // keyboard is up; a 130 px navigation bar stays below the threshold.
                boolean hasKeyboard = heightDifference > screenHeight / 3;


                if (hasKeyboard) {
                    goUp();
                } else {
                    // When the keyboard hides, focus moves to the root so the edit fields lose
                    // their cursor.
                    rootView.setFocusable(true);
                    rootView.requestFocus();
                    goDown();
                }
            }
        });
        loginContainer = findViewById(R.id.cancellation_by_mobile_logo_container);
        rootView.setOnClickListener (this);

        View leftBtn= findViewById(R.id.header_left_btn);
        // The header's left button is hidden; the right-hand header button closes the page
        // instead.
        leftBtn.setVisibility(View.GONE);

        View rightBtn=findViewById(R.id.header_right_btn2);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);

        containerLayout = findViewById(R.id.cancellation_mobile_content_layout);
        mobileEditText = findViewById(R.id.cancellation_by_mobile_number);
        // Shows the injected number. The saved value below overrides it when present.
        mobileEditText.setText(phoneNum);

        codeEditText = findViewById(R.id.cancellation_by_mobile_verification_code);
        getCodeBtn = findViewById(R.id.cancellation_by_mobile_get_code);
        getCodeBtn.setOnClickListener(this);

        loginBtn = findViewById(R.id.cancellation_by_mobile_cancellation_btn);
        loginBtn.setOnClickListener(this);

        String oldPhoneNumber = SPUtils.getString2(KEY_PHONE, "");
        if (!TextUtils.isEmpty(oldPhoneNumber)) {
            //有输入本地保存
            mobileEditText.setText(oldPhoneNumber);

            //光标位置
            try {
                mobileEditText.setSelection(oldPhoneNumber.length());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //手机号
        SHMLoginResultUtils.notifyCancel(SHMPlatformMedia.SMS, SHMAuthorListenerBuffer.removeListener(listenerToken));
    }

    private void getSMSCode() {
        // The lockout starts before the request, so repeated taps cannot fire several requests. It
        // is lifted on any failure.
        startCountDownTimer();
        // Requests the code for phoneNum, not for the text currently in the number field.
        getCodeModel.requestCode(SHMCancellationByPhoneActivity.this, phoneNum, new RequestListener<SHMLoginResponse>() {
            @Override
            public void onSuccess(SHMLoginResponse response) {
                // Success needs a non-null response with code 1 and success true. Anything else
                // counts as failure and unlocks the button.
                if (response == null || response.code != 1 || !response.success) {
                    ToastUtil.showToast("获取验证码失败");
                    stopCountDownTimer();
                } else {
                    ToastUtil.showToast("验证码获取成功");
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                ToastUtil.showToast("获取验证码失败");
                stopCountDownTimer();
            }
        });
    }

    private void startCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getCodeBtn != null) {
                    getCodeBtn.setEnabled(false);
                    getCodeBtn.setTextColor(getResources().getColor(R.color.G3));
                    // The label shows whole seconds left: 59999 ms shows 59.
                    getCodeBtn.setText(millisUntilFinished / 1000 + "'后重发");
                }
            }

            @Override
            public void onFinish() {
                stopCountDownTimer();
            }
        }.start();
    }

    private void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        if (getCodeBtn != null) {
            getCodeBtn.setTextColor(getResources().getColor(R.color.G3));
            getCodeBtn.setText("重新获取");
            // Re-enabled with no check on the number field.
            getCodeBtn.setEnabled(true);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if ( id == R.id.header_right_btn2) {
            finish();

        } else if ( id == R.id.cancellation_mobile_root) {
            rootView.setFocusable(true);
            rootView.requestFocus();
            KeyboardUtils.hideSoftInput(this);
        } else if ( id == R.id.cancellation_by_mobile_get_code) {
            getSMSCode();
        }else if ( id == R.id.cancellation_by_mobile_cancellation_btn) {
            doCancellationStep2WithPhone();
        }
    }


    private void goUp() {
        float fromYPosition = 0;
        // The slide distance equals the logo container's height, so the form moves up by exactly
        // that much.
        float toYPosition = -loginContainer.getHeight();

        // Animates only on the change from down to up. Later layout passes with the keyboard still
        // open just keep isUp true.
        if (!isUp) {
            ObjectAnimator animation = new ObjectAnimator();
            ObjectAnimator.ofFloat(containerLayout, "translationY", fromYPosition, toYPosition).setDuration(300).start();

        }
        isUp = true;
    }

    private void goDown() {
        float fromYPosition = -loginContainer.getHeight();
        float toYPosition = 0;
        // Mirrors goUp: only the change from up to down animates, back to translationY 0.
        if (isUp) {
            ObjectAnimator animation = new ObjectAnimator();
            ObjectAnimator.ofFloat(containerLayout, "translationY", fromYPosition, toYPosition).setDuration(300).start();

        }
        isUp = false;
    }


    @Override
    public void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (handler != null) {
            // Pending Handler work is cleared in both onStop and onDestroy.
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

    private void doCancellationStep2WithPhone() {
        String code = codeEditText.getText().toString();
        // An empty code stops here with a toast; no length check is made.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast( "请正确填写验证码");
            return;
        }

        SHMUserInfo userInfo = SHMUserInfoUtils.getUserInfo();

        // Without stored user info there is no access token, so the request is skipped with no
        // message.
        if (userInfo == null) {
            return;
        }


        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("captcha", code);
        params.put("annulType", "1");


        userCommonModel.cancelUser(this,
                userInfo.access_token,
                params,
                new RequestListener<SHMCancellationResponse>() {
                    @Override
                    public void onSuccess(SHMCancellationResponse response) {

                        // Only code 1 counts as cancelled. Any other code gets the same
                        // invalid-code toast as a request failure.
                        if(response.code==1){
                            //清数据
                            SHMUserInfoUtils.clearUserInfo();

                            SHMUFUtils.clearUserCache();
                            WebStorage.getInstance().deleteAllData();
                            SharePreferenceUtil.saveVideoState(3);
                            SharePreferenceUtil.saveVideoInfo("");


                            ToastUtil.showToast( "账号已成功注销。\n山水有相逢，来日皆可期。期待您再次使用示例网!");

                            // Routes to the main page's first tab. This activity is not finished
                            // here.
                            Actions.build("sohu://com.sohu.mobile/mainpage/main_page")
                                    .withContext(SHMCancellationByPhoneActivity.this)
                                    .withInt("targetTabIndex", 0)
                                    .navigation();

                        }else{
                            ToastUtil.showToast( "验证码错误或失效");
                        }


                    }

                    @Override
                    public void onFailure(BaseException exception) {
                        ToastUtil.showToast( "验证码错误或失效");
                    }
                });

    }
}
