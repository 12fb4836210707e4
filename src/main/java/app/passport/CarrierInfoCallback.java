/*
 * Turns the Passport SDK's quick-login eligibility callback into a Flutter method-channel reply. A
 * CanUseQuickData payload becomes a map of phone and operator, and a failure becomes a channel
 * error that carries the exception's code and message. Each path calls the held Result exactly
 * once.
 */
package app.passport;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.exception.ResultDetailException;
import com.sohu.passport.sdk.CanUseQuickData;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Handles quick-login eligibility callbacks.
 */
public final class CarrierInfoCallback implements QuickCallBack {

    public final MethodChannel.Result result;

    public CarrierInfoCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onSuccess(Object data) {
        CanUseQuickData response = (CanUseQuickData) data;
        handleData(response);
    }

    @Override
    public void onFailure(ResultDetailException exception) {
        // String.valueOf never returns null, so the "-1" fallback applies only when the exception
        // itself is null.
        String code = exception != null ? String.valueOf(exception.getCode()) : null;
        if (code == null) {
            code = "-1";
        }
        String message = exception != null ? exception.getMessage() : null;
        result.error(code, message, null);
    }

    public void handleData(CanUseQuickData data) {
        if (data != null) {
            Map<String, Object> returnData = MapsKt.mapOf(
                TuplesKt.to("phone", data.phone),
                TuplesKt.to("operator", data.operator)
            );
            result.success(returnData);
        } else {
            // A null payload still answers the channel, with code "-1" and a fixed message.
            result.error("-1", "null data", null);
        }
    }
}
