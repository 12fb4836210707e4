/*
 * Holds a code, a message and an int data value; it is not parcelable.
 */
package com.live.common.comment.bean;

/**
 * 举报评论
 */

public class CommentReportResponse {
    public int code;
    public String msg;
    public int data;
}
