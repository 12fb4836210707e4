/*
 * Event with no fields: posting an instance is the whole signal, and there is nothing to read from
 * it.
 */
package com.live.common.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class UpdateFollowRedDotEvent {
    public static final int $stable = 0;

    public UpdateFollowRedDotEvent() {
    }

}
