/*
 * Signs request parameters. It adds the app id, version, a timestamp and a random nonce, joins
 * every key=value pair with & in sorted key order, and stores the hash of that string followed by
 * the app key under "sig".
 */
package passport.web;

import crypto.Digests;

import com.sohu.passport.core.beans.AppMsgBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class SignUtils {
    /**
     * Keys are sorted in String natural order, which is case-sensitive, and null values become
     * empty. For example, {b=2, a=null} gives "a=&b=2".
     */
    public static String toSortedQueryString(Map<String, String> params) {
        ArrayList<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        String queryString = "";

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            queryString += key + "=" + (params.get(key) == null ? "" : params.get(key));
            if (i != keys.size() - 1) {
                queryString += "&";
            }
        }
        return queryString;
    }

    public static HashMap<String, String> buildBaseParams(final String appId, final String vs) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("vs", vs);
        params.put("timestamp", "" + System.currentTimeMillis());
        // The nonce is the hash of a random UUID joined with the current time in milliseconds.
        params.put("nonce", Digests.hashFunction.apply(UUID.randomUUID().toString() + System.currentTimeMillis()));
        return params;
    }

    public static HashMap<String, String> signParams(
            HashMap<String, String> params,
            final AppMsgBean appMsgBean) {
        // A null map is replaced with a new one. Otherwise the caller's map is changed in place
        // and returned.
        if (params == null) {
            params = new HashMap<>();
        }
        // The base parameters overwrite any caller keys with the same names. The signature is
        // computed before "sig" is added to the map.
        params.putAll(buildBaseParams(appMsgBean.getAppId(), appMsgBean.getAppVersion()));
        params.put(
                "sig",
                computeSignature(toSortedQueryString(params), appMsgBean.getAppKey())
        );
        return params;
    }

    public static String computeSignature(String queryString, String appKey) {
        return Digests.hashFunction.apply(queryString + appKey);
    }
}
