/*
 * Serves a user-info action that reports the stored user or, when forceLogin is set and no user is
 * stored, runs a login first. Login starts on the main thread and takes one of two routes by
 * context type. A BaseActivity calls the platform authorizer directly. An AndroidEndActivity
 * registers a listener in SHMAuthorListenerBuffer under a random token and opens the phone login
 * screen with that token. Both listeners save the user on success and report 1, -1 on error and -2
 * on cancel.
 */
package com.sohu.login.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.telvira.common.mptc_common.AndroidEndActivity;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMAuthorListenerBuffer;
import com.sohu.login.utils.SHMAuxiliaryUtils;
import com.sohu.login.view.activity.SHMLoginPhoneActivity;

@Action(path = "sohu://com.sohu.mobile/user/userInfo")
public class UserInfoActions extends AbsService {
    @Extra
    public boolean forceLogin;
    @Extra
    public String spmB;
    @Extra
    public String spmD;


    /**
     * Only positive codes attach an intent carrying the user under userInfo; zero or negative
     * codes send null data.
     */
    private void setResult(int resultCode, SHMUserInfo userInfo) {
        if (resultCode > 0) {
            Intent intent = new Intent();
            intent.putExtra("userInfo", userInfo);
            Actions.setResult(UserInfoActions.this, resultCode, intent);
        } else {
            Actions.setResult(UserInfoActions.this, resultCode, null);
        }
    }

    @Override
    public void serve(@Nullable final Context context) {
        Actions.inject(this);
        SHMUserInfo userInfo = SHMUserInfoUtils.getUserInfo();
        // Logged-in here means getUserInfo returned non-null. Unlike LoginActions, an existing
        // user is reported with 1, not 2.
        boolean isLogin = userInfo != null;
        if (forceLogin) {
            if (isLogin) {
                setResult(1, userInfo);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        doLogin(context);
                    }
                });
            }
        } else {
            // Without forceLogin no login is tried: a missing user gives -1, and userInfo, which
            // is null here, is not attached.
            setResult(isLogin ? 1 : -1, userInfo);
        }
    }

    /**
     * Contexts of neither activity type, null included, fall past both branches, and no result is
     * ever set.
     */
    private void doLogin(Context context) {
        if (context instanceof BaseActivity) {
            SHMLoginUtils.authorizeWithPlatform(spmB, spmD, (BaseActivity)context, new SHMAuthorListener() {
                @Override
                public void onStart(SHMPlatformMedia media) {
                }

                @Override
                public void onError(SHMPlatformMedia media, int code, Throwable throwable) {
                    setResult(-1, null);
                }

                @Override
                public void onComplete(SHMPlatformMedia media, int code, SHMUserInfo userInfo) {
                    SHMUserInfoUtils.saveUserInfo(userInfo);
                    setResult(1, userInfo);
                }

                @Override
                public void onCancel(SHMPlatformMedia media) {
                    setResult(-2, null);
                }
            });
        } else if (context instanceof AndroidEndActivity) {
            // The token links the listener registered next to the login screen started after it.
            String token=SHMAuxiliaryUtils.randomShortId();
            // Registered before the activity starts, so the listener is already stored under the
            // token when the screen receives it.
            SHMAuthorListenerBuffer.registerListener(token, new SHMAuthorListener() {
                @Override
                public void onStart(SHMPlatformMedia media) {
                }

                @Override
                public void onError(SHMPlatformMedia media, int code, Throwable throwable) {
                    setResult(-1, null);
                }

                @Override
                public void onComplete(SHMPlatformMedia media, int code, SHMUserInfo userInfo) {
                    SHMUserInfoUtils.saveUserInfo(userInfo);
                    setResult(1, userInfo);
                }

                @Override
                public void onCancel(SHMPlatformMedia media) {
                    setResult(-2, null);
                }
            });
            SHMLoginPhoneActivity.startToMobileLogin((Activity)context,token);
        }
    }
}
