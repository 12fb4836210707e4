/*
 * Operations a view calls to follow, unfollow, check follow state and load article detail, plus
 * attachView and detachView to bind and release the view that receives results.
 */
package com.sohu.news.attention.presenter;

import com.sohu.news.attention.view.IAttentionView;

import java.util.Map;

public interface IAttentionPresenter {

    void setParams(Map<String, String> params);

    Map<String, String> getParams();

    void attention(int position, String followAccountId);

    void cancelAttention(int position, String followAccountId);

    void getArticleDetail(String mpId, String authorId, String position);

    void attachView(IAttentionView view);

    void detachView();

    void getAttentionState(String followAccountId);
}
