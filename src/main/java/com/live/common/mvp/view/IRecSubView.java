package com.live.common.mvp.view;

import com.core.network.exception.BaseException;
import com.live.common.bean.Album.ArticleCommonBean;

import java.util.List;
import java.util.Map;

/**
 * View side of the recommendation sub-page; extends LifeCycleView so callers can scope async work
 * to the owner's lifecycle.
 */
public interface IRecSubView extends LifeCycleView {

    /**
     * Receives refreshed articles grouped by string key; an empty map or empty lists are passed
     * through as given.
     */
    void refreshDataSuccess(Map<String, List<ArticleCommonBean>> result);

    void refreshDataFailure(String msg);

    /**
     *  关注成功
     * @param position
     */
    void onAttentionSucceed(int position);

    /**
     * 关注失败
     * @param position
     * @param exception
     */
    void onAttentionFailure(int position, BaseException exception);

    /**
     *  取消关注成功
     * @param position
     */
    void cancelAttentionSucceed(int position);


    /**
     * 取消关注失败
     * @param position
     * @param exception
     */
    void cancelAttentionFailure(int position, BaseException exception);
}
