/*
 * Has the same shape as VoteDetailResponse but carries one VoteVo instead of a list.
 */
package com.live.common.bean.news.response;

public class SingleVoteDetailResponse {
    public int code;
    public String msg;
    public VoteDetailResponse.VoteVo data;
}
