/*
 * Declares the presenter and view interfaces for a user's own comment screen: loading their
 * comments and replies page by page, replying, and deleting. The presenter's request methods start
 * CommentModel calls, the model reports back through the presenter's result methods, and those
 * mirror the view's six methods one for one.
 */
package com.live.common.comment.mvp;

import com.core.network.exception.BaseException;
import com.live.common.comment.bean.CommentsBean;
import com.live.common.comment.bean.UserComment;
import com.live.common.mvp.view.LifeCycleView;

public class MyCommentContract {

    public interface IMyCommentPresenter{

        /**
         * 获取用户所有评论
         */
        void loadComments(String loadMoreKey);

        /**
         * 获取用户所有回复
         */
        void loadReplies(String loadMoreKey);

        /**
         * 回复评论
         */
        void publishComment(String sourceId,String content,String replyId,boolean isRelay);

        /**
         * 删除评论
         */
        void deleteComment(String sourceId, String commentId);

        void publishCommentSucceeded(CommentsBean data);
        void publishCommentFailed(BaseException error);

        /**
         * Loads of both comments and replies report through this pair.
         */
        void getMyCommnetSucceeded(UserComment userComment);
        void getMyCommnetFailed(BaseException error);

        void deleteCommentSucceeded();
        void deleteCommentFailed(BaseException error);
    }

    public interface IMyCommentView extends LifeCycleView {

        void publishCommentSucceeded(CommentsBean data);
        void publishCommentFailed(BaseException error);

        void getMyCommnetSucceeded(UserComment userComment);
        void getMyCommnetFailed(BaseException error);

        void deleteCommentSucceeded();
        void deleteCommentFailed(BaseException error);
    }
}
