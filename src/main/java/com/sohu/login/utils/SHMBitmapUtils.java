/*
 * Picks the login tip icon drawable for a platform, using the night or day variant according to
 * NightManager's current mode.
 */
package com.sohu.login.utils;

import com.live.common.nightmode.NightManager;
import com.sohu.login.R;
import com.sohu.login.open.configure.SHMPlatformMedia;

public class SHMBitmapUtils {
    public static int getLoginTipIcon(SHMPlatformMedia type) {
        // The mode is read on each call, so the icon reflects the mode at call time.
        boolean isNightMode = NightManager.getInstance().isNightMode();
        int typeRes;
        // A null type throws NullPointerException here. SMS and the three quick-login platforms
        // share the mobile icon; any value without its own case, UNKNOWN included, falls back to
        // the wechat icon.
        switch (type) {
            case WECHAT:
                typeRes = isNightMode ? R.drawable.icon_login_tip_wechat_night : R.drawable.icon_login_tip_wechat_day;
                break;
            case QQ:
                typeRes = isNightMode ? R.drawable.icon_login_tip_qq_night : R.drawable.icon_login_tip_qq_day;
                break;
            case SMS:
            case QUICK_CM:
            case QUICK_CT:
            case QUICK_CU:
                typeRes = isNightMode ? R.drawable.icon_login_tip_mobile_night : R.drawable.icon_login_tip_mobile_day;
                break;
            case SINA:
                typeRes = isNightMode ? R.drawable.icon_login_tip_sina_night : R.drawable.icon_login_tip_sina_day;
                break;
            case ACCOUNT:
                typeRes = isNightMode ? R.drawable.icon_login_tip_account_night : R.drawable.icon_login_tip_account_day;
                break;
            default:
                typeRes = isNightMode ? R.drawable.icon_login_tip_wechat_night : R.drawable.icon_login_tip_wechat_day;
                break;
        }
        return typeRes;
    }
}
