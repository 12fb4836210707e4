/*
 * Builds the header map for a request from fixed defaults, device and app details, and optional
 * GID and JS version entries.
 */
package passport.http;

import com.google.common.collect.ImmutableMap;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.sohu.passport.core.beans.AppMsgBean;
import com.sohu.passport.exception.GidException;
import com.sohu.passport.sdk.PassportSDKUtil;
import com.sohu.passport.sdk.PrivateInfo;

import java.util.HashMap;

public abstract class RequestHeaders {
    /**
     * Computed once at class load; PP-HW joins the system display width and height, for example
     * 1080,2340.
     */
    public static final ImmutableMap<String, String> DEFAULT_HEADERS = ImmutableMap.of("PP-HW", Resources.getSystem().getDisplayMetrics().widthPixels + String.valueOf(",") + Resources.getSystem().getDisplayMetrics().heightPixels, "PP-SDK", "2.1.27");

    public static HashMap buildHeaders(Context context, AppMsgBean message, String jsSampleVersion, boolean needGID) throws GidException {
        // Copied into a HashMap because the defaults are immutable and each call adds its own
        // entries.
        HashMap headers = new HashMap(DEFAULT_HEADERS);
        PrivateInfo privateInfo = PassportSDKUtil.PRIVATE_INFO;
        headers.put("PP-OS", "Android " + privateInfo.getVersion());
        headers.put("PP-DV", privateInfo.getModel());
        headers.put("PP-UA", privateInfo.getUserAgent());
        headers.put("User-Agent", privateInfo.getUserAgent());
        if (needGID) {
            // Added only when needGID is set; a GidException from fetching it propagates to the
            // caller.
            headers.put("PP-GID", PassportSDKUtil.getInstance().getGid(context));
        }
        // Left out when the version is null or empty.
        if (!TextUtils.isEmpty(jsSampleVersion)) {
            headers.put("PP-JV", jsSampleVersion);
        }

        headers.put("PP-VS", message.getAppVersion());
        headers.put("PP-APPID", message.getAppId());
        headers.put("PP-BUNDLEID", context.getPackageName());
        return headers;
    }
}
