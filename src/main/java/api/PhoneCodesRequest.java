/*
 * Pairs the getPhoneCodes endpoint with PhoneCodesData, built from the response through
 * createData.
 */
package api;

import com.sohu.passport.core.beans.PhoneCodesData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class PhoneCodesRequest extends ApiRequest{

    public PhoneCodesRequest() throws NoSuchMethodException {
        super(PhoneCodesRequest.class,PhoneCodesData.class,PassportSDKUtil.apiSet.getPhoneCodes);
    }
}
