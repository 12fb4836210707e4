/*
 * Public-field holder pairing an int code and message with a LocationData payload.
 */
package com.live.common.bean.usercenter.response;

import com.live.common.bean.usercenter.LocationData;

public class LocationResponse {

    public int code;
    public String msg;
    public LocationData data;

}
