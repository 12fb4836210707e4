/*
 * Pushes text messages from native code to the Flutter side over a named method channel. init must
 * run first to create the channel, store the reply callback and allocate the argument map. After
 * that, sendMessage wraps each message under a "content" key, and quietly drops it if init has not
 * run or the caller is off the main thread.
 */
package com.live.common.util;

import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import java.util.HashMap;
import java.util.Map;

public class FlutterMassagePlugin {

    private static final String CHANNEL_NAME = "com.sohu.platform_channel/message";
    private static final String CONTENT_KEY = "content";
    private static final String MESSAGE_METHOD = "onMessage";
    private MethodChannel channel;
    private MethodChannel.Result result;
    private Map<String, String> params;

    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public void init(FlutterView flutterView, MethodChannel.Result result) {
        params = new HashMap<>();
        this.result = result;
        channel = new MethodChannel(flutterView, CHANNEL_NAME);
    }

    public void sendMessage(String message) {
        if (params == null || channel == null || result == null) {
            return;
        }
        if (!isMainThread()) {
            return;
        }
        // One map is reused for every send, so it is cleared first to keep only the current
        // message.
        params.clear();
        params.put(CONTENT_KEY, message);
        channel.invokeMethod(MESSAGE_METHOD, params, result);
    }
}
