/*
 * Drives the home-page bottom news list, plus location and weather, for one of two page types.
 * Location and weather go through BottomDialogModel with RequestListener callbacks. News loads use
 * the model's CIS article calls, then a second HTTP request fetches read counts for the returned
 * ids, and cisBeanToArticle merges both into ArticleCommonBean items. Refresh and load-more share
 * the page counter and the running article index. Refreshed lists are cached as JSON in the model
 * and read back by getBufferData. The request callbacks test the view for null, so results
 * arriving after detachView are dropped.
 */
package com.sohu.mainpage.Presenter;

import android.text.TextUtils;
import android.util.Log;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.common.CommonApplication;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.usercenter.response.LocationResponse;
import com.live.common.bean.usercenter.response.WeatherResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.manager.GSON;
import com.sohu.mainpage.Model.BottomDialogModel;
import com.sohu.mainpage.fragment.IBottomDialogView;
import com.dorbelio.cislibrary.bean.CISArticleBean;
import com.dorbelio.cislibrary.bean.CISArticleResponse;
import com.dorbelio.cislibrary.network.CallBackUtil;
import com.dorbelio.cislibrary.network.UrlHttpUtil;
import com.dorbelio.cislibrary.request.CISCallBackArticle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tv.danmaku.ijk.media.video.utils.NetWorkUtils;

/**
 * 首页底部新闻弹框 Presenter
 */
public class BottomDialogPresenter implements IBottomDialogPresenter {
    /**
     * Created in the constructor with the same pvId and pageType; it is also the store that
     * saveBufferData writes and getBufferData reads.
     */
    private BottomDialogModel model;

    /**
     * Null after detachView, which is why each asynchronous callback tests it before use.
     */
    private IBottomDialogView view;
    //页面pvID
    private String pvID;
    //页数
    private int page = 1;
    //每页条数
    private int size = 20;
    //cis文章列表中每篇文章位置
    private int index = 1;
    //页面编码号：1首页，2本地新闻页面
    private int pageType = 1;

    //cis_spm号
    private String cis_spm;

    private String cityId;

    /**
     * pageType picks the spm key used to pull this page's entry out of the CIS result map: 1 for
     * the home feed, 2 for local news. Any other value leaves cis_spm null.
     */
    public BottomDialogPresenter(IBottomDialogView view, String pvId, int pageType) {
        attachView(view);
        this.pageType = pageType;
        if (pageType == 1) {
            cis_spm = "smshwap.rec.fd";
        } else if (pageType == 2) {
            cis_spm = "smshwap.local-news.fd";
        }
        model = new BottomDialogModel(pvId, pageType);
        this.pvID = pvId;
    }


