/*
 * Pairs the loginByMobile endpoint with PassportLoginData; checkParams enforces the endpoint's
 * required parameter names.
 */
package api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LoginByMobileRequest extends ApiRequest {

    public LoginByMobileRequest() throws NoSuchMethodException {
        super(LoginByMobileRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByMobile);
    }
}
