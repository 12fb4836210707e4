/*
 * Immutable event carrying one int position, set by the constructor and read through getPosition;
 * $stable marks it stable for Compose.
 */
package com.live.common.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class UpdatePersonalZoneEvent {
    public static final int $stable = 0;

    public final int getPosition() {
        return position;
    }

    private final int position;

    public  UpdatePersonalZoneEvent(int position1) {
        this.position = position1;
    }

}
