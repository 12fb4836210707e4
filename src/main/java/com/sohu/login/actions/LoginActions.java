/*
 * Serves a login action. If a user is already logged in, it replies at once with the stored user.
 * Otherwise it posts a platform login to the main thread and replies from that login's callback.
 * setResult attaches the user under the userInfo extra only for positive codes, so callers get
 * data with 1 or 2 and none with -1 or -2.
 */
package com.sohu.login.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;

@Action(path = "sohu://com.sohu.mobile/user/login")
public class LoginActions extends AbsService {

    @Extra
    public String spmB;
    @Extra
    public String spmD;

    private void setResult(int resultCode, SHMUserInfo userInfo) {
        if (resultCode > 0) {
            Intent intent = new Intent();
            intent.putExtra("userInfo", userInfo);
            Actions.setResult(LoginActions.this, resultCode, intent);
        } else {
            Actions.setResult(LoginActions.this, resultCode, null);
        }
    }

    @Override
    public void serve(@Nullable final Context context) {
        Actions.inject(this);
        if (SHMUserInfoUtils.isLogin()) {
            // Code 2 marks an existing login, keeping it apart from 1, which follows a fresh one.
            setResult(2, SHMUserInfoUtils.getUserInfo());
        } else {
            // serve returns before login begins, and the result comes later from the listener.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    doLogin(context);
                }
            });
        }
    }

    private void doLogin(Context context) {
        // Any other context, null included, starts nothing and never sets a result.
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
                    // Stores the user before replying, so the login state is already saved when
                    // the caller receives code 1.
                    SHMUserInfoUtils.saveUserInfo(userInfo);
                    setResult(1, userInfo);
                }

                @Override
                public void onCancel(SHMPlatformMedia media) {
                    setResult(-2, null);
                }
            });
        }
    }
}
