/*
 * Response holder with code, msg and a list of UnionExpressData groups.
 */
package com.live.common.bean.express;

import java.util.List;

public class UnionExpressResponse {
    public int code;
    public String msg;
    public List<UnionExpressData> data;
}
