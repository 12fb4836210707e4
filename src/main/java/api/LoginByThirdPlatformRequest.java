/*
 * Pairs the loginByThirdPlatform endpoint with PassportLoginData; missing required params surface
 * as ParamsException from checkParams.
 */
package api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LoginByThirdPlatformRequest extends ApiRequest{

    public LoginByThirdPlatformRequest() throws NoSuchMethodException {
        super(LoginByThirdPlatformRequest.class,PassportLoginData.class,PassportSDKUtil.apiSet.loginByThirdPlatform);
    }
}
