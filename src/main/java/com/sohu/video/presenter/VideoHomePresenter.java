/*
 * Fetches the video home tab list and keeps a local copy to fall back on. loadTabs sends the
 * request with no parameters. When a response has code 0, data present and a nonempty tab list,
 * the list is saved through UserManager and then shown. A null response, a nonzero code, missing
 * data or a failed request goes to handleFailure, which reads the saved list and gives it to the
 * view with the error, so the last saved tabs can still be shown.
 */
package com.sohu.video.presenter;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.video.VideoHomeTabBean;
import com.live.common.bean.video.response.VideoHomeBeanResponse;
import com.live.common.manager.UserManager;
import com.sohu.video.model.VideoHomeModel;
import com.sohu.video.model.i.IVideoHomeModel;
import com.sohu.video.presenter.i.IVideoHomePresenter;
import com.sohu.video.view.i.IVideoHomeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoHomePresenter implements IVideoHomePresenter {
    private IVideoHomeModel model;
    private IVideoHomeView view;
    private Map<String, String> params;
    private UserManager userManager;
    private String pvId;

    public VideoHomePresenter(IVideoHomeView view, String pvId) {
        this.pvId = pvId;
        params = new HashMap<>();
        model = new VideoHomeModel(pvId);
        // The shared user manager is kept as the place where tab lists are saved and read back.
        userManager = UserManager.getInstance();
        attachView(view);
    }

    /**
     * 获取栏目数据
     */
    @Override
    public void loadTabs() {
        if (model == null) {
            return;
        }
        model.loadHomeTab(view.getLifeCycleOwner(), null, new RequestListener<VideoHomeBeanResponse>() {
            @Override
            public void onSuccess(VideoHomeBeanResponse response) {
                if (response == null) {
                    handleFailure(new BaseException("", -1));
                    return;
                }
                // Code 0 with data present is the only path to showing fresh tabs. Anything else
                // falls back to the cache.
                if (response.code != 0 || response.data == null) {
                    handleFailure(new BaseException(response.msg, response.code));
                    return;
                }
                List<VideoHomeTabBean> data = response.data.getTab();
                // Only a nonempty list is saved, so an empty or missing tab list in a good
                // response is still shown but does not overwrite the saved tabs.
                if (userManager != null && data != null && data.size() > 0) {
                    // 保存栏目数据
                    userManager.saveLocalFocusTabList(data);
                }

                if (view != null) {
                    view.showTabs(data);
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                handleFailure(exception);
            }
        });
    }

    /**
     * 数据访问异常时，检查是否有缓存数据，有的话就展示缓存数据
     * @param exception 错误信息
     */
    private void handleFailure(BaseException exception) {
        // Stays null when userManager is null, so the view then gets the error with no fallback
        // list.
        List<VideoHomeTabBean> localData = null;
        if (userManager != null) {
            // 获取本地缓存数据
            localData = userManager.getLocalFocusTabList(VideoHomeTabBean.class);
        }

        if (view != null) {
            view.showTabsFailure(exception, localData);
        }
    }

    @Override
    public void attachView(IVideoHomeView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public void setParams(Map<String, String> params) {
        if (params != null) {
            this.params.clear();
            this.params.putAll(params);
        }
    }
}
