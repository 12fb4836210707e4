/*
 * Pairs the preDevice endpoint with PassportLogoutData, the same response type the logout request
 * uses.
 */
package api;

import com.sohu.passport.core.beans.PassportLogoutData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class PreDeviceRequest extends ApiRequest {

    public PreDeviceRequest() throws NoSuchMethodException {
        super(PreDeviceRequest.class,PassportLogoutData.class,PassportSDKUtil.apiSet.preDevice);
    }
}
