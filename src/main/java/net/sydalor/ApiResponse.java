/*
 * Parses a JSON reply into a status code, a message, and the data member when it is a JSON object.
 * Getters test the status against four fixed codes.
 */
package net.sydalor;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResponse {
    public static final int STATUS_ERROR_SERVER = 40500;
    public static final int STATUS_IMAGE_CODE_ERROR = 40105;
    public static final int STATUS_NEED_IMAGE_CODE = 40108;
    public static final int STATUS_SUCCESS = 200;
    public Object data;
    public int status;
    public String message;
    public JSONObject jsonObj;

    public ApiResponse(String json) throws JSONException {
        JSONObject jObj = new JSONObject(json);
        // getInt throws JSONException when status is missing or not numeric, so the constructor
        // fails; optString and opt tolerate a missing message or data.
        this.status = jObj.getInt("status");
        this.message = jObj.optString("message");
        Object tmpData = jObj.opt("data");
        this.jsonObj = decodeData(tmpData);
    }

    /**
     * Returns the argument only when it is a JSONObject; arrays, strings, numbers and null all
     * give null.
     */
    public JSONObject decodeData(Object obj) {
        JSONObject jSONObj = null;
        if (obj instanceof JSONObject) {
            jSONObj = (JSONObject) obj;
        }
        return jSONObj;
    }

    public Object getData() {
        return this.data;
    }

    public JSONObject getJsonObj() {
        return this.jsonObj;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean isImageCodeError() {
        return this.status == STATUS_IMAGE_CODE_ERROR;
    }

    public boolean isNeedImageCode() {
        return this.status == STATUS_NEED_IMAGE_CODE;
    }

    public boolean isServerError() {
        return this.status == STATUS_ERROR_SERVER;
    }

    public boolean isSuccessful() {
        return this.status == STATUS_SUCCESS;
    }
}
