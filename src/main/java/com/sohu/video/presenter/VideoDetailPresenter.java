/*
 * Loads the recommendation list and the article detail for a video detail screen. selectTab stores
 * the newsId that refresh and loadData send with a page size of 8. refresh restarts at page 1, and
 * each list response that carries data moves pageNum forward, so the next loadData asks for the
 * following page. A failed or empty response leaves pageNum as it is, so the same page is asked
 * for again. loadDetail fetches one article by mpId and authorId, converts it with
 * toFocusVideoBean into the item type the lists use, and passes it to the view. Every callback
 * returns early once detachView has cleared the view.
 */
package com.sohu.video.presenter;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.bean.video.VideoDetailsBean;
import com.live.common.bean.video.response.VideoChildBeanResponse;
import com.live.common.bean.video.response.VideoDetailsResponse;
import com.sohu.video.model.VideoDetailModel;
import com.sohu.video.model.i.IVideoDetailModel;
import com.sohu.video.presenter.i.IVideoDetailPresenter;
import com.sohu.video.view.i.IVideoDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情显示
 **/

public class VideoDetailPresenter implements IVideoDetailPresenter {
    private IVideoDetailView view;
    private IVideoDetailModel model;
    /**
     * Next page to request. refresh and loadDetail reset it to 1, and it only moves forward after
     * a list response that has data.
     */
    private int pageNum = 1;
    /**
     * Video id set by selectTab. It stays 0 until selectTab is called and is sent as text with
     * both list requests.
     */
    private int newsId;
    private Map<String, String> params;

    public VideoDetailPresenter(IVideoDetailView view, String pvId) {
        attachView(view);
        model = new VideoDetailModel(pvId);
        this.params = new HashMap<>();
    }

    /**
     * 下拉推荐数据
     */
    @Override
    public void refresh() {
        if (model != null && params != null) {
            // Restarting at 1 makes refresh ignore how many pages were loaded. For example, after
            // pages 1 to 3 pageNum is 4, then refresh sends 1 and moves it to 2 on success.
            pageNum = 1;
            params.clear();
            params.put("newsId", String.valueOf(newsId));                 // 视频id
            params.put("pageNum", String.valueOf(pageNum));               // 当前页码
            params.put("pageSize", "8");               // 每页展示数量
            // refresh calls loadRecommendDetails while loadData calls loadRecommendList, so the
            // first page and later pages go through different model requests.
            model.loadRecommendDetails(view.getLifeCycleOwner(), params, new RequestListener<VideoChildBeanResponse>() {
                @Override
                public void onSuccess(VideoChildBeanResponse data) {
                    if (view == null) {
                        return;
                    }
                    // A response without data is reported as a refresh failure with an empty
                    // message, and pageNum is not increased.
                    if (null != data && data.getData() != null) {
                        pageNum++;
                        view.refreshSuccess(data.getData());
                    } else {
                        view.refreshFailure(new BaseException(""));
                    }
                }

                @Override
                public void onFailure(BaseException exception) {
                    if (view == null) {
                        return;
                    }
                    view.refreshFailure(exception);
                }
            });
        }
    }

    /**
     * 上拉加载更多数据
     */
    @Override
    public void loadData() {
        if (model != null && params != null) {
            params.clear();
            params.put("newsId", String.valueOf(newsId));                 // 视频id
            // The current page is sent without increasing it first. The increase happens only in
            // the success callback.
            params.put("pageNum", String.valueOf(pageNum));               // 当前页码
            params.put("pageSize", "8");               // 每页展示数量
            model.loadRecommendList(view.getLifeCycleOwner(), params, new RequestListener<VideoChildBeanResponse>() {
                @Override
                public void onSuccess(VideoChildBeanResponse data) {
                    if (view == null) {
                        return;
                    }
                    // Only a response with data increases pageNum. For example, with pageNum 2 a
                    // successful load shows page 2 and leaves 3 for the next call.
                    if (null != data && data.getData() != null) {
                        pageNum++;
                        view.loadMoreSuccess(data.getData());
                    } else {
                        view.loadMoreFailure(new BaseException(""));
                    }
                }

                @Override
                public void onFailure(BaseException exception) {
                    if (view == null) {
                        return;
                    }
                    view.loadMoreFailure(exception);
                }
            });
        }
    }

