/*
 * Declares a subscription presenter for paged subscriptions, recommended subscriptions, following
 * and unfollowing by type and id, and follow-state queries.
 */
package com.sohu.mainpage.Presenter;

import com.sohu.mainpage.fragment.ISubscriptionView;

import java.util.Map;

public interface ISubscriptionPresenter {

    void attachView(ISubscriptionView view);

    void detachView();

    Map<String, String> getParams();

    void setParams(Map<String, String> params);

    void refreshSubscription();

    void loadMoreSubscription();

    void refreshRecSub();

    void attention(int type, int id, String spm);

    void cancelAttention(int type, int id, String spm);

    /**
     * The ids are passed together as a single string.
     */
    void getAttentionState(String prepareAttentionIds);

    void getBufferData();
}
