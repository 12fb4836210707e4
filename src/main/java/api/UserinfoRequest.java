/*
 * Pairs the userinfo endpoint with UserinfoData, built from the response string by createData.
 */
package api;

import com.sohu.passport.core.beans.UserinfoData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class UserinfoRequest extends ApiRequest {

    public UserinfoRequest() throws NoSuchMethodException {
        super(UserinfoRequest.class,UserinfoData.class,PassportSDKUtil.apiSet.userinfo);
    }
}
