/*
 * Replies true on the Flutter channel when the SDK accepts a request for an SMS code, and a "-1"
 * error otherwise. An unsuccessful response passes on the server's message. A null response and a
 * transport failure share one fixed Chinese message, and the exception is attached as details only
 * on a transport failure.
 */
package app.passport;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.DefaultData;

import io.flutter.plugin.common.MethodChannel;

/**
 * Handles getSMSCode Passport SDK callbacks.
 */
public final class SmsCodeCallback implements HttpCallBack {

    public final MethodChannel.Result result;

    public SmsCodeCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onSuccess(Object data) {
        DefaultData response = (DefaultData) data;
        handleData(response);
    }

    @Override
    public void onFailure(Exception e) {
        result.error("-1", "获取短信验证码失败", e);
    }

    public void handleData(DefaultData data) {
        if (data != null) {
            if (data.isSuccessful()) {
                result.success(true);
            } else {
                result.error("-1", data.message, null);
            }
        } else {
            replyCodeError(result);
        }
    }

    /**
     * Shared error reply for a null payload, with no details.
     */
    private static void replyCodeError(MethodChannel.Result result) {
        result.error("-1", "获取短信验证码失败", null);
    }
}
