/*
 * Builds and sends the comment network requests: publishing, deleting, listing a user's comments
 * and replies, and reporting. Each call posts form parameters with the current user's access
 * token, read from SHMUserInfoUtils at call time. It ties the request to the given LifecycleOwner
 * and turns the response into presenter callbacks, except for reporting, which hands the caller's
 * listener straight through. Publish and delete treat response code 0 as success and pass on the
 * server message otherwise, while transport failures become a fixed network-error message.
 */
package com.live.common.comment.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.live.common.basemodule.BaseModel;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.comment.bean.CommentDeleteResponse;
import com.live.common.comment.bean.CommentReportResponse;
import com.live.common.comment.bean.PublishCommentResponse;
import com.live.common.comment.bean.UserCommentResponse;
import com.live.common.comment.mvp.CommentContract.ICommentPresenter;
import com.live.common.comment.mvp.MyCommentContract.IMyCommentPresenter;
import com.live.common.constant.NetworkConsts;

public class CommentModel extends BaseModel {

    /**
     * Stores the page-view id in the inherited PV_ID field. Publish and fetch requests send it as
     * the pvId header; delete and report requests do not.
     */
    public CommentModel(String pvId) {
        this.PV_ID = pvId;
    }

    public void publishComment(LifecycleOwner lifecycleOwner, ICommentPresenter iPresenter,
                               String sourceId,
                               String content,
                               String replyId,
                               boolean isRelay) {

        // The access token travels here as a form parameter, whereas delete and report send it in
        // the authorization header.
        NetworkClient.newPost("comment")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("sourceId", sourceId)
                .addParam("content", content)
                .addParam("replyId", replyId)
                .addParam("userId", SHMUserInfoUtils.getUserId())
                .addParam("token", SHMUserInfoUtils.getAccessToken())
                .addParam("isRelay", isRelay)
                .addHeader("pvId", PV_ID)
                .execute(lifecycleOwner, PublishCommentResponse.class, new RequestListener<PublishCommentResponse>() {
                    @Override
                    public void onSuccess(PublishCommentResponse response) {
                        if (response != null) {
                            // Code 0 marks success and hands the response data to the presenter;
                            // any other code forwards the server's msg text as the error.
                            if (response.code == 0) {
                                iPresenter.publishCommnetSucceeded(response.data);
                            } else {
                                    iPresenter.publishCommnetFailed(new BaseException(response.msg));
                            }
                        }
                    }

                    @Override
                    public void onFailure(BaseException error) {
                        // The listener's error is dropped, so the presenter always gets the same
                        // fixed message whatever went wrong in transport.
                        iPresenter.publishCommnetFailed(new BaseException("网络开小差啦，请稍后再试"));
                    }
                });
    }

    /**
     * Sends the same request as publishComment, but reports to an IMyCommentPresenter through its
     * differently spelled publishComment callbacks.
     */
    public void publishMyComment(LifecycleOwner lifecycleOwner, IMyCommentPresenter iPresenter,
                               String sourceId,
                               String content,
                               String replyId,
                               boolean isRelay) {

        NetworkClient.newPost("comment")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("sourceId", sourceId)
                .addParam("content", content)
                .addParam("replyId", replyId)
                .addParam("userId", SHMUserInfoUtils.getUserId())
                .addParam("token", SHMUserInfoUtils.getAccessToken())
                .addParam("isRelay", isRelay)
                .addHeader("pvId", PV_ID)
                .execute(lifecycleOwner, PublishCommentResponse.class, new RequestListener<PublishCommentResponse>() {
                    @Override
                    public void onSuccess(PublishCommentResponse response) {
                        if (response != null) {
                            if (response.code == 0) {
                                iPresenter.publishCommentSucceeded(response.data);
                            } else {
                                iPresenter.publishCommentFailed(new BaseException(response.msg));
                            }
                        } else {
                            // A null response is reported with the same fixed message as a
                            // transport failure.
                            iPresenter.publishCommentFailed(new BaseException("网络开小差啦，请稍后再试"));
                        }
                    }

                    @Override
                    public void onFailure(BaseException error) {
                        iPresenter.publishCommentFailed(new BaseException("网络开小差啦，请稍后再试"));
                    }
                });
    }

