/*
 * Picks the quick-login implementation for the device's carrier from AuthnHelper's operator info,
 * after logging and uploading that info. Each call returns a new instance, or null when no carrier
 * matches.
 */
package com.sohu.passport.sdk;

import com.cmic.sso.sdk.auth.AuthnHelper;

import logging.LogUtil;

import android.content.Context;

import org.json.JSONObject;

class QuickLoginFactory {
    public QuickLoginFactory() {}

    public static QuickLoginActivity create(Context mContext) {
        if (mContext == null) {
            return null;
        }

        AuthnHelper authnHelper = AuthnHelper.getInstance(mContext);
        JSONObject jso = authnHelper.getOperatorInfo(mContext);
        // A null operator info becomes 0, which falls through to the default case; a missing
        // operatortype key also gives 0 through optInt.
        int type = jso == null ? 0 : jso.optInt("operatortype");

        LogUtil.log("operator : " + type);
        PassportSDKUtil.getInstance().uploadLog(mContext, "getNetworkType", "", "operator : " + type, "", jso == null ? "" : jso.toString());

        // Only types 1, 2 and 3 are supported; a caller must handle null both here and for a null
        // context.
        switch (type) {
            case 1://移动
                return new CMCCQuickLoginActivity();
            case 2://联通
                return new UnicomQuickLoginActivity();
            case 3://电信
                return new TelecomQuickLoginActivity();
            default://其他

                return null;
        }
    }
}
