/*
 * Callback contract that a subscription screen implements to receive results. It has success and
 * failure pairs for refresh, load-more and recommended-subscription refresh, follow and unfollow
 * outcomes, and buffered article data.
 */
package com.sohu.mainpage.fragment;

import com.core.network.exception.BaseException;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.mvp.view.LifeCycleView;

import java.util.List;
import java.util.Map;

public interface ISubscriptionView extends LifeCycleView {

    void refreshSubscriptionSuccess(Map<String, List<ArticleCommonBean>> data);

    void refreshSubscriptionFailure(String msg);

    void loadMoreSubscriptionSuccess(Map<String, List<ArticleCommonBean>> data);

    void loadMoreSubscriptionFailure(String msg);

    void refreshRecSubSuccess(Map<String, List<ArticleCommonBean>> data);

    void refreshRecSubFailure(String msg);

    /**
     * Follow and unfollow callbacks carry the list position and uid of the item acted on, and
     * failures also carry the exception.
     */
    void onAttentionSucceed(int position,int uid);
    void onAttentionFailure(int position,int uid, BaseException baseException);

    void cancelAttentionSucceed(int position,int uid);
    void cancelAttentionFailure(int position,int uid, BaseException baseException);

    void getBufferData(List<ArticleCommonBean> data);
}
