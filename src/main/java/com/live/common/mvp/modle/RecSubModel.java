/*
 * Network model for a paged article feed and for following authors. refreshData asks CISManager
 * for one page of articles in the scene named by cisSpm. getFollowState, attention and
 * cancelAttention build NetworkClient requests and deliver the parsed response to the given
 * RequestListener, tied to the given LifecycleOwner. pvId and cisSpm are fixed at construction and
 * attached to every request that uses them.
 */
package com.live.common.mvp.modle;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.AttentionResponse;
import com.live.common.bean.news.AttentionStateListResponse;
import com.live.common.constant.NetworkConsts;
import com.dorbelio.cislibrary.bean.CISArticleBean;
import com.dorbelio.cislibrary.manager.CISManager;
import com.dorbelio.cislibrary.request.CISCallBackArticle;
import com.dorbelio.cislibrary.request.SceneParam;

import java.util.List;
import java.util.Map;

/**
 * 步骤：
 * 1、调用 NetworkClient.newGet() 或者 NetworkClient.newPost()，传入接口路径
 * 2、调用 addParam() 或者 addHeader() 等方法，传入接口中的请求参数
 * 3、调用 withBaseUrl() 设置请求的域名
 * 4、调用 execute() 方法，实现网络请求并解析响应，返回解析后的类
 */

public class RecSubModel implements IRecSubModel {

    /**
     * Sent as the pvId header on follow and unfollow requests and as the pvId of feed requests.
     */
    private String pvId;
    /**
     * Scene key for feed requests; refreshData does nothing while it is null or empty.
     */
    private String cisSpm;

    public RecSubModel(String pvID, String SPM_CIS) {
        this.pvId = pvID;
        this.cisSpm = SPM_CIS;
    }


    /**
     * 获取批量的关注状态
     */
    @Override
    public void getFollowState(LifecycleOwner lifecycleOwner, Map<String, String> params, List<CISArticleBean> beanList, RequestListener<AttentionStateListResponse> listener) {
        // A missing params map or listener drops the call, so the listener is never invoked.
        if (null == params || null == listener) {
            return;
        }

        // Only the followingIds entry of params is sent, with the current access token in the
        // authorization header.
        NetworkClient.newGet("follow/api/follow/check/batch")
                .addParam("followingIds", params.get("followingIds"))
                .addHeader("authorization", SHMUserInfoUtils.getAccessToken())
                .withBaseUrl(NetworkConsts.US_MP_URL)
                .execute(lifecycleOwner, AttentionStateListResponse.class, listener);
    }

    /**
     * 关注
     */
    @Override
    public void attention(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener) {
        if (null == params || null == listener) {
            return;
        }

        // The token, target account and userType all come from params, which the presenter fills
        // through buildAttentionParams.
        NetworkClient.newPost("user/follow")
                .addParam("token", params.get("token"))
                .addParam("followAccountId", params.get("followAccountId"))
                .addParam("userType", params.get("userType"))
                .addHeader("pvId", pvId)
                .withBaseUrl(NetworkConsts.APP_URL)
                .execute(lifecycleOwner, AttentionResponse.class, listener);
    }

    /**
     * 取消关注
     */
    @Override
    public void cancelAttention(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener) {
        if (null == params || null == listener) {
            return;
        }

        // The same request shape as attention, but without userType.
        NetworkClient.newPost("user/unfollow")
                .addParam("token", params.get("token"))
                .addParam("followAccountId", params.get("followAccountId"))
                .addHeader("pvId", pvId)
                .withBaseUrl(NetworkConsts.APP_URL)
                .execute(lifecycleOwner, AttentionResponse.class, listener);
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData(Map<String, String> params, CISCallBackArticle cisCallBackArticle) {
        if (null == params || null == cisCallBackArticle) {
            return;
        }

        String page = params.get("page");
        // An empty page or scene key ends the call without any callback.
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(cisSpm)) {
            return;
        }
        // Integer.parseInt throws NumberFormatException here if page is not numeric; each request
        // asks for 20 articles of the given page.
        CISManager.createRequest()
                .userId(SHMUserInfoUtils.getUserId())
                .addParams(new SceneParam(cisSpm, Integer.parseInt(page), 20, "", ""))
                .pvId(pvId)
                .executeArticle(cisCallBackArticle);
    }
}
