package com.live.common.mvp.presenter;

import com.live.common.mvp.view.IRecSubView;

import java.util.Map;

/**
 * 订阅tab的Presenter接口
 */

public interface IRecSubPresenter {


    /**
     * 刷新数据
     */
    void refreshData();

    /**
     * 关注
     */
    void attention(int position, String followAccountId);

    /**
     * 取消关注
     */
    void cancelAttention(int position, String followAccountId);

    /**
     * 绑定view
     */
    void attachView(IRecSubView view);

    /**
     *  解绑view
     */
    void detachView();

    /**
     *  获取参数
     */
    Map<String, String> getParams();

    /**
     *  设置参数
     */
    void setParams(Map<String, String> param);

}
