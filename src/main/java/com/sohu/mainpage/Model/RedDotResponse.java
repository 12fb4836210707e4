package com.sohu.mainpage.Model;

/**
 * Reply of follow/dot/status: data is true when followed accounts have new posts.
 */
public class RedDotResponse {
    private int code;
    private String msg;
    /**
     * This stays false unless the reply sets it.
     */
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getData() {
        return data;
    }
}
