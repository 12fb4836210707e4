/*
 * Collected-state response; data is a boxed Boolean, so it can be null as well as true or false.
 */
package com.live.common.bean.news;

public class IsCollectedResponse {
    public int code;
    public String msg;
    public Boolean data;

    @Override
    public String toString() {
        return "AttentionResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }



}
