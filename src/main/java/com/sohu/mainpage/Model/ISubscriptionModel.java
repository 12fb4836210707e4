/*
 * Declares the follow-related data calls. They cover following, unfollowing and checking one
 * account, fetching the logged-in user's followed list, and refreshing, re-fetching
 * recommendations for, or paging the follow feed through CIS callbacks.
 */
package com.sohu.mainpage.Model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.news.AttentionResponse;
import com.live.common.bean.news.SubscriptionResponse;
import com.dorbelio.cislibrary.request.CISCallBackArticle;

import java.util.Map;

public interface ISubscriptionModel {
    /**
     * The follow, unfollow and state-check calls all take a params map of request fields and
     * answer through an AttentionResponse listener.
     */
    void attention(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener);

    void cancelAttention(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener);

    void getAttentionState(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener);

    //登录请求已关注列表
    void getMySubData(LifecycleOwner lifecycleOwner, RequestListener<SubscriptionResponse> listener);

    String getBufferData();

    void saveBufferData(String s);

    //下拉刷新
    void refreshData(Map<String, String> params, CISCallBackArticle listener);

    //重新拉取cis推荐
    void refreshRecSub(Map<String, String> params, CISCallBackArticle listener);

    //上拉加载
    void loadMoreData(Map<String, String> params, CISCallBackArticle listener);
}
