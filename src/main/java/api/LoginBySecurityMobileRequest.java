/*
 * Pairs the loginBySecurityMobile endpoint with PassportLoginData, the same response type as the
 * other login requests.
 */
package api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LoginBySecurityMobileRequest extends ApiRequest {

    public LoginBySecurityMobileRequest() throws NoSuchMethodException {
        super(LoginBySecurityMobileRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginBySecurityMobile);
    }
}
