/*
 * Answers an image-code check on the Flutter channel with a plain boolean. The reply is true only
 * when the SDK returns a DefaultData that reports success. An unsuccessful payload, a null payload
 * or a transport failure all give false, and no path sends a channel error.
 */
package app.passport;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.DefaultData;

import io.flutter.plugin.common.MethodChannel;

public final class CheckVCodeCallback implements HttpCallBack {

    public final MethodChannel.Result result;

    public CheckVCodeCallback(MethodChannel.Result result) {
        this.result = result;
    }

    public void handleData(DefaultData data) {
        if (data != null) {
            if (data.isSuccessful()) {
                result.success(true);
            } else {
                result.success(false);
            }
        } else {
            replyFalse(result);
        }
    }

    /**
     * Shared false reply for the null-payload case.
     */
    public static void replyFalse(MethodChannel.Result result) {
        result.success(false);
    }

    @Override
    public void onSuccess(Object data) {
        handleData((DefaultData) data);
    }

    @Override
    public void onFailure(Exception e) {
        result.success(false);
    }
}
