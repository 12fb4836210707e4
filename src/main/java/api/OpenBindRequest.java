/*
 * Pairs the openBind endpoint with DefaultData, built reflectively from the returned string.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class OpenBindRequest extends ApiRequest {

    public OpenBindRequest() throws NoSuchMethodException {
        super(OpenBindRequest.class,DefaultData.class,  PassportSDKUtil.apiSet.openBind);
    }
}
