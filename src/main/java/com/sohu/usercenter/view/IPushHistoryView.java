package com.sohu.usercenter.view;

import com.core.network.exception.BaseException;
import com.live.common.bean.usercenter.PushHistoryBean;
import com.live.common.mvp.view.LifeCycleView;

import java.util.List;

/**
 * 推送记录View层接口
 */
public interface IPushHistoryView extends LifeCycleView {
    //下拉刷新加载成功
    void refreshSuccess(List<PushHistoryBean> list);
    //下拉刷新加载失败
    void refreshFailure(BaseException e);
    //上拉加载成功
    void loadMoreSuccess(List<PushHistoryBean> list);
    //上拉加载失败
    void loadMoreFailure(BaseException e);
}
