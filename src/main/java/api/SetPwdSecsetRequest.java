/*
 * Pairs the setPwdSecset endpoint with DefaultData, which createData instantiates from the
 * response string.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class SetPwdSecsetRequest extends ApiRequest{

    public SetPwdSecsetRequest() throws NoSuchMethodException {
        super(SetPwdSecsetRequest.class,DefaultData.class,PassportSDKUtil.apiSet.setPwdSecset);
    }
}
