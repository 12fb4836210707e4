/*
 * Pairs the loginByBiometrics endpoint with PassportLoginData, the response type shared with the
 * other login requests.
 */
package api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LoginByBiometricsRequest extends ApiRequest {

    public LoginByBiometricsRequest() throws NoSuchMethodException {
        super(LoginByBiometricsRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByBiometrics);
    }
}
