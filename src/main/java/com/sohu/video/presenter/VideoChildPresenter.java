/*
 * Drives a paged list of videos for one region. refresh and loadData each build a new request map
 * with page size 20, the device id, the next page number and the region id. Each asks the model
 * for a page, stamps every returned item with a running index and hands the list to the attached
 * view. Both methods share pageNum and itemIndex, so each request moves to the next page and item
 * indexes keep counting up across refreshes and loads. A null response, a nonzero code or a failed
 * request goes through handleFailure, which picks the refresh or load-more failure callback. init
 * works apart from the field map: it loads recommendations with the caller's map and shows them
 * under that map's newsId.
 */
package com.sohu.video.presenter;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.bean.video.response.VideoChildBeanResponse;
import com.live.common.util.SUVUtils;
import com.sohu.video.model.VideoChildModel;
import com.sohu.video.model.i.IVideoChildModel;
import com.sohu.video.presenter.i.IVideoChildPresenter;
import com.sohu.video.view.i.IVideoChildView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoChildPresenter implements IVideoChildPresenter {
    /**
     * These two tags tell handleFailure whether to call the refresh or the load-more failure
     * callback.
     */
    private final int refreshType = 1;
    private final int loadMoreType = 2;
    private IVideoChildModel model;
    private IVideoChildView view;
    private Map<String, String> params;
    /**
     * Increased before each request by both refresh and loadData, so the first request asks for
     * page 1 and the next for page 2 whichever method sends it. It is never reset here.
     */
    private int pageNum = 0;
    /**
     * Running item counter shared by both list loads. A first page of 20 items gets indexes 1 to
     * 20, and the next page continues at 21.
     */
    private int itemIndex = 0;
    private long regionId;

    public VideoChildPresenter(IVideoChildView view, long regionId, String pvId) {
        this.regionId = regionId;
        params = new HashMap<>();
        this.model = new VideoChildModel(pvId);
        attachView(view);
    }

    /**
     * 加载推荐视频列表
     * @param params 模块接口中需要的参数
     */
    @Override
    public void init(final Map<String, String> params) {
        if (params == null) {
            return;
        }
        // Uses the argument map, not the field, so the newsId passed to the view is the one the
        // caller supplied. Failures are ignored here.
        model.loadRecommend(view.getLifeCycleOwner(), params, new RequestListener<VideoChildBeanResponse>() {
            @Override
            public void onSuccess(VideoChildBeanResponse response) {
                if (view == null) {
                    return;
                }
                if (null != response) {
                    view.showVideoList(params.get("newsId"), response.getData());
                }
            }

            @Override
            public void onFailure(BaseException exception) {

            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void refresh() {
        // The shared map is cleared first, so keys copied in by setParams or left by an earlier
        // call are not sent with this request.
        params.clear();
        params.put("pageSize", "20");                       // 每页展示数量
        params.put("suv", SUVUtils.getSuv());                   // 设备id
        params.put("pageNum", String.valueOf(++pageNum));   // 当前页码
        params.put("regionId", String.valueOf(regionId));          // 栏目id
        model.loadRegionFeed(view.getLifeCycleOwner(), params, new RequestListener<VideoChildBeanResponse>() {
            @Override
            public void onSuccess(VideoChildBeanResponse response) {
                if (null == response) {
                    // A null response is reported as a refresh failure with code -1.
                    handleFailure(refreshType, new BaseException("", -1));
                    return;
                } else {
                    // A response is a success only when its code is 0.
                    if(response.code != 0){
                        handleFailure(refreshType, new BaseException(response.msg, response.code));
                        return;
                    }
                }
                List<CommonFocusVideoBean> videoBeans = response.getData();
                if (view != null) {
                    if (videoBeans != null) {
                        // Indexes continue from the previous page rather than restarting at 1 for
                        // each refresh.
                        for (int i = 0; i < videoBeans.size(); i++) {
                            videoBeans.get(i).setIndex(++itemIndex);
                        }
                    }
                    // The view is called even when the data list is null, so it must handle a null
                    // list.
                    view.refreshSuccess(videoBeans);
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                handleFailure(refreshType, exception);
            }
        });
    }

    /**
     * 加载更多
     */
    @Override
    public void loadData() {
        params.clear();
        params.put("pageSize", "20");
        params.put("suv", SUVUtils.getSuv());
        // Because pageNum is shared with refresh, a refresh followed by a load asks for pages 1
        // and 2.
        params.put("pageNum", String.valueOf(++pageNum));
        params.put("regionId", String.valueOf(regionId));

        // Load-more goes through loadRegionVideos, while refresh uses loadRegionFeed.
        model.loadRegionVideos(view.getLifeCycleOwner(), params, new RequestListener<VideoChildBeanResponse>() {
            @Override
            public void onSuccess(VideoChildBeanResponse response) {
                if (null == response) {
                    handleFailure(loadMoreType, new BaseException("", -1));
                    return;
                } else {
                    if(response.code != 0){
                        handleFailure(loadMoreType, new BaseException(response.msg, response.code));
                        return;
                    }
                }
                List<CommonFocusVideoBean> videoBeans = response.getData();
                if (view != null) {
                    if (videoBeans != null) {
                        for (int i = 0; i < videoBeans.size(); i++) {
                            videoBeans.get(i).setIndex(++itemIndex);
                        }
                    }

                    view.loadMoreSuccess(videoBeans);
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                handleFailure(loadMoreType, exception);
            }
        });
    }

    /**
     * 异常处理
     * @param type 下拉刷新和加载更多的标记
     * @param exception 错误
     */
    private void handleFailure(int type,  BaseException exception) {
        if (view != null) {
            // Any type other than the two tags produces no callback.
            if (type == refreshType) {
                view.refreshFailure(exception);
            } else if (type == loadMoreType) {
                view.loadMoreFailure(exception);
            }
        }
    }

    @Override
    public void attachView(IVideoChildView view) {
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
        // Entries are copied into the existing map, so a reference already returned by getParams
        // stays valid. A null argument is ignored.
        if (params != null) {
            this.params.clear();
            this.params.putAll(params);
        }
    }
}
