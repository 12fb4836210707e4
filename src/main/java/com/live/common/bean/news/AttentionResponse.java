/*
 * Follow-action response whose data holds the resulting follow status.
 */
package com.live.common.bean.news;

public class AttentionResponse {
    public int code;
    public String msg;
    /**
     * toString prints data through Data's default Object.toString, so followStatus does not appear
     * in the output.
     */
    public Data data;

    @Override
    public String toString() {
        return "AttentionResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    public static class Data {
        public boolean followStatus;
    }
}
