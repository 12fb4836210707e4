/*
 * Pairs the openUnbind endpoint with DefaultData, turning the response string into a result
 * object.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class OpenUnbindRequest extends ApiRequest {

    public OpenUnbindRequest() throws NoSuchMethodException {
        super(OpenUnbindRequest.class,DefaultData.class, PassportSDKUtil.apiSet.openUnbind);
    }
}
