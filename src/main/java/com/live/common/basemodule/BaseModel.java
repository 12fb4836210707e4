/*
 * Base for models that carry a page view id, which is an empty string by default.
 */
package com.live.common.basemodule;

public class BaseModel {

    public String PV_ID = "";
}
