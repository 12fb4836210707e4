/*
 * Plain holder for a location record. latitude, longitude and utc_offset are kept as strings, so
 * callers must parse them before doing any arithmetic.
 */
package com.live.common.bean.usercenter;

public class LocationData {
    public String continent_code;
    public String country_code;
    public String idd_code;
    public String country_name;
    public String region_name;
    public String china_admin_code;
    public String city_name;
    public String latitude;
    public String longitude;
    public String utc_offset;
    public String timezone;
    public String isp_domain;
    public String owner_domain;
}
