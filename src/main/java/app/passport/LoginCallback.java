/*
 * Maps a loginByMobile result to the session credentials Flutter needs, sending passport and
 * appSessionToken in a map on success. Every other outcome, whether a transport failure, an
 * unsuccessful status or a missing data bean, gets the same "-1" error with one fixed Chinese
 * message, so the Dart side cannot tell these cases apart.
 */
package app.passport;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Handles loginByMobile Passport SDK callbacks.
 */
public final class LoginCallback implements HttpCallBack {

    public final MethodChannel.Result result;

    public LoginCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onSuccess(Object data) {
        PassportLoginData response = (PassportLoginData) data;
        handleData(response);
    }

    @Override
    public void onFailure(Exception e) {
        result.error("-1", "手机号或验证码错误", null);
    }

    public void handleData(PassportLoginData data) {
        // The order of the checks matters: data is null-checked before isSuccessful is called and
        // before data.data is read.
        if (data != null && data.isSuccessful() && data.data != null) {
            Map<String, Object> returnData = MapsKt.mapOf(
                TuplesKt.to("passport", data.data.passport),
                TuplesKt.to("appSessionToken", data.data.appSessionToken)
            );
            result.success(returnData);
        } else {
            result.error("-1", "手机号或验证码错误", null);
        }
    }
}
