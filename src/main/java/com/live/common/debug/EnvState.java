/*
 * Three environment states, each tied to a fixed integer code that getValue returns.
 */
package com.live.common.debug;

public enum EnvState{
    Prod(0),Alpha(1),Test(2);
    private final int value;

    EnvState(int value) {
        this.value = value;
    }

    public final int getValue() { return value; }
}
