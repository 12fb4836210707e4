/*
 * Request operations the presenter uses: follow, unfollow and follow-state checks plus article
 * detail, each taking a param map and a callback; all but checkAttention deliver typed responses
 * through a lifecycle-bound RequestListener.
 */
package com.sohu.news.attention.modle;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.utils.OKHttpUtil;
import com.live.common.bean.news.AttentionResponse;
import com.live.common.bean.news.response.ArticleDetailResponse;

import java.util.Map;

public interface IAttentionModel {
    void attention(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener);

    /**
     * Delivers the raw OkHttp response; the caller parses it.
     */
    void checkAttention(Map<String, String> params, OKHttpUtil.PostCallBack callBack);

    void cancelAttention(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener);

    void getArticleDetail(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<ArticleDetailResponse> listener);

    //检测是否关注
    void getAttentionState(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener);
}
