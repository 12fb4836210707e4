/*
 * Turns a getH5Cookies response into the four Passport cookie values (ppok, pprdig, ppinf, ppsmu),
 * sent to Flutter as a map. Only handleData sends a reply. A transport failure reaches onFailure,
 * which throws NotImplementedError instead of answering the channel.
 */
package app.passport;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.GetH5CookiesData;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import kotlin.NotImplementedError;

/**
 * Handles getH5Cookies Passport SDK callbacks.
 */
public final class H5CookiesCallback implements HttpCallBack {

    public final MethodChannel.Result result;

    public H5CookiesCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onSuccess(Object data) {
        handleData((GetH5CookiesData) data);
    }

    @Override
    public void onFailure(Exception e) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    public void handleData(GetH5CookiesData data) {
        // data.data is read only when data is non-null. A null response and a response without a
        // cookie bean both fall to the error branch, and a non-null bean implies non-null data, so
        // isSuccessful is never called on null.
        GetH5CookiesData.PassportCookie bean = data != null ? data.data : null;
        if (bean != null && data.isSuccessful()) {
            Map<String, Object> returnData = MapsKt.mapOf(
                TuplesKt.to("ppok", bean.ppok),
                TuplesKt.to("pprdig", bean.pprdig),
                TuplesKt.to("ppinf", bean.ppinf),
                TuplesKt.to("ppsmu", bean.ppsmu)
            );
            result.success(returnData);
        } else {
            result.error("-1", null, null);
        }
    }
}
