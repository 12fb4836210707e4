/*
 * Holds a code and message pair and converts it to and from JSON under either short keys p1 and p2
 * or long keys code and message. The string helpers parse or produce text and default to the short
 * keys, delegating to fromJson and toJsonObject.
 */
package com.sohu.passport.event;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonResp implements Serializable {
    private int code;
    private String message;

    public static CommonResp fromJson(JSONObject obj, boolean shortKeys) throws JSONException {
        if (obj == null) {
            return null;
        }
        CommonResp resp = new CommonResp();
        // Missing keys read as 0 and the empty string, the same values toJsonObject leaves out, so
        // a default object survives a round trip.
        resp.code = obj.optInt(shortKeys ? "p1" : "code");
        resp.message = obj.optString(shortKeys ? "p2" : "message", "");
        return resp;
    }

    public static CommonResp fromJsonPayload(String payload) throws JSONException {
        return fromJsonPayloadWithFlag(payload, true);
    }

    public static CommonResp fromJsonPayloadWithFlag(String payload, boolean shortKeys) throws JSONException {
        return fromJson(new JSONObject(payload), shortKeys);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String toJsonString() throws JSONException {
        return toJsonStringFor(true);
    }

    public String toJsonStringFor(boolean shortKeys) throws JSONException {
        return toJsonObject(shortKeys).toString();
    }

    public JSONObject toJsonObject(boolean shortKeys) throws JSONException {
        JSONObject json = new JSONObject();
        String codeKey = shortKeys ? "p1" : "code";
        // A zero code and a null or empty message are omitted; code 501 with message bad gives
        // {"p1":501,"p2":"bad"} under short keys, and a default object gives {}.
        if (this.code != 0) {
            json.put(codeKey, this.code);
        }
        String messageKey = shortKeys ? "p2" : "message";
        if (this.message != null && this.message.length() > 0) {
            json.put(messageKey, this.message);
        }
        return json;
    }

    @Override
    public String toString() {
        try {
            return toJsonString();
        } catch (JSONException e) {
            return "";
        }
    }
}
