/*
 * Pairs the setPwd endpoint with DefaultData for turning the response into a result.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class SetPwdRequest extends ApiRequest {

    public SetPwdRequest() throws NoSuchMethodException {
        super(SetPwdRequest.class,DefaultData.class, PassportSDKUtil.apiSet.setPwd);
    }
}
