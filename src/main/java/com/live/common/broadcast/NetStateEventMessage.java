/*
 * Event carrying one of the three STATE_ constants; the no-arg constructor leaves state at 0,
 * which matches none of them.
 */
package com.live.common.broadcast;

public class NetStateEventMessage {

    //没有网络连接
    public static final int STATE_DISCONNECTED = 1;
    //是WiFi
    public static final int STATE_WIFI = 2;
    //是移动网络
    public static final int STATE_MOBILE = 3;

    public int state;

    public NetStateEventMessage() {

    }

    public NetStateEventMessage(int state) {
        this.state = state;
    }


}
