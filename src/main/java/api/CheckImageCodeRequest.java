/*
 * Pairs the checkImageCode endpoint with DefaultData, the response type built from the returned
 * string.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class CheckImageCodeRequest extends ApiRequest{

    public CheckImageCodeRequest() throws NoSuchMethodException {
        super(CheckImageCodeRequest.class,DefaultData.class,PassportSDKUtil.apiSet.checkImageCode);
    }
}
