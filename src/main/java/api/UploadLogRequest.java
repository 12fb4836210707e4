/*
 * Pairs the uploadLog endpoint with DefaultData for parsing the returned string.
 */
package api;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class UploadLogRequest extends ApiRequest{

    public UploadLogRequest() throws NoSuchMethodException {
        super(UploadLogRequest.class,DefaultData.class, PassportSDKUtil.apiSet.uploadLog);
    }
}
