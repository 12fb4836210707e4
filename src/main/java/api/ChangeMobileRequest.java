/*
 * Pairs the changeMobile endpoint with ChangeMobileData; required parameter names come from the
 * endpoint's params list.
 */
package api;

import com.sohu.passport.core.beans.ChangeMobileData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ChangeMobileRequest extends ApiRequest{

    public ChangeMobileRequest() throws NoSuchMethodException {
        super(ChangeMobileRequest.class,ChangeMobileData.class, PassportSDKUtil.apiSet.changeMobile);
    }
}
