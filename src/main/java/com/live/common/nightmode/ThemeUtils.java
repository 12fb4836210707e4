/*
 * Applies a theme change carried by an intent to one activity. It reads the NIGHT_MODE extra,
 * persists it as the stored night flag, switches between the day and night styles and recolors the
 * views already on screen.
 */
package com.live.common.nightmode;

import android.app.Activity;
import android.content.Intent;

import com.core.ui.nightmode.util.ColorUiUtil;
import com.core.utils.DataStoreUtil;
import com.live.common.R;

/**
 * 切换主题相关工具类
 */
public class ThemeUtils {

    /**
     * 切换主题
     *
     * @param activity
     * @param intent
     */
    public static void changeTheme(Activity activity, Intent intent) {
        // Null activity or intent leaves both the stored flag and the theme unchanged.
        if (activity == null || intent == null) {
            return;
        }
        boolean isNightMode = intent.getBooleanExtra(NightManager.NIGHT_MODE, false);
        // A missing extra counts as false, so it also stores day mode.
        DataStoreUtil.INSTANCE.putBoolean(NightManager.NIGHT_MODE, isNightMode);

        if (isNightMode) {
            activity.setTheme(R.style.theme_night);
        } else {
            activity.setTheme(R.style.theme_day);
        }
        // setTheme only affects attributes resolved later, so the views already under the decor
        // view are recolored explicitly.
        ColorUiUtil.changeTheme(activity.getWindow().getDecorView(), activity.getTheme());
    }
}
