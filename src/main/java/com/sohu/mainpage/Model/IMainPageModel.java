/*
 * Declares the main page data operations. Network requests for news flash, game detail, paged feed
 * data and a first scene each deliver to a RequestListener. Paired methods read and write cached
 * strings for the feed, the express items and the important data.
 */
package com.sohu.mainpage.Model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.express.ExpressResponse;
import com.live.common.bean.mainpage.MainPageSectionBean;
import com.live.common.bean.mainpage.response.GameDetailResponse;
import com.live.common.bean.mainpage.response.MainPageResponse;
import com.live.common.bean.mainpage.response.RequestBufferExpressListener;
import com.live.common.bean.mainpage.response.RequestBufferMainPageSectionBeanListener;

import java.util.List;
import java.util.Map;

public interface IMainPageModel {
    /**
     * Takes no lifecycle owner; the section list arrives through the listener.
     */
    void getLocalData(RequestListener<List<MainPageSectionBean>> requestListener);

    void getNewsFlash(final LifecycleOwner owner, RequestListener<ExpressResponse> requestListener);

    void getWorldCupData(final LifecycleOwner owner, RequestListener<GameDetailResponse> requestListener);

    /**
     * loadMoreData and refreshData both take a params map; refreshData also takes isFromPullDown
     * as a string.
     */
    void loadMoreData(final LifecycleOwner owner, Map<String, String> params, RequestListener<MainPageResponse> requestListener);

    /**
     * 刷新云端推荐
     */
    void refreshData(final LifecycleOwner owner, Map<String, String> params, String isFromPullDown, RequestListener<MainPageResponse> requestListener);

    /**
     * Cache readers answer through dedicated listener types instead of returning a value; each
     * matching save method takes the raw string to store.
     */
    void getBufferData(RequestBufferMainPageSectionBeanListener requestBufferStringListener);

    void saveBufferData(String buffer);

    /**
     * The first scene is chosen by an int id rather than by a params map.
     */
    void refreshFirstScene(final LifecycleOwner owner, int firstSceneId, RequestListener<MainPageResponse> requestListener);

    void getBufferExpress(RequestBufferExpressListener requestBufferExpressListener);

    void saveBufferExpress(String buffer);

    void getBufferImportantData(RequestBufferMainPageSectionBeanListener requestBufferMainPageSectionBeanListener);

    void saveBufferImportantData(String buffer);
}
