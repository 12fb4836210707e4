/*
 * Sends to the verifyPwd endpoint and parses the reply as DefaultData via its String constructor.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class CheckSecurityRequest extends ApiRequest{

    public CheckSecurityRequest() throws NoSuchMethodException {
        super(CheckSecurityRequest.class,DefaultData.class, PassportSDKUtil.apiSet.verifyPwd);
    }
}
