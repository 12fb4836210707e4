/*
 * Host contract for saving, restoring and publishing a comment draft with its forward flag.
 */
package com.live.common.comment;

/**
 * 写评论的数据的保存和回调接口
 */

public interface DialogFragmentDataCallback {

    void setCommentText(String content);

    void publishComment(String content, boolean isForward);

    String getCommentText();
}
