/*
 * Response holder whose data is a single int rather than an object.
 */
package com.live.common.bean.express;

public class UpdateCountsResponse {

    public int code;
    public String msg;
    public int data;
}