    /**
     * 数据实体转换，将网络相应实体转换为当前界面共用实体
     */
    private CommonFocusVideoBean toFocusVideoBean(VideoDetailsBean detailsBean){
        // Null input gives null. loadDetail checks the response data before calling, so it never
        // passes null.
        if (detailsBean == null) return null;
        CommonFocusVideoBean result = new CommonFocusVideoBean();
        VideoDetailsBean.AuthorBean authorBean = detailsBean.getAuthor();
        VideoDetailsBean.ArticleBean articleBean = detailsBean.getArticle();
        if(authorBean != null){
            result.setAuthorName(authorBean.getName());
            result.setAuthorPic(authorBean.getLogo());
        }
        if(articleBean != null){
            // String concatenation turns the numeric author id, article id and view count into the
            // text fields that the shared item type uses.
            result.setAuthorId(articleBean.getAuthorId() + "");
            result.setNewsId(articleBean.getId() + "");
            result.setTitle(articleBean.getTitle());
            result.setCover(articleBean.getCover());
            result.setPlayingCount(articleBean.getCount() + "");
            // These three fields have no source in the detail response, so they are set to empty
            // text instead of being left unset.
            result.setScm("");
            result.setCommentCount("");
            result.setLikeCount("");

            // Video fields are filled only when the article has video info. Otherwise the result
            // carries only the author and article fields.
            VideoDetailsBean.ArticleBean.VideoInfoBean videoInfoBean = articleBean.getVideoInfo();
            if(videoInfoBean != null){
                result.setVideoId(videoInfoBean.getVideoId());
                result.setHeight(videoInfoBean.getHeight());
                result.setWidth(videoInfoBean.getWidth());
                result.setDuration(videoInfoBean.getDuration() + "");
                result.setSmartDuration(videoInfoBean.getSmartDuration());
                result.setSite(videoInfoBean.getSite());

                List<VideoDetailsBean.ArticleBean.VideoInfoBean.SofaPlayInfoBean> sofaPlayInfoBeans = videoInfoBean.getSofaPlayInfo();
                // Only the first play-info entry supplies the URL. A missing list, an empty list
                // or a null first entry leaves the URL unset.
                if(sofaPlayInfoBeans != null && sofaPlayInfoBeans.size() >= 1){
                    VideoDetailsBean.ArticleBean.VideoInfoBean.SofaPlayInfoBean sofaPlayInfoBean = sofaPlayInfoBeans.get(0);
                    if(sofaPlayInfoBean != null){
                        result.setUrl(sofaPlayInfoBean.getVideoUrl());
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取视频详情数据
     */
    @Override
    public void loadDetail(String mpId, String authorId) {
        if (model != null && params != null) {
            // pageNum goes back to 1 here as well, so a loadData after a detail load asks for page
            // 1.
            pageNum = 1;
            params.clear();
            // The shared map now holds only the detail keys. refresh and loadData clear it again
            // before adding their own.
            params.put("mpId",mpId);
            params.put("authorId",authorId);
            model.loadArticleDetail(view.getLifeCycleOwner(), params, new RequestListener<VideoDetailsResponse>() {
                @Override
                public void onSuccess(VideoDetailsResponse videoDetailsResponse) {
                    if (view == null) {
                        return;
                    }
                    if (null != videoDetailsResponse
                            && videoDetailsResponse.data != null) {
                        CommonFocusVideoBean data = toFocusVideoBean(videoDetailsResponse.data);
                        view.getVideoDetailsSuccess(data);
                    } else {
                        view.getVideoDetailsFailure(new BaseException("未知错误"));
                    }
                }

                @Override
                public void onFailure(BaseException exception) {
                    if (view == null) {
                        return;
                    }
                    view.getVideoDetailsFailure(exception);
                }
            });
        }
    }

    @Override
    public void attachView(IVideoDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void selectTab(int newsId) {
        this.newsId = newsId;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public void setParams(Map<String, String> params) {
        // Copies entries into the map created by the constructor instead of replacing it, so
        // getParams keeps returning the same object. A null argument is ignored.
        if (params != null) {
            this.params.clear();
            this.params.putAll(params);
        }
    }
}
