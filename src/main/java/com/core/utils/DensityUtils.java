/*
 * Converts between dp, sp and pixels using DisplayMetrics, and reports the screen size. Every
 * method except dp2pxWithContext reads metrics from the Context held by ContextUtils, even the
 * ones that take a Context argument, so ContextUtils.init must run first.
 */
package com.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 像素工具类
 */
public class DensityUtils {
    private DensityUtils() {
        // Throwing here also blocks creating an instance through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp 转 px
     *
     * @param dpVal
     *            : dp值
     * @return px值
     */
    public static int dp2px(float dpVal) {
        // applyDimension multiplies by density and the cast truncates: 3 dp at density 1.5 gives
        // 4.5, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                ContextUtils.getContext().getResources().getDisplayMetrics());
    }

    public static int dp2pxWithContext(Context context, float px) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, context.getResources().getDisplayMetrics());
    }

    /**
     * 屏幕高度，单位px
     */
    public static int getScreenHeight() {
        // Uses the current display metrics, which follow the present orientation.
        return ContextUtils.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽度，单位px
     */
    public static int getScreenWidth() {
        return ContextUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static float px2dp(Context context, float px) {
        Resources resources = ContextUtils.getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Divides by density; 90 px at 3.0 gives 30 dp.
        return px / metrics.density;
    }

    public static float px2sp(Context context, float px) {
        Resources resources = ContextUtils.getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // scaledDensity includes the user's font scale, so the result changes with that setting.
        return px / metrics.scaledDensity;
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                ContextUtils.getContext().getResources().getDisplayMetrics());
    }

}
