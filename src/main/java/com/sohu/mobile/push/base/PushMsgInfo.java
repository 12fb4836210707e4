package com.sohu.mobile.push.base;

/**
 * Body of the registration-id report (APP save/message/v2); deviceInfo holds the Base64 JSON of a DeviceInfo.
 */
public class PushMsgInfo {
    public String regId;
    /**
     * A String because it holds the Base64 JSON text of a DeviceInfo, not the object.
     */
    public String deviceInfo;

    public static class DeviceInfo {
        public String abi;
        public String os;
        public String resolution;
        public String suv;
        public String brand;
        public String model;
        public String osVersion;
        public int appType;
    }
}
