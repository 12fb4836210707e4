/*
 * Pairs the setPwdReset endpoint with DefaultData, built from the response through createData.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class SetPwdResetRequest extends ApiRequest {

    public SetPwdResetRequest() throws NoSuchMethodException {
        super(SetPwdResetRequest.class,DefaultData.class,PassportSDKUtil.apiSet.setPwdReset);
    }
}
