/*
 * Pairs the getGid endpoint with GetGidData, built from the raw response string by createData.
 */
package api;

import com.sohu.passport.core.beans.GetGidData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class GetGidRequest extends ApiRequest {

    public GetGidRequest() throws NoSuchMethodException {
        super(GetGidRequest.class, GetGidData.class, PassportSDKUtil.apiSet.getGid);
    }
}
