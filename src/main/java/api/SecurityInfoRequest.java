/*
 * Pairs the securityInfo endpoint with SecurityInfoData, built reflectively from the returned
 * string.
 */
package api;

import com.sohu.passport.core.beans.SecurityInfoData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class SecurityInfoRequest extends ApiRequest{

    public SecurityInfoRequest() throws NoSuchMethodException {
        super(SecurityInfoRequest.class,SecurityInfoData.class, PassportSDKUtil.apiSet.securityInfo);
    }
}
