/*
 * Pairs the loginByPwd endpoint with PassportLoginData, parsed from the response through its
 * String constructor.
 */
package api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LoginByPwdRequest extends ApiRequest {

    public LoginByPwdRequest() throws NoSuchMethodException {
        super(LoginByPwdRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByPwd);
    }
}
