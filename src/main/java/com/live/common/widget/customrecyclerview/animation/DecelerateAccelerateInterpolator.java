/*
 * Eases time on a sine curve: progress slows to 0.5 at halfway, then speeds up again; an input of
 * 0.25 maps to about 0.354.
 */
package com.live.common.widget.customrecyclerview.animation;

import android.animation.TimeInterpolator;

public class DecelerateAccelerateInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float x) {
        return x <= 0.5 ?
                (float) Math.sin(x * Math.PI) / 2 :
                (float) (2 - Math.sin(x * Math.PI)) / 2;
    }
}
