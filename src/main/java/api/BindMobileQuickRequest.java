/*
 * Binds the bindMobileQuick endpoint to BindMobileData, which parses its response through a public
 * String constructor.
 */
package api;

import com.sohu.passport.core.beans.BindMobileData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class BindMobileQuickRequest extends ApiRequest{

    public BindMobileQuickRequest() throws NoSuchMethodException {
        super(BindMobileQuickRequest.class,BindMobileData.class, PassportSDKUtil.apiSet.bindMobileQuick);
    }
}
