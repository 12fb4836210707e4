/*
 * Declares the presenter and view interfaces for publishing and reporting comments. The presenter
 * starts requests and receives publish results from the model, then forwards results to the view,
 * which also supplies the lifecycle owner used for each request.
 */
package com.live.common.comment.mvp;

import com.core.network.exception.BaseException;
import com.live.common.comment.bean.CommentReportResponse;
import com.live.common.comment.bean.CommentsBean;
import com.live.common.mvp.view.LifeCycleView;

public class CommentContract {

    public interface ICommentPresenter{

        /**
         * The boolean is sent unchanged as the isRelay request parameter.
         */
        void publishComment(String sourceId,String content,String replyId,boolean isRelay);

        void publishCommnetSucceeded(CommentsBean data);

        void publishCommnetFailed(BaseException error);

        /**
         * 举报评论
         */
        void reportComment(String comment_id, String source_id, int report_reason);

    }

    public interface ICommentView extends LifeCycleView{

        void publishCommnetSucceeded(CommentsBean data);

        void publishCommnetFailed(BaseException error);

        void reportCommentSucceed(CommentReportResponse response);

        void reportCommentFailed(BaseException baseException);
    }
}
