/*
 * The view contract for the main page feed, extending LifeCycleView. It receives section results
 * for refresh, load-more and the first screen, along with express-news items and cached copies of
 * both, each mostly as a success and failure pair. getDataSize lets the caller read how many items
 * the view currently holds. reportLoadTimeEvent asks the view to send its load-time event.
 */
package com.sohu.mainpage.fragment;

import com.core.network.exception.BaseException;
import com.live.common.bean.express.ExpressData;
import com.live.common.bean.mainpage.MainPageSectionBean;
import com.live.common.mvp.view.LifeCycleView;

import java.util.List;

public interface IMainPageView extends LifeCycleView {

    /**
     * 下拉刷新成功，显示获取到的数据
     */
    void refreshSuccess(List<MainPageSectionBean> beans, String showKey);

    /**
     * 下拉刷新失败，显示错误码
     */
    void refreshFailure(String errorCode);

    /**
     * 上拉加载成功，显示获取到的数据
     */
    void loadMoreSuccess(List<MainPageSectionBean> beans);

    /**
     * 上拉加载失败，显示错误码
     */
    void loadMoreFailure(String errorCode);

    /**
     * 首屏刷新成功
     */
    void refreshFirstSceneSuccess(List<MainPageSectionBean> beans, int pageSize, int pageNo);

    /**
     * 首屏刷新失败
     */
    void refreshFirstSceneFailure(String errorCode);

    /**
     * 最新快讯的加载
     */
    void loadExpressNewsSucceeded(List<ExpressData> beans);

    /**
     * 最新快讯加载失败
     */
    void loadExpressNewsFailed(BaseException error);

    /**
     * 获取当前数据长度
     */
    int getDataSize();

    /**
     * 缓存数据获取成功
     */
    void getBufferDataSucceeded(List<MainPageSectionBean> list);

    /**
     * 获取快讯时调用，缓存数据获取成功
     */
    void getBufferExpressSucceeded(List<ExpressData> list);

    /**
     * 缓存数据获取失败
     */
    void getBufferDataFailure();

    /**
     * 获取快讯时调用，缓存数据获取失败
     */
    void getBufferExpressFailure();

    /**
     * Delivers cached sections, kept apart from getBufferDataSucceeded, and has no matching
     * failure callback.
     */
    void getBufferImportantDataSucceeded(List<MainPageSectionBean> list);

    /**
     * 上报加载时间
     */
    void reportLoadTimeEvent();

}
