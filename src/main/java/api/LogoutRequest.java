/*
 * Pairs the logout endpoint with PassportLogoutData, which createData builds from the response
 * text.
 */
package api;

import com.sohu.passport.core.beans.PassportLogoutData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LogoutRequest extends ApiRequest {

    public LogoutRequest() throws NoSuchMethodException {
        super(LogoutRequest.class,PassportLogoutData.class,PassportSDKUtil.apiSet.logout);
    }
}
