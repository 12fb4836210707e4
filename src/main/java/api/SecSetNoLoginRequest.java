/*
 * Pairs the secSetNoLogin endpoint with DefaultData, which createData builds from the response
 * text.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class SecSetNoLoginRequest extends ApiRequest {

    public SecSetNoLoginRequest() throws NoSuchMethodException {
        super(SecSetNoLoginRequest.class,DefaultData.class,PassportSDKUtil.apiSet.secSetNoLogin);
    }
}
