/*
 * The view contract for a bottom dialog's article list. Results come back through pairs of
 * callbacks: refresh and load-more results, the first two carrying a hasMoreData flag, plus
 * location and weather lookups and cached articles.
 */
package com.sohu.mainpage.fragment;

import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.usercenter.LocationData;
import com.live.common.bean.usercenter.WeatherData;
import com.live.common.mvp.view.LifeCycleView;

import java.util.List;

public interface IBottomDialogView extends LifeCycleView {

    /**
     * 下拉刷新成功，显示获取到的数据
     */
    void refreshBottomNewsSuccess(List<ArticleCommonBean> beans, boolean hasMoreData);

    /**
     * 下拉刷新失败，显示错误信息
     */
    void refreshBottomNewsFailure(String errorMessage, boolean hasMoreData);

    /**
     * 上拉加载成功，显示获取到的数据
     */
    void loadMoreBottomNewsSuccess(List<ArticleCommonBean> beans);

    /**
     * 上拉加载失败，显示错误信息
     */
    void loadMoreBottomNewsFailure(String errorMessage);

    /**
     * The location and weather lookups each have a success callback with the data and a failure
     * callback with a message.
     */
    void getLocationSuccess(LocationData locationData);

    void getLocationFailure(String errorMessage);

    void getWeatherSuccess(WeatherData weatherData);

    void getWeatherFailure(String errorMessage);

    /**
     * Delivers cached articles. It has no failure counterpart.
     */
    void getBufferData(List<ArticleCommonBean> beans);
}
