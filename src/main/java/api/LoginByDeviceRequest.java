/*
 * Pairs the loginByDevice endpoint with PassportLoginData; the endpoint is read from
 * PassportSDKUtil.apiSet when constructed.
 */
package api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LoginByDeviceRequest extends ApiRequest {

    public LoginByDeviceRequest() throws NoSuchMethodException {
        super(LoginByDeviceRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByDevice);
    }
}
