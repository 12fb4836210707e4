/*
 * Pairs the getImageVCode endpoint with GetImageVCodeData, which createData instantiates from the
 * response text.
 */
package api;

import com.sohu.passport.core.beans.GetImageVCodeData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class GetImageVCodeRequest extends ApiRequest {

    public GetImageVCodeRequest() throws NoSuchMethodException {
        super(GetImageVCodeRequest.class, GetImageVCodeData.class, PassportSDKUtil.apiSet.getImageVCode);
    }
}
