/*
 * Holds a String code, a message and a WeatherData payload as public fields.
 */
package com.live.common.bean.usercenter.response;

import com.live.common.bean.usercenter.WeatherData;

public class WeatherResponse {
    public String code;
    public String message;
    public WeatherData data;
}
