/*
 * Requests posts from accounts the user follows, and restarts a pending publish.
 * loadMoreGraphicWords and refreshGraphicWords send the same POST to focus/mine/v1, copying paging
 * and account fields from the caller's map. publishSign fetches an upload signature and then,
 * depending on the images saved in preferences, either starts SendImageService or publishes a
 * text-only post. The map's pvId goes in the query string, while the constructor's pvId goes in
 * the body.
 */
package com.sohu.mainpage.Model;

import androidx.lifecycle.LifecycleOwner;

import android.content.Intent;
import android.os.Build;

import com.core.network.newer.net.NetworkClient;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.core.utils.AppInfoUtils;
import com.live.common.CommonApplication;
import com.live.common.basemodule.BaseModel;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.mainpage.ImageData;
import com.live.common.bean.mainpage.response.PublishSignResponse;
import com.live.common.bean.watchfocus.WatchFocusGraphicWordResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.BuildConfigUtils;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.util.UserInfoUtils;
import com.sohu.mainpage.Presenter.SendImageTextPresenter;
import com.sohu.mainpage.service.SendImageService;
import com.sohu.mainpage.service.SendImageStateMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WatchFocusChildDynamicConditionModel extends BaseModel implements IWatchFocusChildModel{

    private static final String BASE_URL = NetworkConsts.BASE_URL;
    /**
     * Set once by the constructor and sent as the pvId body field of every request.
     */
    private String PV_ID = "";

    public WatchFocusChildDynamicConditionModel(String pvId) {
        PV_ID = pvId;
    }

    @Override
    public void loadMoreGraphicWords(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<WatchFocusGraphicWordResponse> requestListener) {
        // A null map or listener sends nothing, and the listener is never called.
        if (params == null || requestListener == null)
            return;
        // The server's reply is parsed as WatchFocusGraphicWordResponse and passed straight to the
        // caller's listener.
        NetworkClient.newPostAlt(getUrl(params.get("pvId")))
                .addParam("spm", params.get("spm"))
                .addParam("pageNum", params.get("pageNum"))
                .addParam("pageSize",params.get("pageSize"))
                .addParam("accountId",params.get("accountId"))
                .addParam("token",params.get("token"))
                .addParam("userId",params.get("userId"))
                .addParam("pvId", PV_ID)
                .withBaseUrl(BASE_URL)
                .execute(lifecycleOwner, WatchFocusGraphicWordResponse.class, requestListener);
    }

    @Override
    public void publishSign(LifecycleOwner lifecycleOwner, Map<String, String> params) {
        // With no map, nothing is sent and no state message is posted.
        if(params == null){
            return;
        }
        // The signature request goes to publish/sign with the common query built from the map's
        // pvId, plus the token and user id from the login utility.
        NetworkClient.newPostAlt("publish/sign?" + getBaseParams(params.get("pvId")))
                .withBaseUrl(NetworkConsts.BASE_URL)
                .addParam("token", SHMUserInfoUtils.getAccessToken())
                .addParam("userId", SHMUserInfoUtils.getUserId())
                .addParam("pvId", PV_ID)
                .execute(lifecycleOwner, PublishSignResponse.class, new RequestListener<PublishSignResponse>() {
                    @Override
                    public void onSuccess(PublishSignResponse albumResponse) {
                        if (albumResponse != null && albumResponse.data != null) {
                            //获取签名结果成功，开始上传图片
                            String images = SharePreferenceUtil.getPublishImages();
                            if(images!=null) {
                                Type type = new TypeToken<List<ImageData>>() {
                                }.getType();
                                // Gson turns the string into a list, and an empty list ("[]")
                                // takes the text-only branch.
                                ArrayList<ImageData> imageDataList = new Gson().fromJson(images, type);
                                if (imageDataList != null && imageDataList.size() > 0) {
                                    Intent startIntent = new Intent(CommonApplication.getContext(), SendImageService.class);
                                    startIntent.putExtra("publish_sign", albumResponse.data);
                                    startIntent.putExtra("pvId", PV_ID);
                                    CommonApplication.getContext().startService(startIntent);
                                } else {
                                    //发布纯文帖子
                                    SendImageTextPresenter sendImageTextPresenter = new SendImageTextPresenter(null, PV_ID);
                                    // With no images the post is text only: a presenter with no
                                    // view is created just to call publishEssay, and no upload
                                    // runs.
                                    sendImageTextPresenter.publishEssay(null, null);
                                }
                            }
                        } else {
                            // Sends a missing signature down the same failure path, which posts
                            // SEND_FAIL.
                            onFailure(new BaseException("no publish sign"));
                        }
                    }

                    // Marked failed like the rest of the send, so the page offers to send it again.
                    @Override
                    public void onFailure(BaseException e) {
                        SendImageStateMessage message = new SendImageStateMessage();
                        message.state = SendImageStateMessage.SEND_FAIL;
                        message.onlyText = false;
                        EventBus.getDefault().post(message);
                        SharePreferenceUtil.savePublishState(message.state);
                    }
                });
    }

    @Override
    public void refreshGraphicWords(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<WatchFocusGraphicWordResponse> requestListener) {
        // Same null guard and same request as loadMoreGraphicWords.
        if (params == null || requestListener == null)
            return;
        NetworkClient.newPostAlt(getUrl(params.get("pvId")))
                .addParam("spm", params.get("spm"))
                .addParam("pageNum", params.get("pageNum"))
                .addParam("pageSize",params.get("pageSize"))
                .addParam("accountId",params.get("accountId"))
                .addParam("token",params.get("token"))
                .addParam("userId",params.get("userId"))
                .addParam("pvId", PV_ID)
                .withBaseUrl(BASE_URL)
                .execute(lifecycleOwner, WatchFocusGraphicWordResponse.class, requestListener);
    }

    /**
     * Builds the list endpoint, e.g. "focus/mine/v1?brand=...&os=android&...".
     */
    private String getUrl(String pvId) {
        return "focus/mine/v1" +"?" + getBaseParams(pvId);
    }

    /**
     * Parameters are written in a fixed order: brand, os, suv, pvId, appVersion, version. Unlike
     * RequestParamUtils, appVersion here is the installed package's version name rather than the
     * build flavor.
     */
    private String getBaseParams(String pvId) {
        StringBuffer sb = new StringBuffer();
        sb.append("brand=").append(android.os.Build.BRAND)
                .append("&os=").append("android")
                .append("&suv=").append(UserInfoUtils.getSuv())
                .append("&pvId=").append(pvId)
                .append("&appVersion=").append(AppInfoUtils.getVersionName(CommonApplication.getContext()))
                .append("&version=").append(CommonApplication.VERSION_2);

        return sb.toString();
    }
}
