/*
 * Report result envelope with a code, a message and a boolean outcome; toString prints all three.
 */
package com.live.common.bean.news;

public class ArticleReportResponse {
    public int code;
    public String msg;
    public boolean data;

    @Override
    public String toString() {
        return "AttentionResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }


}
