/*
 * Loads a page of articles through IRecSubModel, then asks for the follow state of their authors,
 * and converts the merged result into ArticleCommonBean lists for IRecSubView, keyed by the scene
 * key. Each refresh sends the current page number, which is incremented on every successful feed
 * callback, including one with an empty payload. Follow and unfollow each allow one request in
 * flight, guarded by a flag that is cleared in both listener callbacks, and any successful
 * response refreshes the SessionManager session id. The constructor attaches the view and builds
 * the model.
 */
package com.live.common.mvp.presenter;

import android.text.TextUtils;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.AttentionResponse;
import com.live.common.bean.news.AttentionStateListResponse;
import com.live.common.manager.SessionManager;
import com.live.common.mvp.modle.IRecSubModel;
import com.live.common.mvp.modle.RecSubModel;
import com.live.common.mvp.view.IRecSubView;
import com.dorbelio.cislibrary.bean.CISArticleBean;
import com.dorbelio.cislibrary.bean.CISArticleResponse;
import com.dorbelio.cislibrary.request.CISCallBackArticle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订阅频道的Presenter
 */

public class RecSubPresenter implements IRecSubPresenter {

    /**
     * Set through attachView and read from network callbacks that can arrive after the request was
     * made, hence the null checks before use.
     */
    private IRecSubView view;

    private IRecSubModel model;

    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;

    private String cisSpm;

    //连续加载时跨页累计的索引
    private int feedIndex = 1;

    /**
     * True while a follow request is pending; it is set before the call and reset in both
     * onSuccess and onFailure.
     */
    private boolean attentionLoading = false;

    /**
     * Separate flag for unfollow, so a follow and an unfollow request can be pending at the same
     * time.
     */
    private boolean cancelLoading = false;

    /**
     * The model gets the same scene key this presenter later uses to pick the entry out of the
     * response map, so a single value serves both.
     */
    public RecSubPresenter(IRecSubView view, String pv_id, String cis_spm) {
        attachView(view);
        cisSpm = cis_spm;
        model = new RecSubModel(pv_id, cis_spm);
    }

