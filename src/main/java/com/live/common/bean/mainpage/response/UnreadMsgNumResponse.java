/*
 * Unread-count response whose data carries four per-category counters.
 */
package com.live.common.bean.mainpage.response;

public class UnreadMsgNumResponse {

    public int code;
    public String msg;
    public UnreadNumBean data;

    public static class UnreadNumBean {
        /**
         * Boxed Integers, so each count can be null rather than zero.
         */
        public Integer unreadLikeNum;
        public Integer unreadFansNum;
        public Integer unreadReplyAndAtNum;
        public Integer unreadNoticeNum;
    }
}
