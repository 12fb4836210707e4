/*
 * Pairs the findPwd endpoint with DefaultData for turning the response string into a result.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class FindPwdRequest extends ApiRequest {

    public FindPwdRequest() throws NoSuchMethodException {
        super(FindPwdRequest.class,DefaultData.class, PassportSDKUtil.apiSet.findPwd);
    }
}
