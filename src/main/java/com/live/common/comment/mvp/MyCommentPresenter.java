/*
 * Implements the own-comments presenter by passing each request to a single CommentModel, with
 * this presenter as the callback target and the view's lifecycle owner attached to the request.
 * Each result callback forwards straight to the matching view method without checks, so the view
 * must stay non-null for the presenter's lifetime.
 */
package com.live.common.comment.mvp;

import com.core.network.exception.BaseException;
import com.live.common.comment.bean.CommentsBean;
import com.live.common.comment.bean.UserComment;
import com.live.common.comment.mvp.MyCommentContract.IMyCommentPresenter;
import com.live.common.comment.mvp.MyCommentContract.IMyCommentView;

public class MyCommentPresenter implements IMyCommentPresenter {

    private CommentModel model;

    private IMyCommentView view;


    public MyCommentPresenter(IMyCommentView view, String pvId) {
        this.view = view;
        model = new CommentModel(pvId);
    }

    @Override
    public void loadComments(String loadMoreKey) {
        // Comments and replies use different model calls but land in the same getMyCommnet
        // callbacks, so the callbacks alone don't say which list arrived.
        model.fetchUserComments(view.getLifeCycleOwner(), this, loadMoreKey);
    }

    @Override
    public void loadReplies(String loadMoreKey) {
        model.fetchUserReplies(view.getLifeCycleOwner(), this, loadMoreKey);
    }

    @Override
    public void publishComment(String sourceId, String content, String replyId, boolean isRelay) {
        model.publishMyComment(view.getLifeCycleOwner(),
                this,
                sourceId, content, replyId, isRelay);
    }

    @Override
    public void deleteComment(String sourceId, String commentId) {
        // A successful delete forwards no payload; the view only learns that the call went
        // through.
        model.deleteComment(view.getLifeCycleOwner(), this, sourceId, commentId);
    }

    @Override
    public void deleteCommentFailed(BaseException error) {
        view.deleteCommentFailed(error);
    }

    @Override
    public void deleteCommentSucceeded() {
        view.deleteCommentSucceeded();
    }

    @Override
    public void getMyCommnetFailed(BaseException error) {
        view.getMyCommnetFailed(error);
    }

    @Override
    public void getMyCommnetSucceeded(UserComment userComment) {
        view.getMyCommnetSucceeded(userComment);
    }

    @Override
    public void publishCommentFailed(BaseException error) {
        view.publishCommentFailed(error);
    }

    @Override
    public void publishCommentSucceeded(CommentsBean data) {
        view.publishCommentSucceeded(data);
    }




}
