/*
 * Plain result holder whose payload is a single int; toString prints the code, the message and
 * that int for logging.
 */
package com.live.common.bean.news.response;

public class CommonResponse {
    public int code;
    public String msg;
    public int data;

    @Override
    public String toString() {
        return "CommonResponse{" +
            "code=" + code +
            ", msg='" + msg + '\'' +
            ", data='" + data + '\'' +
            '}';
    }
}
