/*
 * Pairs the getVCode endpoint with DefaultData, built from the returned string by createData.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class VCodeRequest extends ApiRequest {

    public VCodeRequest() throws NoSuchMethodException {
        super(VCodeRequest.class,DefaultData.class,PassportSDKUtil.apiSet.getVCode);
    }
}
