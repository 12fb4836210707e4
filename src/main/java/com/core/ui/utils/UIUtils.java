/*
 * Converts a dp value to whole device pixels using the screen density, rounding to the nearest
 * pixel.
 */
package com.core.ui.utils;

import android.content.Context;

public class UIUtils {

    public static int dpToPx(Context context, double dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }
}
