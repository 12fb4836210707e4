/*
 * Immutable event carrying one int from value, fixed at construction; $stable marks it stable for
 * Compose.
 */
package com.live.common.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ToDiaryEvent {
    public static final int $stable = 0;

    public final int getFrom() {
        return from;
    }

    private final int from;

    public ToDiaryEvent(int from) {
        this.from = from;
    }
}
