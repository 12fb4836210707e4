/*
 * Result holder whose data maps Integer keys to Province entries, with code and msg beside it.
 */
package com.live.common.bean.usercenter;

import java.util.Map;

public class Region {
    public String msg;
    public Map<Integer, Province> data;
    public int code;

}
