package com.live.common.mvp.modle;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.news.AttentionResponse;
import com.live.common.bean.news.AttentionStateListResponse;
import com.dorbelio.cislibrary.bean.CISArticleBean;
import com.dorbelio.cislibrary.request.CISCallBackArticle;

import java.util.List;
import java.util.Map;

/**
 * 订阅tab的Model
 */

public interface IRecSubModel {

    /**
     * 刷新数据
     */
    void refreshData(Map<String, String> params, CISCallBackArticle cisCallBackArticle);

    /**
     * 批量获取关注状态
     */
    void getFollowState(LifecycleOwner lifecycleOwner, Map<String, String> params, List<CISArticleBean> beanList, RequestListener<AttentionStateListResponse> responseRequestListener);

    /**
     * 关注
     */
    void attention(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> responseRequestListener);

    /**
     * 取消关注
     */
    void cancelAttention(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> responseRequestListener);

}
