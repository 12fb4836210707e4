/*
 * Returns sin(πx)/2 up to x=0.5 and (2−sin(πx))/2 after it, so 0, 0.5 and 1 map to themselves and
 * the motion slows toward the middle.
 */
package com.core.utils;

import android.animation.TimeInterpolator;

/**
 * 自定义减速增速插值器
 */
public class DecelerateAccelerateInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float x) {
        float y;
        if (x <= 0.5) {
            y = (float) Math.sin(x * Math.PI);
        } else {
            y = (float) (2 - Math.sin(x * Math.PI));
        }
        return y / 2f;
    }
}
