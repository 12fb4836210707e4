package com.sohu.mainpage.shortvideo.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.live.common.basemodule.BaseModel;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.mainpage.response.PublishSignResponse;
import com.live.common.constant.NetworkConsts;

/**
 * Asks for the signature that the video upload and the video post are sent with.
 */
public class UploadVideoModel extends BaseModel {

    /**
     * PV_ID is sent with every sign request made by this model.
     */
    public UploadVideoModel(String pvId) {
        PV_ID = pvId;
    }

    /**
     * A null owner (a retry started outside a screen) ties the request to the process.
     */
    public void publishSign(LifecycleOwner owner, RequestListener<PublishSignResponse> listener) {
        // Token and user id are read at call time, so a retry sends the current login.
        NetworkClient.newPostAlt("publish/sign")
                .withBaseUrl(NetworkConsts.BASE_URL)
                .addParam("token", SHMUserInfoUtils.getAccessToken())
                .addParam("userId", SHMUserInfoUtils.getUserId())
                .addParam("pvId", PV_ID)
                .execute(owner == null ? ProcessLifecycleOwner.get() : owner, PublishSignResponse.class, listener);
    }
}
