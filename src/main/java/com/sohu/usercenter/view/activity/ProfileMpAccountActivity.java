/*
 * Shows the current media account's profile and lets the user switch to another account. initView
 * binds the views and wires the switch button, which logs an action event and opens an H5
 * account-selection page with request code 2000. onActivityResult handles that page's result in
 * one of three ways. An empty id finishes the screen, the same id as the current account does
 * nothing, and a different id makes LoginModel fetch that account's user data. The fetched user is
 * saved and the avatar, name and description are redrawn through the static view accessors.
 */
package com.sohu.usercenter.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.ui.rect.NightImageView;
import com.core.utils.ImageLoader;
import com.core.utils.LogPrintUtils;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.login.UpdateUserResponse;
import com.live.common.bean.user.User;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.util.UserInfoUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.usercenter.R;
import com.sohu.usercenter.model.LoginModel;

public class ProfileMpAccountActivity extends BaseActivity {
    public static final String VIEW_TYPE = "view_type";

    private NightImageView avatarView;
    private ImageView avatarImage;
    private TextView nameView;
    private TextView descView;
    private TextView changeMpView;

    // 用户信息
    private SHMUserInfo userInfo;
    /**
     * Created at the end of onCreate and given NetworkConsts.UIS_URL through setToken; only used
     * to fetch user data after an account switch.
     */
    private LoginModel loginModel;

    /**
     * Taken from the "bury" Parcelable extra, or a new BuryPointBean when the extra is absent, so
     * it is non-null once onCreate has run.
     */
    private BuryPointBean buryPoint;

    private void initView() {
        setTitle("查看资料");
        addBackBtn();

        nameView = findViewById(R.id.tv_name);
        avatarView = findViewById(R.id.iv_profile_avatar);
        changeMpView = findViewById(R.id.tv_change_mp);
        descView = findViewById(R.id.tv_desc);
        // Sends action event 8255 with spm parts fun-list/4, then opens the selection page with
        // request code 2000, the code onActivityResult waits for.
        changeMpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHEvent.sendActionEventSimple("8255", buildBury(ProfileMpAccountActivity.this, "fun-list", "4"), "");
                startH5Activity(NetworkConsts.ACCOUNT_SELECT_URL, "", "sohuAccount", "fun-list", "4", 2000);
            }
        });
    }

    /**
     * Re-reads the stored user info; unlike the read in onCreate, it keeps null when nothing is
     * stored.
     */
    private void loadUserInfo() {
        userInfo = SHMUserInfoUtils.getUserInfo();
    }


    /**
     * Reports RESULT_OK to the caller on every finish, whether or not an account switch happened.
     */
    @Override
    public void beforeFinish() {
        setResult(RESULT_OK);
    }

    /**
     * 账号切换结果处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request 2000 are handled; other codes fall through to the superclass
        // alone.
        if (resultCode == RESULT_OK) {
            if (2000 == requestCode) {
                // The literal text "null" is treated the same as an empty id, so both give the
                // toast and close the screen with RESULT_OK.
                String changedSohuAccountId = data.getStringExtra("mpAccountId");
                if (TextUtils.isEmpty(changedSohuAccountId) || changedSohuAccountId.equals("null")) {
                    ToastUtil.showToastString("“无可用媒体号，请选择其他方式登录");
                    setResult(RESULT_OK);
                    finish();
                } else if (changedSohuAccountId.equals(SHMUserInfoUtils.getSohuAccountId() + "")) {
                    //同一个账号，无需更改
                } else {
                    //更换账号，重新更新个人中心个人资料信息
                    showLoading();
                    // The access token comes from the "login_info" preferences rather than from
                    // userInfo.
                    String accessToken = SharePreferenceUtil.forName("login_info")
                            .getString("access_token");

                    // Requests the profile for the current user id combined with the newly
                    // selected account id.
                    loginModel.getUserInfo(this, accessToken, SHMUserInfoUtils.getUserId(), changedSohuAccountId, new RequestListener<UpdateUserResponse>() {

                        @Override
                        public void onSuccess(UpdateUserResponse response) {
                            // A response without data, or whose account reports hasAccount false,
                            // is only logged and the screen keeps its old values.
                            if (response != null && response.data != null && response.data.sohuAccount.hasAccount) {
                                User userInfo = response.data;
                                // The user is persisted before the views are updated, so later
                                // reads of saved user info see the new account.
                                UserInfoUtils.saveUser(userInfo);

                                //主动更新界面数据
                                if (!userInfo.sohuAccount.avatar.startsWith("http:")) {
                                    ImageLoader.loadImageUrl(ProfileMpAccountActivity.this, "http:" + userInfo.sohuAccount.avatar, getAvatarView(ProfileMpAccountActivity.this).imageView);
                                } else {
                                    ImageLoader.loadImageUrl(ProfileMpAccountActivity.this, userInfo.sohuAccount.avatar, getAvatarView(ProfileMpAccountActivity.this).imageView);
                                }
                                getNameView(ProfileMpAccountActivity.this).setText(userInfo.sohuAccount.nickname);

                                if (TextUtils.isEmpty(userInfo.sohuAccount.desc)) {
                                    // A fixed placeholder introduction is shown when the account
                                    // has no description.
                                    getDescView(ProfileMpAccountActivity.this).setText("这个人很高冷，没有简介，但是我是一个可爱的媒体号简介，是个可爱的说明");
                                } else {
                                    getDescView(ProfileMpAccountActivity.this).setText(userInfo.sohuAccount.desc);
                                }

                            } else {
                                LogPrintUtils.logError("response != null && response.data != null");
                            }
                            hideLoading();
                        }

                        @Override
                        public void onFailure(BaseException exception) {
                            // On failure the error is logged and the views keep showing the
                            // previous account.
                            LogPrintUtils.logError(exception.toString());
                            hideLoading();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page identifier used as the B part of spm values in this screen's bury points.
        SPM_B = "mp-info";
        setContentView(R.layout.profile_mp_account);
        setSwipeBackEnable(true);

        // Falls back to an empty SHMUserInfo so the field is never null after onCreate.
        userInfo = SHMUserInfoUtils.getUserInfo();
        if (userInfo == null) {
            userInfo = new SHMUserInfo();
        }
        BuryPointBean buryPointBean = getIntent().getParcelableExtra("bury");
        buryPoint = null != buryPointBean ? buryPointBean : new BuryPointBean();
        // Views are bound before loadUserInfo, and loginModel is created last; it is only needed
        // once a selection result arrives.
        initView();
        loadUserInfo();
        initStatusBar();
        loginModel = new LoginModel();
        loginModel.setToken(NetworkConsts.UIS_URL);
    }

    /**
     * Static accessors that return the activity's view fields; the request callback uses them to
     * update the screen after a switch.
     */
    public static NightImageView getAvatarView(ProfileMpAccountActivity activity) {
        return activity.avatarView;
    }

    public static TextView getNameView(ProfileMpAccountActivity activity) {
        return activity.nameView;
    }

    public static TextView getDescView(ProfileMpAccountActivity activity) {
        return activity.descView;
    }

    /**
     * Delegates to getBuryWithCD, passing b and position as the C and D spm parts.
     */
    public static BuryPointBean buildBury(ProfileMpAccountActivity activity, String b, String position) {
        return activity.getBuryWithCD(b, position);
    }
}
