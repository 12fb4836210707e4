/*
 * Holds a code, a message and a long data value; it is not parcelable.
 */
package com.live.common.comment.bean;

/**
 * 删除评论
 */

public class CommentDeleteResponse {
    public int code;
    public String msg;
    public long data;
}
