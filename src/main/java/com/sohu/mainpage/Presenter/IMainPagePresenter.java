/*
 * Declares a main-page presenter covering paging, buffered and local data, news flash and the
 * saving of buffered content as strings.
 */
package com.sohu.mainpage.Presenter;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.mainpage.response.GameDetailResponse;
import com.sohu.mainpage.fragment.IMainPageView;

import java.util.Map;

public interface IMainPagePresenter {

    void attachView(IMainPageView view);

    void detachView();

    void setParams(Map<String, String> params);

    Map<String, String> getParams();

    void loadMoreData();

    void refreshData();

    /**
     * Unlike the other methods, this one and getWorldCupData take the lifecycle owner explicitly.
     */
    void refreshFirstScene(LifecycleOwner owner, int type, int pvCount);

    /**
     * The caller supplies the listener, so the response goes straight back to the caller instead
     * of through the attached view.
     */
    void getWorldCupData(LifecycleOwner owner, RequestListener<GameDetailResponse> listener);

    void getBufferData();

    void getNewsFlash();

    void getLocalData();

    void getBufferImportantData();

    void getBufferExpress();

    void saveBufferData(String content);

    void saveBufferImportantData(String content);

    void saveBufferExpress(String content);
}
