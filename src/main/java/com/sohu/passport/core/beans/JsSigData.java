/*
 * Holds a signature response whose data is kept as a plain string rather than a bean.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsSigData extends BaseData implements Serializable {

    public JsSigData(String jsonStr) throws Exception {
        super(jsonStr);

        // Unlike the other beans, data is not preset here, so on failure it keeps whatever
        // BaseData left in it.
        if (!isSuccessful() || jsonObj == null) return;

        data = jsonObj.opt("data").toString();
    }

    @Override
    public JSONObject decodeData(Object data) {
        // Wraps a string payload as {"data": payload} so it can be handled as a JSONObject; any
        // other type gives null.
        if(!(data instanceof String))return null;
        try {
            JSONObject object = new JSONObject();
            object.put("data", data);
            return object;
        } catch (JSONException e) {
            return null;
        }
    }

}
