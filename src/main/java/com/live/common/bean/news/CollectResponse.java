/*
 * Collect-action response carrying only a code and a message, both printed by toString.
 */
package com.live.common.bean.news;

public class CollectResponse {
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "AttentionResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

}
