/*
 * Makes the window translucent so the page beneath shows while swiping.
 */
package com.core.ui.swipeback;

import android.app.Activity;

/**
 * 滑动返回用到的窗口设置
 */
public class Utils {

    /**
     * 让窗口变为半透明，滑动时可以看到下层界面
     */
    public static void convertActivityToTranslucent(Activity activity) {
        activity.setTranslucent(true);
    }
}
