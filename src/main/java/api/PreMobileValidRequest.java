/*
 * Pairs the preMobileValid endpoint with DefaultData, built from the response via its String
 * constructor.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class PreMobileValidRequest extends ApiRequest {

    public PreMobileValidRequest() throws NoSuchMethodException {
        super(PreMobileValidRequest.class,DefaultData.class,PassportSDKUtil.apiSet.preMobileValid);
    }
}
