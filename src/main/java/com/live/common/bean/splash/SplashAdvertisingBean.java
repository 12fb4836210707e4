package com.live.common.bean.splash;

/**
 * The splash ad: its picture and the page that a tap opens.
 */
public class SplashAdvertisingBean {
    /**
     * cover and url are independent, and either may be null.
     */
    public String cover;
    public String url;

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