    /**
     * 刷新频道数据
     */
    @Override
    public void refreshData() {
        if (null == model) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Sent as text, for example 3 becomes "3", which RecSubModel parses back to an int.
        params.put("page", page + "");

        model.refreshData(params, new CISCallBackArticle() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(HashMap<String, CISArticleResponse> map) {
                // Advanced before the payload is checked, so a null or empty response still moves
                // the next refresh to the following page.
                page++;
                if (null == map) {
                    if (null != view) {
                        view.refreshDataFailure("");
                    }
                    return;
                }

                // The response map is keyed by scene; only the entry for this presenter's cisSpm
                // is read.
                CISArticleResponse cisArticleResponse = map.get(cisSpm);
                // A missing entry, null data or zero articles all report failure with an empty
                // message.
                if (null == cisArticleResponse || null == cisArticleResponse.getData() || cisArticleResponse.getData().size() == 0) {
                    if (null != view) {
                        view.refreshDataFailure("");
                    }
                    return;
                }

                //第二次请求是查询关注状态
                Map<String, String> params = new HashMap<>();
                params.put("followingIds", buildFollowingIds(cisArticleResponse.getData()));

                // Follow state only decides each article's isSubscribed flag, so both outcomes
                // below deliver the articles as a success.
                model.getFollowState(view.getLifeCycleOwner(), params, cisArticleResponse.getData(), new RequestListener<AttentionStateListResponse>() {
                    @Override
                    public void onSuccess(AttentionStateListResponse attentionStateListResponse) {
                        HashMap<String, List<ArticleCommonBean>> temp = new HashMap<>();
                        // viewMap is null, so no view counts are set; isFeed true numbers items
                        // with the running feedIndex.
                        List<ArticleCommonBean> beanList = convertArticles(cisArticleResponse.getData(), attentionStateListResponse.data, null, true);
                        temp.put(cisSpm, beanList);

                        if (null != view) {
                            view.refreshDataSuccess(temp);
                        }
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        HashMap<String, List<ArticleCommonBean>> temp = new HashMap<>();
                        // Without a state map, isSubscribed is left untouched for every article.
                        List<ArticleCommonBean> beanList = convertArticles(cisArticleResponse.getData(), null, null, true);
                        temp.put(cisSpm, beanList);

                        if (null != view) {
                            view.refreshDataSuccess(temp);
                        }
                    }

                });
            }

            @Override
            public void onFailure(String s) {
                if (null != view) {
                    view.refreshDataFailure(s);
                }
            }
        });

    }

    @Override
    public void attention(final int position, String followAccountId) {
        if (null == model || null == view) {
            return;
        }

        // A second tap while a follow request is pending is ignored, with no callback to the view.
        if (attentionLoading){
            return;
        }

        attentionLoading = true;

        Map<String, String> params = buildAttentionParams(followAccountId);

        model.attention(view.getLifeCycleOwner(), params, new RequestListener<AttentionResponse>() {
            @Override
            public void onSuccess(AttentionResponse attentionResponse) {
                // Refreshed on any transport success, before the response code is checked.
                SessionManager.getInstance().refreshSessionId();
                attentionLoading = false;
                if (null == view || null == attentionResponse) {
                    return;
                }

                // Code 0 means success; any other code reports failure with the server message
                // wrapped in a BaseException.
                if (attentionResponse.code == 0) {
                    //成功
                    view.onAttentionSucceed(position);
                } else {
                    //失败
                    view.onAttentionFailure(position, new BaseException(attentionResponse.msg));
                }
            }

            @Override
            public void onFailure(BaseException e) {
                // The flag is cleared before the view check, so a later follow can still be sent
                // after the view is gone.
                attentionLoading = false;
                if (null != view) {
                    view.onAttentionFailure(position, e);
                }
            }
        });
    }

    @Override
    public void cancelAttention(final int position, String followAccountId) {
        if (null == model || null == view) {
            return;
        }

        // A second tap while an unfollow is pending is ignored, like attention.
        if (cancelLoading){
            return;
        }

        cancelLoading = true;

        Map<String, String> params = buildAttentionParams(followAccountId);

        model.cancelAttention(view.getLifeCycleOwner(), params, new RequestListener<AttentionResponse>() {
            @Override
            public void onSuccess(AttentionResponse attentionResponse) {
                SessionManager.getInstance().refreshSessionId();
                cancelLoading = false;
                if (null == view || null == attentionResponse) {
                    return;
                }

                // Same code convention as attention: 0 is success, anything else is failure
                // carrying msg.
                if (attentionResponse.code == 0) {
                    //成功
                    view.cancelAttentionSucceed(position);
                } else {
                    //失败
                    view.cancelAttentionFailure(position, new BaseException(attentionResponse.msg));
                }
            }

            @Override
            public void onFailure(BaseException e) {
                cancelLoading = false;
                if (null != view) {
                    view.cancelAttentionFailure(position, e);
                }
            }
        });
    }

    @Override
    public void attachView(IRecSubView view) {
        this.view = view;
    }

    @Override
    public void detachView() {

    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void setParams(Map<String, String> param) {

    }

    /**
     * Copies each non-null CISArticleBean field by field into a new ArticleCommonBean and keeps
     * the input order, skipping null entries. attentionState maps an author id to a followed flag,
     * and viewMap maps an article id, as text, to a view count. Either map may be null, in which
     * case its fields are left as they are.
     */
    private List<ArticleCommonBean> convertArticles(List<CISArticleBean> articleBeans, Map<Long, Boolean> attentionState, HashMap<String, Integer> viewMap, boolean isFeed) {
        List<ArticleCommonBean> resultList = new ArrayList<>();

        if (null != articleBeans && articleBeans.size() > 0) {
            for (int i = 0; i < articleBeans.size(); i++) {
                CISArticleBean cisArticleBean = articleBeans.get(i);
                if (null == cisArticleBean) {
                    continue;
                }

                ArticleCommonBean articleCommonBean = new ArticleCommonBean();
                articleCommonBean.contentType = cisArticleBean.getContentType();
                articleCommonBean.resourceType = cisArticleBean.getResourceType();
                articleCommonBean.authorId = cisArticleBean.getAuthorId();
                // The long authorId is boxed to Long for the lookup; it is applied only when the
                // map holds an entry for that author.
                if (null != attentionState && null != attentionState.get(articleCommonBean.authorId)) {
                    articleCommonBean.isSubscribed = attentionState.get(articleCommonBean.authorId);
                }
                articleCommonBean.authorName = cisArticleBean.getAuthorName();
                articleCommonBean.authorPic = cisArticleBean.getAuthorPic();
                articleCommonBean.brief = cisArticleBean.getBrief();
                articleCommonBean.cover = cisArticleBean.getCover();
                articleCommonBean.description = cisArticleBean.getDescription();
                articleCommonBean.id = cisArticleBean.getId();
                articleCommonBean.mobileTitle = cisArticleBean.getMobileTitle();
                articleCommonBean.personalPage = cisArticleBean.getPersonalPage();
                articleCommonBean.publicTime = cisArticleBean.getPublicTime();
                articleCommonBean.title = cisArticleBean.getTitle();
                articleCommonBean.url = cisArticleBean.getUrl();
                articleCommonBean.scm = cisArticleBean.getScm();
                articleCommonBean.images = cisArticleBean.getImages();

                //洗文章数据的时候洗索引
                if (isFeed) {
                    // feedIndex lives in the presenter and is never reset, so numbering continues
                    // across pages: a first page numbered 1 to 20 makes the next page start at 21.
                    articleCommonBean.index = feedIndex;
                    feedIndex++;
                } else {
                    // Numbered by position, so skipped null entries leave gaps: non-null items at
                    // positions 0, 1 and 3 get indexes 1, 2 and 4.
                    articleCommonBean.index = i + 1;
                }

                //加入浏览量
                String requestId = cisArticleBean.getId() + "";
                // Articles whose id is not in the map keep their default view count.
                if (null != viewMap && !TextUtils.isEmpty(requestId)) {
                    Integer viewCount = viewMap.get(requestId);
                    if (null != viewCount) {
                        articleCommonBean.viewCount = viewCount;
                    }
                }

                //加入视频相关信息
                if (null != cisArticleBean.getVideoInfo()) {
                    // Video details are copied into a new ArticleCommonBean.VideoInfoBean only
                    // when the source article has them.
                    CISArticleBean.VideoInfoBean videoInfoBean = cisArticleBean.getVideoInfo();

                    ArticleCommonBean.VideoInfoBean newVideoInfo = new ArticleCommonBean.VideoInfoBean();
                    newVideoInfo.duration = videoInfoBean.getDuration();
                    newVideoInfo.site = videoInfoBean.getSite();
                    newVideoInfo.smartDuration = videoInfoBean.getSmartDuration();
                    newVideoInfo.videoHeight = videoInfoBean.getVideoHeight();
                    newVideoInfo.videoLevelId = videoInfoBean.getVideoLevelId();
                    newVideoInfo.videoUrl = videoInfoBean.getVideoUrl();
                    newVideoInfo.videoWidth = videoInfoBean.getVideoWidth();
                    newVideoInfo.videoId = videoInfoBean.getVideoId();

                    articleCommonBean.videoInfo = newVideoInfo;
                }

                resultList.add(articleCommonBean);
            }
        }
        return resultList;
    }

    /**
     * Joins author ids with commas for the batch follow-state request; for authors 11, 0 and 42
     * the result is "11,42", and an empty or null list gives "".
     */
    private String buildFollowingIds(List<CISArticleBean> articleBeans) {
        StringBuilder stringBuilder = new StringBuilder();

        if (null != articleBeans && articleBeans.size() > 0) {
            for (int i = 0; i < articleBeans.size(); i++) {
                CISArticleBean cisArticleBean = articleBeans.get(i);
                if (null == cisArticleBean) {
                    continue;
                }

                //authorId为0的不加到请求里面
                long askId = cisArticleBean.getAuthorId();
                if (0 == askId) {
                    continue;
                }

                stringBuilder.append(askId);
                if (i != articleBeans.size() - 1) {
                    stringBuilder.append(',');
                }
            }
        }

        return stringBuilder.toString();
    }

    /**
     * 构建关注接口的三个参数
     */
    private HashMap<String, String> buildAttentionParams(String followAccountId) {
        // userType is -1 when logged out, 1 when logged in, and 0 when logged in and isMpUser is
        // true; for example, a logged-in user for whom isMpUser is false sends "1".
        HashMap<String, String> params = new HashMap<>();

        String token = SHMUserInfoUtils.getAccessToken();
        params.put("token", token);

        params.put("followAccountId", followAccountId);

        int userType = -1;
        if (SHMUserInfoUtils.isLogin()) {
            userType = 1;
            if (SHMUserInfoUtils.isMpUser()) {
                userType = 0;
            }
        }
        params.put("userType", userType + "");

        return params;
    }


}
