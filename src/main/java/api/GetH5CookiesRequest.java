/*
 * Pairs the getH5Cookies endpoint with GetH5CookiesData, built reflectively from the returned
 * string.
 */
package api;

import com.sohu.passport.core.beans.GetH5CookiesData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class GetH5CookiesRequest extends ApiRequest{

    public GetH5CookiesRequest() throws NoSuchMethodException {
        super(GetH5CookiesRequest.class, GetH5CookiesData.class, PassportSDKUtil.apiSet.getH5Cookies);
    }
}
