/*
 * Pairs the jsSig endpoint with JsSigData, built from the response string through createData.
 */
package api;

import com.sohu.passport.core.beans.JsSigData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class JsSigRequest extends ApiRequest {

    public JsSigRequest() throws NoSuchMethodException {
        super(JsSigRequest.class, JsSigData.class, PassportSDKUtil.apiSet.jsSig);


    }
}
