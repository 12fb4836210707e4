package com.sohu.mainpage.shortvideo.presenter;

/**
 * Presenter of the video upload screen: gets the publish signature for the post.
 */
public interface IUploadVideoPresenter {
    /**
     * Returns nothing; the outcome reaches the view later.
     */
    void publishSign();
}
