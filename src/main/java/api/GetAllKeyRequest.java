/*
 * Pairs the getAllKey endpoint with GetAllKeyData, which createData builds reflectively from the
 * response.
 */
package api;

import com.sohu.passport.core.beans.GetAllKeyData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class GetAllKeyRequest extends ApiRequest{

    public GetAllKeyRequest() throws NoSuchMethodException {
        super(GetAllKeyRequest.class,GetAllKeyData.class, PassportSDKUtil.apiSet.getAllKey);
    }
}
