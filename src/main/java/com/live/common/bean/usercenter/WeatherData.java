/*
 * Weather snapshot for one city; temperature, high, low and updateTime are strings, and only
 * stationId is numeric.
 */
package com.live.common.bean.usercenter;

public class WeatherData {
    public String city;
    public int stationId;
    public String weather;
    public String temperature;
    public String high;
    public String low;
    public String brief;
    public String cover;
    public String updateTime;
}
