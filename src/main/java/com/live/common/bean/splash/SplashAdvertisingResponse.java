package com.live.common.bean.splash;

/**
 * Response of homepage/start/v1, kept for the next launch's splash screen.
 */
public class SplashAdvertisingResponse {
    /** 0: an ad; 120401: no countdown is shown. */
    public int code;
    public String msg;
    /**
     * Only data has a getter; code and msg are read as fields.
     */
    public SplashAdvertisingBean data;

    public SplashAdvertisingBean getData() {
        return data;
    }
}
