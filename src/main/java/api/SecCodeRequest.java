/*
 * Pairs the getSecCode endpoint with DefaultData for parsing the returned string.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class SecCodeRequest extends ApiRequest {

    public SecCodeRequest() throws NoSuchMethodException {
        super(SecCodeRequest.class,DefaultData.class,PassportSDKUtil.apiSet.getSecCode);
    }
}
