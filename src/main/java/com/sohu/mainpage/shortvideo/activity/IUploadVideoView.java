/*
 * Receives the outcome of a publish-sign request: failure, or success carrying a PublishSign.
 */
package com.sohu.mainpage.shortvideo.activity;

import com.live.common.bean.mainpage.PublishSign;

public interface IUploadVideoView {
    void publishSignFailed();
    void publishSignSucceeded(PublishSign publish_sign);
}
