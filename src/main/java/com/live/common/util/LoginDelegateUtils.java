/*
 * Defines a login callback interface with start, success, failure and cancel hooks, and keeps one
 * static callback set through setAgency; login leaves both of its arguments untouched.
 */
package com.live.common.util;

import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;

public class LoginDelegateUtils {

    public interface LoginAgency {

        void onSuccess(SHMUserInfo user);

        void onFailure();

        void cancel();

        void start();

    }

    private static LoginAgency agency;

    public static void setAgency(LoginAgency agency) {
        LoginDelegateUtils.agency = agency;
    }

    public static void login(BaseActivity activity, LoginAgency agency) {
        // no-op
    }

}
