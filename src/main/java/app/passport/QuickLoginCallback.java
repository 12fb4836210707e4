/*
 * Maps the carrier quick-login result to a Flutter reply: passport and appSessionToken on success,
 * and a channel error otherwise. A failure reported by the SDK keeps its code and message. A
 * missing bean or an unsuccessful status both become code "-1" with no message.
 */
package app.passport;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ResultDetailException;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Handles loginByMobileQuick Passport SDK callbacks.
 */
public final class QuickLoginCallback implements QuickCallBack {

    public final MethodChannel.Result result;

    public QuickLoginCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onSuccess(Object data) {
        PassportLoginData response = (PassportLoginData) data;
        handleData(response);
    }

    @Override
    public void onFailure(ResultDetailException e) {
        // String.valueOf cannot return null, so "-1" is used only when e is null. Otherwise the
        // SDK code is sent as text; for example, a code of 100 becomes "100".
        String code = e != null ? String.valueOf(e.getCode()) : null;
        if (code == null) {
            code = "-1";
        }
        String message = e != null ? e.getMessage() : null;
        result.error(code, message, null);
    }

    public void handleData(PassportLoginData data) {
        PassportLoginData.PassportLoginBean bean = data != null ? data.data : null;
        // A non-null bean implies non-null data, so isSuccessful is never called on null.
        if (bean != null && data.isSuccessful()) {
            Map<String, Object> returnData = MapsKt.mapOf(
                TuplesKt.to("passport", bean.passport),
                TuplesKt.to("appSessionToken", bean.appSessionToken)
            );
            result.success(returnData);
        } else {
            result.error("-1", null, null);
        }
    }
}
