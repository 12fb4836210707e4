/*
 * Pairs the loginByThirdPlatformQuick endpoint with PassportLoginData, built from the response
 * string by createData.
 */
package api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LoginByThirdPlatformQuickRequest extends ApiRequest{

    public LoginByThirdPlatformQuickRequest() throws NoSuchMethodException {
        super(LoginByThirdPlatformQuickRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByThirdPlatformQuick);
    }
}
