/*
 * Pairs the bindMobile endpoint with BindMobileData, so createData turns the response string into
 * that type.
 */
package api;

import com.sohu.passport.core.beans.BindMobileData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class BindMobileRequest extends ApiRequest{

    public BindMobileRequest() throws NoSuchMethodException {
        super(BindMobileRequest.class,BindMobileData.class, PassportSDKUtil.apiSet.bindMobile);
    }
}
