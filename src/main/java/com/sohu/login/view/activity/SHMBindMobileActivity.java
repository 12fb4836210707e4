/*
 * Screen that binds a phone number by SMS code. Text watchers on the number and code fields track
 * whether each is long enough, and those flags enable the get-code and bind buttons. Tapping
 * get-code asks the presenter to send a code and starts a 60-second countdown that locks the
 * button; getCodeFailure ends the countdown early. Tapping bind passes the number and code to the
 * presenter, which was given this activity as its ISHMBindGetCodeView.
 */
package com.sohu.login.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.exception.BaseException;
import com.core.utils.SPUtils;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.sohu.action_annotation.Action;
import com.sohu.login.R;
import com.sohu.login.presenter.ISHMBindGetCodePresenter;
import com.sohu.login.presenter.SHMBindGetCodePresenter;
import com.core.utils.KeyboardUtils;
import com.sohu.login.view.ISHMBindGetCodeView;

@Action(path = "sohu://com.sohu.mobile/user/bind_phone")
public class SHMBindMobileActivity extends BaseActivity implements
        View.OnClickListener, ISHMBindGetCodeView {
    /**
     * Preferences key. A non-empty value stored under it pre-fills the number field when the page
     * opens.
     */
    private final static String KEY_MOBILE_NUMBER = "com_sohu_login_view_activity_SHMBindMobileActivity_mobile_number";

    private EditText mobileNumberEdit;
    private EditText mobileCodeEdit;
    private TextView bindBtn;
    private TextView getCodeText;
    /**
     * True once the code field holds at least 6 characters. Together with isMoreThan10 it gates
     * the bind button.
     */
    private boolean isMoreThan6;
    /**
     * True once the number field holds at least 10 characters. It gates the get-code button, and
     * together with isMoreThan6 the bind button.
     */
    private boolean isMoreThan10;
    private String loginSide = "3";
    private View rootView;

    /**
     * The running countdown. It is replaced on every start, so only one timer drives the get-code
     * label.
     */
    private CountDownTimer mCountDownTimer;

    private ISHMBindGetCodePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shmbind_mobile);
        setSwipeBackEnable(true);
        initStatusBar();
        initView();
        presenter = new SHMBindGetCodePresenter(this);
    }



    private void initEditText(){
        mobileNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, not the characters: "12345abcde" is 10 characters
                // and already enables get-code.
                isMoreThan10 = s != null && s.length() >= 10 ;
                getCodeText.setEnabled(isMoreThan10);
                changeLoginBtnState();
            }
        });
        mobileCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isMoreThan6 = s != null && s.length() >= 6;
                changeLoginBtnState();
            }
        });

    }





    private void initView(){
        findViewById(R.id.shm_bind_mobile_close_btn).setOnClickListener(this);
        rootView = findViewById(R.id.shm_bind_mobile_root_view);
        rootView.setOnClickListener(this);
        mobileNumberEdit = findViewById(R.id.shm_bind_mobile_number);
        // The keyboard is requested 500 ms after setup rather than at once.
        mobileNumberEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager mInputMethodManager = (InputMethodManager) mobileNumberEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != mInputMethodManager){
                    mInputMethodManager.showSoftInput(mobileNumberEdit,0);
                }
            }
        },500);
        mobileCodeEdit = findViewById(R.id.shm_bind_mobile_verification_code);
        getCodeText = findViewById(R.id.shm_bind_mobile_get_code);
        getCodeText.setOnClickListener(this);
        bindBtn = findViewById(R.id.shm_bind_mobile_login_btn);
        bindBtn.setOnClickListener(this);
        // The watchers are attached before the saved number is restored, so setText below runs
        // afterTextChanged; a saved 11-digit number enables get-code straight away.
        initEditText();

        String oldPhoneNumber = SPUtils.getString2(KEY_MOBILE_NUMBER, "");
        if (!TextUtils.isEmpty(oldPhoneNumber)) {
            //有输入本地保存
            mobileNumberEdit.setText(oldPhoneNumber);

            //光标位置
            try {
                // Moves the cursor to the end of the restored number. The try keeps a throwing
                // setSelection from aborting setup.
                mobileNumberEdit.setSelection(oldPhoneNumber.length());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Bind is enabled only while both thresholds hold, for example an 11-digit number and a
     * 6-digit code. Shortening either field disables it again.
     */
    private void changeLoginBtnState() {
        if (isMoreThan6 && isMoreThan10){
            bindBtn.setEnabled(true);
        }else{
            bindBtn.setEnabled(false);
        }
    }


    private String getPhone() {
        return mobileNumberEdit != null ? mobileNumberEdit.getText().toString() : "";
    }


    private String getCode() {
        return mobileCodeEdit != null ? mobileCodeEdit.getText().toString() : "";
    }

    /**
     * 获取验证码失败
     */
    @Override
    public void getCodeFailure( BaseException exception) {
        // Cancels the countdown and resets the label so the user can retry at once. The button is
        // re-enabled only if the number is still 10 or more characters.
        stopCountDownTimer();
    }

    @Override
    public void getCodeSuccess() {
        ToastUtil.showToast( "发送成功");
    }

    /**
     * 关闭页面
     */
    @Override
    public void closePage() {
        finish();
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if ( id == R.id.shm_bind_mobile_close_btn) {
            KeyboardUtils.hideSoftInput(this);
            finish();

        } else if ( id == R.id.shm_bind_mobile_root_view) {
            // Making the root focusable and giving it focus pulls focus off the edit fields before
            // the keyboard is hidden.
            rootView.setFocusable(true);
            rootView.requestFocus();
            KeyboardUtils.hideSoftInput(this);
        } else if ( id == R.id.shm_bind_mobile_login_btn) {
            // These are empty checks only; the button is already enabled only under the length
            // rules in changeLoginBtnState.
            if (!TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(getCode())) {
                //绑定并登录
                presenter.bindMobile(this,
                        getPhone(),
                        getCode());
            }
        } else if ( id == R.id.shm_bind_mobile_get_code) {
            if (!TextUtils.isEmpty(getPhone())) {
                presenter.getCode(getPhone());

                // The countdown starts right after the request is made, not when it succeeds, so
                // the button locks immediately; getCodeFailure unlocks it.
                startCountDownTimer();
            }
        }
    }

    private void startCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // Runs 60 s in total and ticks every second. The label shows whole seconds by integer
        // division: 45300 ms shows 45.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled on every tick, so it stays locked even if the number
                // watcher re-enabled it between ticks.
                getCodeText.setEnabled(false);
                getCodeText.setTextColor(getResources().getColor(R.color.G3));
                getCodeText.setText(millisUntilFinished / 1000 + "'后重发");
            }

            @Override
            public void onFinish() {
                // When time runs out, the same reset runs as on a failed request.
                stopCountDownTimer();
            }
        }.start();
    }

    private void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        if (getCodeText != null) {
            getCodeText.setTextColor(getResources().getColor(R.color.G3));
            getCodeText.setText("重新获取");
            // Re-enabled only if the current number still has 10 or more characters.
            getCodeText.setEnabled(isMoreThan10);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before teardown so that no tick updates the views of a destroyed
        // activity.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }
}
