/*
 * Maps a third-party login result to passport and appSessionToken for Flutter. Unlike the mobile
 * and quick-login callbacks, it does not check isSuccessful, so any response that has a data bean
 * is sent as a success.
 */
package app.passport;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Handles loginByThirdPlatform Passport SDK callbacks.
 */
public final class ThirdPartyLoginCallback implements HttpCallBack {

    public final MethodChannel.Result result;

    public ThirdPartyLoginCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onSuccess(Object data) {
        handleData((PassportLoginData) data);
    }

    @Override
    public void onFailure(Exception error) {
        // The message is read only when error is non-null, and the exception itself is passed as
        // the details argument.
        result.error("-1", error != null ? error.getMessage() : null, error);
    }

    public void handleData(PassportLoginData data) {
        PassportLoginData.PassportLoginBean bean = data != null ? data.data : null;
        // A null response and a response without a bean both end here with an empty message and
        // return before the map is built.
        if (bean == null) {
            result.error("-1", "", null);
            return;
        }
        Map<String, Object> returnData = MapsKt.mapOf(
            TuplesKt.to("passport", bean.passport),
            TuplesKt.to("appSessionToken", bean.appSessionToken)
        );
        result.success(returnData);
    }
}
