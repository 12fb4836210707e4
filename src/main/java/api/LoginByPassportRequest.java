/*
 * Pairs the loginByPassport endpoint with PassportLoginData, which createData builds from the
 * returned string.
 */
package api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LoginByPassportRequest extends ApiRequest {

    public LoginByPassportRequest() throws NoSuchMethodException {
        super(LoginByPassportRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByPassport);
    }
}
