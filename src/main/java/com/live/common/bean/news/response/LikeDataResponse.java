/*
 * Holds a like-info result: a code, a message and a nested SubjectLikeInfoVO with a like count and
 * a liked flag. Both classes only add toString for printing.
 */
package com.live.common.bean.news.response;

/**
 * 专题点赞信息结果
 */
public class LikeDataResponse {
    public int code;
    public String msg;
    public SubjectLikeInfoVO data;

    @Override
    public String toString() {
        return "AttentionResponse{"
            + "code=" + code
            + ", msg='" + msg + '\''
            + ",data=" + data
            + '}';
    }

    /**
     * Static nested class, so it can be created without an enclosing LikeDataResponse instance.
     */
    public static class SubjectLikeInfoVO {
        public int likeCount;
        public boolean liked;

        @Override
        public String toString() {
            return "SubjectLikeInfoVO{"
                + "likeCount=" + likeCount
                + ", isLiked='" + liked + '\''
                + '}';
        }
    }
}
