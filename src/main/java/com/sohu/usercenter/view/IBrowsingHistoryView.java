package com.sohu.usercenter.view;

import com.core.network.exception.BaseException;
import com.live.common.bean.usercenter.ArticleCollectionBean;

import java.util.List;

/**
 * 浏览历史View层接口
 */
public interface IBrowsingHistoryView {
    //下拉刷新加载成功
    void refreshSuccess(List<ArticleCollectionBean> list);
    //下拉刷新加载失败
    void refreshFailure(BaseException e);
    //上拉加载成功
    void loadMoreSuccess(List<ArticleCollectionBean> list);
    //上拉加载失败
    void loadMoreFailure(BaseException e);
}
