/*
 * Pairs the forceChangeMobile endpoint with ChangeMobileData, the same response type the
 * changeMobile request uses.
 */
package api;

import com.sohu.passport.core.beans.ChangeMobileData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ForceChangeMobileRequest extends ApiRequest{

    public ForceChangeMobileRequest() throws NoSuchMethodException {
        super(ForceChangeMobileRequest.class,ChangeMobileData.class, PassportSDKUtil.apiSet.forceChangeMobile);
    }
}
