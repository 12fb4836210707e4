/*
 * Response holder with code, msg and a list of ExpressData items, and no logic.
 */
package com.live.common.bean.express;

import java.util.List;

public class ExpressResponse {
    public int code;
    public String msg;
    public List<ExpressData> data;
}
