/*
 * Connects an ICommentView to a CommentModel for publishing and reporting comments. Publishing
 * passes this presenter to the model as its callback target and relays the results to the view,
 * while reporting builds its own listener that calls the view directly. The view must be set
 * before any request, since its lifecycle owner is read when each request starts.
 */
package com.live.common.comment.mvp;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.comment.bean.CommentReportResponse;
import com.live.common.comment.bean.CommentsBean;
import com.live.common.comment.mvp.CommentContract.ICommentPresenter;
import com.live.common.comment.mvp.CommentContract.ICommentView;

public class CommentPresenter implements ICommentPresenter {

    private CommentModel model;

    private ICommentView commentView;

    /**
     * Each presenter creates its own CommentModel carrying the given pvId.
     */
    public CommentPresenter(ICommentView view, String pvId) {
        this.commentView = view;
        model = new CommentModel(pvId);
    }

    @Override
    public void reportComment(String comment_id, String source_id, int report_reason) {
        model.reportComment(commentView.getLifeCycleOwner(), comment_id,
                source_id, report_reason, new RequestListener<CommentReportResponse>() {
                    @Override
                    public void onSuccess(CommentReportResponse response) {
                        if (commentView != null) {
                            // A report counts as successful only when the response code is 200,
                            // while publishing is checked against 0 in the model; a null response
                            // falls to the generic failure.
                            if (response != null && response.code == 200) {
                                commentView.reportCommentSucceed(response);
                            } else {
                                commentView.reportCommentFailed(new BaseException("举报失败"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(BaseException error) {
                        if (commentView != null) {
                            commentView.reportCommentFailed(error);
                        }
                    }
                });
    }

    @Override
    public void publishComment(String sourceId, String content, String replyId, boolean isRelay) {
        model.publishComment(commentView.getLifeCycleOwner(),
                this,
                sourceId, content, replyId, isRelay);
    }

    @Override
    public void publishCommnetFailed(BaseException error) {
        commentView.publishCommnetFailed(error);
    }

    @Override
    public void publishCommnetSucceeded(CommentsBean data) {
        commentView.publishCommnetSucceeded(data);
    }


}
