/*
 * Immutable event carrying one int show value, fixed at construction; $stable marks the class as
 * stable for Compose.
 */
package com.live.common.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class HideBottomBarEvent {
    public static final int $stable = 0;

    public final int getShow() {
        return show;
    }

    private final int show;


    public HideBottomBarEvent(int show1) {
        this.show = show1;
    }

}