    @Override
    public void attachView(IBottomDialogView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * 获取缓存的首页底部新闻数据
     */
    @Override
    public void getBufferData() {
        // Returns quietly when the model or view is missing, when nothing is cached, or when
        // parsing gives a null or empty list, so the view only ever receives a non-empty list.
        if (model == null || view == null)
            return;
        String responseStr = model.getBufferData();
        if (TextUtils.isEmpty(responseStr)) {
            return;
        }
        // The cache holds the JSON that refreshBottomNews saves from an ArticleCommonBean list, so
        // it parses back into the same type.
        List<ArticleCommonBean> articleCommonBeanList = GSON.getInstance().fromJson(responseStr, new TypeToken<List<ArticleCommonBean>>() {
        }.getType());
        if (articleCommonBeanList != null && articleCommonBeanList.size() > 0) {
            view.getBufferData(articleCommonBeanList);
        }
    }

    /**
     * 获取获取地址名
     */
    @Override
    public void getLocation() {
        // The view must still be attached when this is called, because its lifecycle owner is read
        // before the request starts; only the callbacks tolerate a later detach.
        model.getLocation(view.getLifeCycleOwner(), null, new RequestListener<LocationResponse>() {
            @Override
            public void onFailure(BaseException e) {
                if (view != null) {
                    view.getLocationFailure(e.getMessage());
                }
            }

            @Override
            public void onSuccess(LocationResponse result) {
                // Success needs code 200 and a data body. Anything else reaches the view as a
                // failure with an empty message, while a transport failure carries the exception
                // message.
                if (result != null && result.code == 200 && result.data != null) {
                    if (view != null) {
                        view.getLocationSuccess(result.data);
                    }
                } else {
                    if (view != null) {
                        view.getLocationFailure("");
                    }
                }
            }
        });
    }


    @Override
    public void getWeather(String cityId, String cityName) {
        // As with getLocation, the view has to be attached at call time to supply the lifecycle
        // owner.
        model.getWeather(view.getLifeCycleOwner(), cityId, cityName, null, new RequestListener<WeatherResponse>() {
            @Override
            public void onFailure(BaseException e) {
                if (view != null) {
                    view.getWeatherFailure(e.getMessage());
                }
            }

            @Override
            public void onSuccess(WeatherResponse result) {
                // The weather response is checked against the string "0", not the numeric 200 used
                // for location; a missing body or other code is reported as a failure with an
                // empty message.
                if (result != null && "0".endsWith(result.code) && result.data != null) {
                    if (view != null) {
                        view.getWeatherSuccess(result.data);
                    }
                } else {
                    if (view != null) {
                        view.getWeatherFailure("");
                    }
                }
            }
        });
    }

    @Override
    public void loadMoreBottomNews() {
        // The current page is sent as is; it only advances in onSucceed, so after a failed load
        // the next call requests the same page again.
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("page", page + "");
        stringMap.put("size", size + "");
        model.loadMoreBottomNew(stringMap, new CISCallBackArticle() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorMsg) {
                // Failures are split by connectivity: with no network the view gets a fixed
                // message to display, otherwise an empty string.
                if (!NetWorkUtils.isNetworkAvailable(CommonApplication.getContext())) {
                    if (view != null) {
                        view.loadMoreBottomNewsFailure("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u6709\u70b9\u95ee\u9898\u54e6");
                    }
                } else {
                    if (view != null) {
                        view.loadMoreBottomNewsFailure("");
                    }
                }
            }

            @Override
            public void onSucceed(HashMap<String, CISArticleResponse> result) {
                // The page counter advances on every successful callback, even when the result
                // holds no articles for this page's spm key.
                page++;
                if (result != null) {
                    // The CIS result map is keyed by spm, and only this page's entry is used.
                    CISArticleResponse response = result.get(cis_spm);
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        ArrayList<CISArticleBean> cisArticleBeans = response.getData();
                        // Read counts come from a separate endpoint, so the batch's ids are joined
                        // and sent in one query.
                        String ids = getArticleIds(cisArticleBeans);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("articleIds", ids);
                        UrlHttpUtil.get(NetworkConsts.serverOr("portal/articles/pv", "https://v2.news.example/public-api/articles/pv"), params, new CallBackUtil.CallBackString() {
                            @Override
                            public void onFailure(int e, String Msg) {
                                // If the count request fails, the articles still go to the view,
                                // just without viewCount.
                                List<ArticleCommonBean> articleCommonBeans = cisBeanToArticle(cisArticleBeans, null);
                                if (view != null) {
                                    view.loadMoreBottomNewsSuccess(articleCommonBeans);
                                }
                            }

                            @Override
                            public void onResponse(String responseStr) {
                                HashMap<String, Integer> arrayMap = getReadCountList(responseStr);
                                List<ArticleCommonBean> articleCommonBeans = cisBeanToArticle(cisArticleBeans, arrayMap);
                                if (view != null) {
                                    view.loadMoreBottomNewsSuccess(articleCommonBeans);
                                }
                            }
                        });
                    } else {
                        // An empty or missing entry for this spm is reported as a failure with no
                        // message; a null result map reports nothing at all.
                        if (view != null) {
                            view.loadMoreBottomNewsFailure("");
                        }
                    }
                }
            }
        });
    }


    /**
     * 刷新首页底部新闻
     *
     * @param changeCity 是否是切换城市操作
     */
    @Override
    public void refreshBottomNews(boolean changeCity) {
        // Switching city restarts paging at page 1; a plain refresh keeps the counter, so it
        // requests the page after the last one loaded.
        if (changeCity) {
            page = 1;
        }
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("page", page + "");
        stringMap.put("size", size + "");
        model.refreshBottomNew(stringMap, new CISCallBackArticle() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorMsg) {
                if (!NetWorkUtils.isNetworkAvailable(CommonApplication.getContext())) {
                    if (view != null) {
                        // changeCity is passed through every view call so the view can tell a city
                        // switch from a normal refresh.
                        view.refreshBottomNewsFailure("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u6709\u70b9\u95ee\u9898\u54e6", changeCity);
                    }
                } else {
                    if (view != null) {
                        view.refreshBottomNewsFailure("", changeCity);
                    }
                }
            }

            @Override
            public void onSucceed(HashMap<String, CISArticleResponse> result) {
                page++;
                if (result != null) {
                    CISArticleResponse response = result.get(cis_spm);
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        ArrayList<CISArticleBean> cisArticleBeans = response.getData();
                        String ids = getArticleIds(cisArticleBeans);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("articleIds", ids);
                        UrlHttpUtil.get(NetworkConsts.serverOr("portal/articles/pv", "https://v2.news.example/public-api/articles/pv"), params, new CallBackUtil.CallBackString() {
                            @Override
                            public void onFailure(int e, String Msg) {
                                List<ArticleCommonBean> articleCommonBeans = cisBeanToArticle(cisArticleBeans, null);

                                if (view != null) {
                                    view.refreshBottomNewsSuccess(articleCommonBeans, changeCity);
                                }
                            }

                            @Override
                            public void onResponse(String responseStr) {
                                HashMap<String, Integer> arrayMap = getReadCountList(responseStr);
                                List<ArticleCommonBean> articleCommonBeans = cisBeanToArticle(cisArticleBeans, arrayMap);
                                // Only a non-empty list built after a successful count request is
                                // cached; the count-failure path shows its list but saves nothing.
                                if (articleCommonBeans != null && articleCommonBeans.size() > 0) {
                                    String saveStr = new Gson().toJson(articleCommonBeans);
                                    model.saveBufferData(saveStr);
                                }
                                if (view != null) {
                                    view.refreshBottomNewsSuccess(articleCommonBeans, changeCity);
                                }
                            }
                        });
                    } else {
                        if (view != null) {
                            view.refreshBottomNewsFailure("", changeCity);
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies each non-null CIS article into an ArticleCommonBean, skipping null entries, and
     * returns an empty list for null or empty input. arrayMap may be null, in which case no
     * viewCount is set.
     */
    private List<ArticleCommonBean> cisBeanToArticle(List<CISArticleBean> cisArticleBeans, HashMap<String, Integer> arrayMap) {
        ArrayList<ArticleCommonBean> articleCommonBeans = new ArrayList<>();
        if (cisArticleBeans != null && cisArticleBeans.size() > 0) {
            for (int i = 0; i < cisArticleBeans.size(); i++) {
                CISArticleBean articleBean = cisArticleBeans.get(i);
                if (articleBean != null) {
                    ArticleCommonBean commonBean = new ArticleCommonBean();
                    commonBean.contentType = articleBean.getContentType();
                    commonBean.resourceType = articleBean.getResourceType();
                    commonBean.authorId = articleBean.getAuthorId();
                    commonBean.authorName = articleBean.getAuthorName();
                    commonBean.authorPic = articleBean.getAuthorPic();
                    commonBean.brief = articleBean.getBrief();
                    commonBean.cover = articleBean.getCover();
                    commonBean.description = articleBean.getDescription();
                    commonBean.id = articleBean.getId();
                    commonBean.mobileTitle = articleBean.getMobileTitle();
                    commonBean.personalPage = articleBean.getPersonalPage();
                    commonBean.publicTime = articleBean.getPublicTime();
                    commonBean.title = articleBean.getTitle();
                    commonBean.url = articleBean.getUrl();
                    commonBean.scm = articleBean.getScm();
                    commonBean.images = articleBean.getImages();
                    // index is a presenter field that nothing in this class resets, so numbering
                    // runs on across loads: a first batch of 20 gets 1 to 20 and the next batch
                    // starts at 21.
                    commonBean.index = index;
                    index++;

                    // The id is turned into a string because the count map's keys are JSON object
                    // names; for an article with id 11 and a response of {"11":5}, viewCount
                    // becomes 5.
                    String id = "" + articleBean.getId();
                    if (arrayMap != null && !TextUtils.isEmpty(id)) {
                        Integer readCount = arrayMap.get(id);
                        if (readCount != null)
                            commonBean.viewCount = readCount;
                    }

                    // Video fields are copied only when the source has video info; otherwise
                    // videoInfo is left unset.
                    if (articleBean.getVideoInfo() != null) {
                        CISArticleBean.VideoInfoBean videoInfo = articleBean.getVideoInfo();
                        ArticleCommonBean.VideoInfoBean videoInfoBean = new ArticleCommonBean.VideoInfoBean();
                        videoInfoBean.duration = videoInfo.getDuration();
                        videoInfoBean.site = videoInfo.getSite();
                        videoInfoBean.smartDuration = videoInfo.getSmartDuration();
                        videoInfoBean.videoHeight = videoInfo.getVideoHeight();
                        videoInfoBean.videoLevelId = videoInfo.getVideoLevelId();
                        videoInfoBean.videoUrl = videoInfo.getVideoUrl();
                        videoInfoBean.videoWidth = videoInfo.getVideoWidth();
                        videoInfoBean.videoId = videoInfo.getVideoId();
                        commonBean.videoInfo = videoInfoBean;
                    }
                    articleCommonBeans.add(commonBean);
                }
            }
        }
        return articleCommonBeans;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void setParams(Map<String, String> params) {

    }

    /**
     * Joins article ids with commas, so ids 11, 22 and 33 give "11,22,33". Null entries are
     * skipped, and a null or empty list gives an empty string.
     */
    private String getArticleIds(List<CISArticleBean> cisArticleBeans) {
        String ids = "";
        if (cisArticleBeans == null || cisArticleBeans.size() == 0) {
            return ids;
        }
        for (int i = 0; i < cisArticleBeans.size(); i++) {
            CISArticleBean cisArticleBean = cisArticleBeans.get(i);
            if (cisArticleBean != null) {
                long id = cisArticleBean.getId();
                if (i == 0) {
                    ids += id;
                } else {
                    ids += "," + id;
                }
            }
        }
        return ids;
    }


    /**
     * Turns a flat JSON object of id-to-count pairs into a map; optInt makes any non-numeric value
     * 0. A parse error is logged and the entries read so far are returned, so callers always get a
     * non-null map.
     */
    private HashMap<String, Integer> getReadCountList(String str) {
        HashMap<String, Integer> resultMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                resultMap.put(key, jsonObject.optInt(key, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("\ud83e\udd8acs", "getReadCountList \u51fa\u9519\uff1a" + e.getMessage() + str);
        }
        return resultMap;
    }

    /**
     * Also forwards the id to the model when one exists, so requests the model makes afterwards
     * can use it.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
        if (model != null) {
            model.setCityId(cityId);
        }
    }
}
