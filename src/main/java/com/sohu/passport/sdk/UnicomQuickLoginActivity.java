// Stand-in for the China Unicom one-tap login: its sign-in SDK is served by no registry, so every call fails with NOT_SUPPORT_OP.
package com.sohu.passport.sdk;

import android.content.Context;

import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.exception.ResultDetailException;

/**
 * @description: 联通一键登录
 */
public class UnicomQuickLoginActivity implements QuickLoginActivity {

    /**
     * The message carried by every failure below.
     */
    private static final String NOT_AVAILABLE = "China Unicom one-tap login is not in this build";

    /**
     * Nothing to set up, so init and initSync do nothing.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void initSync(Context context) {
        init(context);
    }

    @Override
    public void canQuickLogin(Context mContext, QuickCallBack<CanUseQuickData> callBack) {
        // Fails at once on the caller's thread. callBack must not be null, since it is called
        // directly.
        callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, NOT_AVAILABLE));
    }

    @Override
    public void canQuickLoginSync(Context mContext, QuickCallBack<CanUseQuickData> callBack) {
        canQuickLogin(mContext, callBack);
    }

    @Override
    public void loginAuth(Context mContext, QuickCallBack<QuickLoginData> callBack) {
        // Never yields a QuickLoginData; every call ends in onFailure.
        callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, NOT_AVAILABLE));
    }
}
