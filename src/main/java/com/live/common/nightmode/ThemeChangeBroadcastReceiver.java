/*
 * Local broadcast receiver that hands each theme-change intent to a callback given at
 * construction. NightManager sends these intents, and the callback typically passes them to
 * ThemeUtils.changeTheme.
 */
package com.live.common.nightmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.core.utils.LogPrintUtils;

/**
 * 改变主题的广播
 */
public class ThemeChangeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Used as the intent action by NightManager and must match the filter this receiver is
     * registered with.
     */
    public static final String INTENT_FILTER = "com.live.common.nightmode.ThemeChangeBroadcastReceiver";

    private CallBack callBack;

    public interface CallBack {
        void callBack(Intent intent);
    }

    public ThemeChangeBroadcastReceiver(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogPrintUtils.logDebug("onReceive() 收到广播 ");
        // A null callback is allowed: the broadcast is then only logged.
        if (callBack != null) {
            callBack.callBack(intent);
        }
    }

}
