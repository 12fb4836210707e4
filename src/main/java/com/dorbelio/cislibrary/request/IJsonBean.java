/*
 * Contract for objects that can turn themselves into a JSONObject.
 */
package com.dorbelio.cislibrary.request;

import org.json.JSONObject;

public interface IJsonBean {

    JSONObject toJson();
}
