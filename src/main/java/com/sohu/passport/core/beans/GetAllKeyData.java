/*
 * Parses a response carrying a channel id and per-carrier credentials into a PassportAll bean,
 * where the payload arrives as an encrypted string. decoder(appKey) builds a function that
 * Base64-decodes and AES-decrypts a string. The static decoder field holds the function that
 * decodeData applies before parsing the result into a JSONObject, so it must be assigned before
 * decodeData is called.
 */
package com.sohu.passport.core.beans;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import response.BaseData;

import security.CipherFactory;

import android.util.Base64;

import java.io.Serializable;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GetAllKeyData extends BaseData implements Serializable {

    /**
     * This field is shared by every instance. If it is left null, decodeData throws a
     * NullPointerException, since only JSONException is caught there.
     */
    public static Function decoder;

    public GetAllKeyData(String jsonStr) throws Exception {
        super(jsonStr);

        data = new PassportAll();

        // optString yields "" for absent keys, so a successful response missing a credential
        // leaves that field empty rather than failing.
        if (!isSuccessful() || jsonObj == null) return;

        ((PassportAll) data).channelId = jsonObj.optString("channelId");

        ((PassportAll) data).CMCCAppId = jsonObj.optString("CMCCAppId");
        ((PassportAll) data).CMCCAppKey = jsonObj.optString("CMCCAppKey");

        ((PassportAll) data).CTCCAppId = jsonObj.optString("CTCCAppId");
        ((PassportAll) data).CTCCAppSecret = jsonObj.optString("CTCCAppSecret");

        ((PassportAll) data).CUCCPubkey = jsonObj.optString("CUCCPubkey");
        ((PassportAll) data).CUCCPrikey = jsonObj.optString("CUCCPrikey");
    }

    @Override
    public JSONObject decodeData(Object data) {
        // A non-string payload, decrypted text that is not valid JSON, or a JSON value that is not
        // an object (such as an array) all yield null.
        if (!(data instanceof String)) return null;
        try {
            JSONTokener tokener = new JSONTokener((String) decoder.apply((String) data));
            Object object = tokener.nextValue();
            if (object instanceof JSONObject) {
                return (JSONObject) object;
            }
        } catch (JSONException e) {
        }
        return null;
    }

    public static Function decoder(String appKey) {
        return new Function<String, String>() {

            // The cipher is created once per returned function and reused by each apply. appKey
            // needs at least 16 characters, since its first 16 form the key; otherwise substring
            // throws.
            public Cipher cipher = CipherFactory.create("AES/ECB/PKCS5Padding", appKey.substring(0, 16), Cipher.DECRYPT_MODE);

            @Override
            public String apply(String encoded) {
                try {
                    // Any decoding or decryption error, such as bad Base64 or bad padding, is
                    // swallowed and returns null.
                    byte[] decoded = cipher.doFinal(Base64.decode(encoded.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                    return new String(decoded, StandardCharsets.UTF_8);
                } catch (Exception e) {
                    return null;
                }
            }
        };
    }

    public static class PassportAll implements Serializable {
        public String channelId;

        public String CMCCAppId;
        public String CMCCAppKey;

        public String CTCCAppId;
        public String CTCCAppSecret;

        public String CUCCPubkey;
        public String CUCCPrikey;
    }
}