    /**
     * 删除评论
     */
    public void deleteComment(LifecycleOwner lifecycleOwner, IMyCommentPresenter iPresenter,
                              String sourceId,
                              String commentId) {

        // Deletion posts to comment/delete and authenticates through the authorization header
        // instead of a token parameter; no pvId header is added.
        NetworkClient.newPost("comment/delete")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("sourceId", sourceId)
                .addParam("commentId", commentId)
                .addHeader("authorization", SHMUserInfoUtils.getAccessToken())
                .execute(lifecycleOwner, CommentDeleteResponse.class, new RequestListener<CommentDeleteResponse>() {
                    @Override
                    public void onSuccess(CommentDeleteResponse response) {
                        if (response != null) {
                            if (response.code == 0) {
                                // Success carries no data; the presenter is only told that the
                                // delete went through.
                                iPresenter.deleteCommentSucceeded();
                            } else {
                                iPresenter.deleteCommentFailed(new BaseException(response.msg));
                            }
                        } else {
                            iPresenter.deleteCommentFailed(new BaseException("网络开小差啦，请稍后再试"));
                        }
                    }

                    @Override
                    public void onFailure(BaseException error) {
                        iPresenter.deleteCommentFailed(new BaseException("网络开小差啦，请稍后再试"));
                    }
                });
    }

    /**
     * 获取用户所有评论
     */
    public void fetchUserComments(LifecycleOwner lifecycleOwner, IMyCommentPresenter iPresenter,
                                  String loadMoreKey) {

        // loadMoreKey is forwarded unchanged so the server can return the next page; the caller
        // decides which key to send for each page.
        NetworkClient.newPost("user/comments")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("token", SHMUserInfoUtils.getAccessToken())
                .addParam("loadMoreKey", loadMoreKey)
                .addHeader("pvId", PV_ID)
                .execute(lifecycleOwner, UserCommentResponse.class, new RequestListener<UserCommentResponse>() {
                    @Override
                    public void onSuccess(UserCommentResponse response) {
                        // Success here is judged only by a non-null response and non-null data,
                        // not by any response code.
                        if (response != null && response.data != null) {
                            iPresenter.getMyCommnetSucceeded(response.data);
                        } else {
                            iPresenter.getMyCommnetFailed(new BaseException("response != null || response.data != null"));
                        }
                    }
                    @Override
                    public void onFailure(BaseException error) {
                        // Unlike publish and delete, the failure text here is the network error's
                        // own toString() rather than a fixed message.
                        iPresenter.getMyCommnetFailed(new BaseException(error.toString()));
                    }
                });
    }

    /**
     * 获取用户所有回复
     */
    public void fetchUserReplies(LifecycleOwner lifecycleOwner, IMyCommentPresenter iPresenter,
                                  String loadMoreKey) {
        // Matches fetchUserComments except for the user/comments/replies endpoint; results go
        // through the same getMyCommnet callbacks, so the callback alone does not say whether
        // comments or replies arrived.
        NetworkClient.newPost("user/comments/replies")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("token", SHMUserInfoUtils.getAccessToken())
                .addParam("loadMoreKey", loadMoreKey)
                .addHeader("pvId", PV_ID)
                .execute(lifecycleOwner, UserCommentResponse.class, new RequestListener<UserCommentResponse>() {
                    @Override
                    public void onSuccess(UserCommentResponse response) {
                        if (response != null && response.data != null) {
                            iPresenter.getMyCommnetSucceeded(response.data);
                        } else {
                            iPresenter.getMyCommnetFailed(new BaseException("response != null || response.data != null"));
                        }
                    }
                    @Override
                    public void onFailure(BaseException error) {
                        iPresenter.getMyCommnetFailed(new BaseException(error.toString()));
                    }
                });
    }


    /**
     * 评论举报
     */
    public void reportComment(LifecycleOwner lifecycleOwner, String comment_id, String source_id, int report_reason,
                              RequestListener<CommentReportResponse> requestListener) {
        // Uses newPostAlt with the interaction base URL and snake_case parameter names, and passes
        // the caller's listener directly to execute, so judging the response code is left to the
        // caller.
        NetworkClient.newPostAlt("api/comments/report")
                .addParam("comment_id", comment_id)
                .addParam("source_id", source_id)
                .addParam("report_reason", String.valueOf(report_reason))
                .addHeader("authorization", SHMUserInfoUtils.getAccessToken())
                .withBaseUrl(NetworkConsts.INTERACTION_URL)
                .execute(lifecycleOwner, CommentReportResponse.class, requestListener);
    }
}
