/*
 * Turns a boolean result from the share library into a method-channel reply: true is sent as 1 and
 * false as 0.
 */
package flutter.share;

import app.share.RegisterCallback;

import io.flutter.plugin.common.MethodChannel;

public final class ShareResultCallback implements RegisterCallback {
    private final MethodChannel.Result result;

    public ShareResultCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onResult(boolean ret) {
        result.success(ret ? 1 : 0);
    }
}
