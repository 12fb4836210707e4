/*
 * Sends to the bindByBiometrics endpoint and parses its response string as GetTokenData.
 */
package api;

import com.sohu.passport.core.beans.GetTokenData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class GetTokenRequest extends ApiRequest {

    public GetTokenRequest() throws NoSuchMethodException {
        super(GetTokenRequest.class, GetTokenData.class, PassportSDKUtil.apiSet.bindByBiometrics);
    }
}
