/*
 * Batch follow-state response that maps each Long id to its follow flag.
 */
package com.live.common.bean.news;

import java.util.Map;

public class AttentionStateListResponse {

    public int code;
    public String msg;
    public Map<Long, Boolean> data;

}
