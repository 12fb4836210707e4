/*
 * Pairs the forgetPwd endpoint with ForgetPwdData; construction fails if that class lacks a public
 * String constructor.
 */
package api;

import com.sohu.passport.core.beans.ForgetPwdData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ForgetPwdRequest extends ApiRequest{

    public ForgetPwdRequest() throws NoSuchMethodException {
        super(ForgetPwdRequest.class,ForgetPwdData.class, PassportSDKUtil.apiSet.forgetPwd);
    }
}
