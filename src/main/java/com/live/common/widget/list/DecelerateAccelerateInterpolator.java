/*
 * Eases progress fast-slow-fast around the midpoint: sin(πx)/2 up to 0.5, then (2 − sin(πx))/2, so
 * 0.25 gives about 0.354.
 */
package com.live.common.widget.list;

import android.animation.TimeInterpolator;

public class DecelerateAccelerateInterpolator implements TimeInterpolator {
    public float getInterpolation(float input) {
        return (float) (input <= 0.5 ? Math.sin(input * Math.PI) : (2 - Math.sin(input * Math.PI))) / 2; // 具体的插值运算，这里是0.0-1.0之间
    }
}
