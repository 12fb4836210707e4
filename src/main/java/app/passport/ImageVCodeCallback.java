/*
 * Delivers a captcha image to Flutter. The SDK's base64 image content is decoded to raw bytes and
 * returned together with the cToken that the plugin generated for this request, so the Dart side
 * holds the token that matches the image.
 */
package app.passport;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import android.util.Base64;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.GetImageVCodeData;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Handles getImageVCode Passport SDK callbacks.
 */
public final class ImageVCodeCallback implements HttpCallBack {

    public final MethodChannel.Result result;
    /**
     * This is the token the request was made with. It is echoed back unchanged and is not read
     * from the SDK response.
     */
    public final String token;

    public ImageVCodeCallback(MethodChannel.Result result, String token) {
        this.result = result;
        this.token = token;
    }

    @Override
    public void onSuccess(Object data) {
        GetImageVCodeData response = (GetImageVCodeData) data;
        handleData(response);
    }

    @Override
    public void onFailure(Exception e) {
        result.error("-1", e.getMessage(), e);
    }

    public void handleData(GetImageVCodeData data) {
        if (data != null) {
            // Base64.DEFAULT decoding accepts line breaks and padding in the input. The standard
            // method codec carries the resulting byte array to Dart as a Uint8List.
            byte[] contentData = Base64.decode(data.data.content, Base64.DEFAULT);
            Map<String, Object> returnData = MapsKt.mapOf(TuplesKt.to("cToken", token), TuplesKt.to("imageData", contentData));
            result.success(returnData);
        } else {
            result.error("-1", "null data", null);
        }
    }
}
