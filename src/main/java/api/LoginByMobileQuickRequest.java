/*
 * Pairs the loginByMobileQuick endpoint with PassportLoginData, built reflectively from the
 * response by createData.
 */
package api;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LoginByMobileQuickRequest extends ApiRequest {

    public LoginByMobileQuickRequest() throws NoSuchMethodException {
        super(LoginByMobileQuickRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.loginByMobileQuick);
    }
}
