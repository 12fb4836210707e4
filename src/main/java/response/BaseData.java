package response;

import org.json.JSONObject;

/**
 * A passport reply, {"status": 200, "message": "...", "data": ...}. Subclasses read their fields
 * from jsonObj, the decoded "data", and set data to their bean of type T.
 */
public class BaseData<T> {

    public static final int STATUS_OK = 200;

    public T data;
    public int status;
    public String message;
    /**
     * The reply's "data" as decodeData returns it; null when there is none.
     */
    public JSONObject jsonObj;

    /**
     * Invalid JSON throws. A missing status gives 0, which is not successful, and a missing
     * message gives an empty string. decodeData runs inside this constructor, before subclass
     * fields are initialised.
     */
    public BaseData(String jsonStr) throws Exception {
        JSONObject reply = new JSONObject(jsonStr);
        status = reply.optInt("status");
        message = reply.optString("message");
        jsonObj = decodeData(reply.opt("data"));
    }

    /**
     * Turns the raw "data" into an object; replies whose data is encoded override this.
     */
    public JSONObject decodeData(Object data) {
        // An array, a string or a missing value gives null.
        return data instanceof JSONObject ? (JSONObject) data : null;
    }

    public boolean isSuccessful() {
        return status == STATUS_OK;
    }

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
