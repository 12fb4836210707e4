/*
 * Contract for an operator's one-tap login: call init first, then canQuickLogin to learn whether
 * it is supported and get the phone number, then loginAuth to get a token.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.sohu.passport.common.QuickCallBack;

public interface QuickLoginActivity {
    void init(Context context);

    void initSync(Context context);

    /**
     * 是否支持一键登录，如果支持则拿到手机号
     */
    void canQuickLogin(Context mContext, QuickCallBack<CanUseQuickData> callBack);

    void canQuickLoginSync(Context mContext, QuickCallBack<CanUseQuickData> callBack);

    /**
     * 一键登录授权，成功时回调 token
     */
    void loginAuth(Context mContext, QuickCallBack<QuickLoginData> callBack);

}
