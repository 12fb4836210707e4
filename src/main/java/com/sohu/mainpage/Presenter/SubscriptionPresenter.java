/*
 * Drives a subscription feed screen: it asks the model for followed-author articles, recommended
 * articles and the user's followed accounts, turns each result into ArticleCommonBean lists keyed
 * by a channel string, and hands them to the view. A refresh starts two requests at once, and a
 * third for read counts that is chained after the article request. Each request writes into the
 * shared refreshMap, and the two volatile flags decide which callback delivers the merged map.
 * Follow and unfollow share one parameter builder, and a busy flag drops repeat taps while a
 * request is in flight. Paging state (page, recSubPage, index) lives in fields and persists across
 * calls.
 */
package com.sohu.mainpage.Presenter;

import android.text.TextUtils;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.AttentionResponse;
import com.live.common.bean.news.SubscriptionResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.manager.SessionManager;
import com.sohu.mainpage.Model.ISubscriptionModel;
import com.sohu.mainpage.Model.SubscriptionModel;
import com.sohu.mainpage.fragment.ISubscriptionView;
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

public class SubscriptionPresenter implements ISubscriptionPresenter {

    private ISubscriptionView view;
    private ISubscriptionModel model;
    /**
     * Load-more increments this before it builds its request, so the first load-more asks for page
     * 2. Refresh sends whatever value it holds at that moment.
     */
    private int page = 1;
    private int size = 20;
    /**
     * Running position counter used only for follow-feed items. It keeps counting across calls, so
     * items from a load-more are numbered after those already produced.
     */
    private int index = 1;
    /**
     * Page for the recommended-accounts request. It starts at 2 and goes up only when that request
     * succeeds.
     */
    private int recSubPage = 2;

    /**
     * Set while a follow request is in flight. Both callbacks clear it, so a failed request does
     * not block later taps.
     */
    private boolean attentioning = false;
    private boolean canceling = false;

    /**
     * Collects the lists of one refresh, keyed by channel name. It is cleared at the start of each
     * refresh and handed to the view once both requests are done.
     */
    private HashMap<String, List<ArticleCommonBean>> refreshMap;
    /**
     * Volatile because the two refresh callbacks set and read these flags. Whichever callback
     * finishes second sees the other flag already true and delivers the map.
     */
    private volatile boolean getMySubFinish = false;
    private volatile boolean refreshFinish = false;

    /**
     * Takes the view first so the model and callbacks can reach it. referFrom is passed through to
     * the model only.
     */
    public SubscriptionPresenter(ISubscriptionView view, String referFrom) {
        attachView(view);
        this.model = new SubscriptionModel(referFrom);
        refreshMap = new HashMap<>();
    }

    @Override
    public void setParams(Map<String, String> params) {

    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void attachView(ISubscriptionView view) {
        this.view = view;
    }

    /**
     * Does nothing. The view reference stays set, so callbacks that arrive later still reach it.
     */
    @Override
    public void detachView() {

    }

    @Override
    public void getBufferData() {

    }

    @Override
    public void getAttentionState(String followAccountId) {

    }

    /**
     * Ignores the call if a follow is already running. A reply with code 0 counts as success. Any
     * other code is reported as a failure, carrying the server message, just like a transport
     * failure.
     */
    @Override
    public void attention(int type, int childPos, String followAccountId) {
        if (model == null || view == null) {
            return;
        }
        if (attentioning) {
            return;
        }
        attentioning = true;
        HashMap<String, String> params = buildParams(followAccountId);
        model.attention(view.getLifeCycleOwner(), params, new RequestListener<AttentionResponse>() {
            @Override
            public void onSuccess(AttentionResponse response) {
                // The session id is refreshed on every successful reply, before the code is
                // checked.
                SessionManager.getInstance().refreshSessionId();
                attentioning = false;
                if (view == null || response == null) {
                    return;
                }
                if (response.code == 0) {
                    view.onAttentionSucceed(type, childPos);
                } else {
                    view.onAttentionFailure(type, childPos, new BaseException(response.msg));
                }
            }

            @Override
            public void onFailure(BaseException e) {
                attentioning = false;
                if (view != null) {
                    view.onAttentionFailure(type, childPos, e);
                }
            }
        });
    }

    /**
     * Mirrors attention but uses its own canceling flag, so a follow and an unfollow can be in
     * flight together.
     */
    @Override
    public void cancelAttention(int type, int childPos, String followAccountId) {
        if (model == null || view == null) {
            return;
        }
        if (canceling) {
            return;
        }
        canceling = true;
        HashMap<String, String> params = buildParams(followAccountId);
        model.cancelAttention(view.getLifeCycleOwner(), params, new RequestListener<AttentionResponse>() {
            @Override
            public void onFailure(BaseException e) {
                canceling = false;
                if (view != null) {
                    view.cancelAttentionFailure(type, childPos, e);
                }
            }

            @Override
            public void onSuccess(AttentionResponse response) {
                SessionManager.getInstance().refreshSessionId();
                canceling = false;
                if (view == null || response == null) {
                    return;
                }
                if (response.code == 0) {
                    view.cancelAttentionSucceed(type, childPos);
                } else {
                    view.cancelAttentionFailure(type, childPos, new BaseException(response.msg));
                }
            }
        });
    }

    /**
     * Only the my-follow channel is read from the response. An empty or missing list is reported
     * as a failure with an empty message, so the view treats it as nothing more to load.
     */
    @Override
    public void loadMoreSubscription() {
        if (model == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        page++;
        params.put("page", page + "");
        params.put("size", size + "");
        // page was already incremented above and is not rolled back when the request fails.
        model.loadMoreData(params, new CISCallBackArticle() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorContent) {
                if (view != null) {
                    view.loadMoreSubscriptionFailure(errorContent);
                }
            }

            @Override
            public void onSucceed(HashMap<String, CISArticleResponse> responses) {
                if (responses != null) {
                    CISArticleResponse myFollowFdResponse =
                            responses.get("smshwap.follow.myfollowfd");
                    HashMap<String, List<ArticleCommonBean>> map = new HashMap<>();
                    if (myFollowFdResponse != null && myFollowFdResponse.getData() != null && myFollowFdResponse.getData().size() > 0) {
                        // Passes true so these items continue the running index rather than
                        // restarting at 1.
                        List<ArticleCommonBean> myFollowList = cisBeanToArticle(myFollowFdResponse.getData(), null, true);
                        map.put("smshwap.follow.myfollowfd", myFollowList);
                        if (view != null) {
                            view.loadMoreSubscriptionSuccess(map);
                            // The return skips the failure call below. If the view is gone,
                            // control falls through, and the null check there makes it a no-op.
                            return;
                        }
                    }
                }
                if (view != null) {
                    view.loadMoreSubscriptionFailure("");
                }
            }
        });
    }

    /**
     * Fetches the next page of recommended accounts. A null response or an empty list still
     * advances recSubPage but sends nothing to the view.
     */
    @Override
    public void refreshRecSub() {
        if (model == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", recSubPage+"");
        model.refreshRecSub(params, new CISCallBackArticle() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorContent) {
                if (view != null) {
                    view.refreshRecSubFailure(errorContent);
                }
            }

            @Override
            public void onSucceed(HashMap<String, CISArticleResponse> responses) {
                recSubPage++;
                if (responses == null) {
                    return;
                }
                CISArticleResponse response = responses.get("smshwap.follow.recid");
                HashMap<String, List<ArticleCommonBean>> map = new HashMap<>();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    List<ArticleCommonBean> shmList = cisBeanToArticle(response.getData(), null, true);
                    map.put("smshwap.follow.recid", shmList);
                    if (view != null) {
                        view.refreshRecSubSuccess(map);
                    }
                }
            }
        });
    }

    /**
     * Clears the shared map and both flags, then starts the followed-accounts request and the
     * article request. Either may finish first. Only the second to finish calls
     * refreshSubscriptionSuccess, so the view gets one merged map.
     */
    @Override
    public void refreshSubscription() {
        if (model == null) {
            return;
        }
        refreshMap.clear();
        getMySubFinish = false;
        refreshFinish = false;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", size + "");
        // SSO users skip the followed-accounts request, so its flag is set up front and the
        // article path alone decides when to deliver.
        if (SHMUserInfoUtils.isSSOUser()) {
            getMySubFinish = true;
        } else {
            model.getMySubData(view.getLifeCycleOwner(), new RequestListener<SubscriptionResponse>() {
                @Override
                public void onFailure(BaseException e) {
                    // A failed followed-accounts request does not fail the refresh. The map is
                    // delivered without that channel once articles are done.
                    getMySubFinish = true;
                    if (view != null && refreshFinish) {
                        view.refreshSubscriptionSuccess(refreshMap);
                    }
                }

                @Override
                public void onSuccess(SubscriptionResponse subscriptionResponse) {
                    if (subscriptionResponse != null && subscriptionResponse.data != null) {
                        List<SubscriptionResponse.Data.UsersBean> users = subscriptionResponse.data.users;
                        if (users != null) {
                            List<ArticleCommonBean> shmList = new ArrayList<>();
                            int count = 0;
                            // Keeps at most 10 accounts. count counts only non-null entries, while
                            // index uses the position in the server list. For users [A, null, B],
                            // A gets index 1 and B gets index 3.
                            for (int i = 0; i < users.size(); i++) {
                                if (count >= 10) {
                                    break;
                                }
                                SubscriptionResponse.Data.UsersBean subscriptionBean = users.get(i);
                                if (subscriptionBean != null) {
                                    ArticleCommonBean article = new ArticleCommonBean();
                                    article.index = i + 1;
                                    article.authorPic = subscriptionBean.avatorUrl;
                                    article.authorName = subscriptionBean.userName;
                                    // authorId keeps its default when userId is empty. Otherwise
                                    // the id string is parsed as a long.
                                    if (!TextUtils.isEmpty(subscriptionBean.userId)) {
                                        article.authorId = Long.parseLong(subscriptionBean.userId);
                                    }
                                    article.description = subscriptionBean.description;
                                    shmList.add(article);
                                    count++;
                                }
                            }
                            refreshMap.put("smshwap.follow.myfollowid", shmList);
                        }
                    }
                    // Set after the map is filled, so the other callback never sees the flag true
                    // before this channel is in the map.
                    getMySubFinish = true;
                    if (view != null && refreshFinish) {
                        view.refreshSubscriptionSuccess(refreshMap);
                    }
                }
            });
        }
        model.refreshData(params, new CISCallBackArticle() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorContent) {
                // A failed article request is reported as a refresh failure at once, whatever the
                // followed-accounts request is doing.
                refreshFinish = true;
                if (view != null) {
                    view.refreshSubscriptionFailure(errorContent);
                }
            }

            @Override
            public void onSucceed(HashMap<String, CISArticleResponse> responses) {
                if (responses != null) {
                    // Logged-in users get three channels. Logged-out users get only the
                    // recommended channel, and the map is delivered without waiting for
                    // getMySubFinish.
                    if (SHMUserInfoUtils.isLogin()) {
                        CISArticleResponse followfdRecidResponse =
                                responses.get("smshwap.follow.followfd-recid");
                        if (followfdRecidResponse != null && followfdRecidResponse.getData() != null
                                && followfdRecidResponse.getData().size() > 0) {
                            // false numbers these lists from 1 by their position in the response,
                            // not by the shared counter.
                            List<ArticleCommonBean> list = cisBeanToArticle(followfdRecidResponse.getData(), null, false);
                            refreshMap.put("smshwap.follow.followfd-recid", list);
                        }
                        CISArticleResponse followRecResponse = responses.get("smshwap.follow.recid");
                        if (followRecResponse != null && followRecResponse.getData() != null && followRecResponse.getData().size() > 0) {
                            List<ArticleCommonBean> list = cisBeanToArticle(followRecResponse.getData(), null, false);
                            refreshMap.put("smshwap.follow.recid", list);
                        }
                        CISArticleResponse myFollowResponse = responses.get("smshwap.follow.myfollowfd");
                        if (myFollowResponse != null && myFollowResponse.getData() != null && myFollowResponse.getData().size() > 0) {
                            // Kept final so the read-count callbacks below can convert this same
                            // list once the counts arrive.
                            final ArrayList<CISArticleBean> articleBeans = myFollowResponse.getData();
                            String articleIds = getArticleIds(articleBeans);
                            HashMap<String, String> params = new HashMap<>();
                            // Ids go as one comma-joined query value. For ids 12 and 34 the value
                            // is "12,34".
                            params.put("articleIds", articleIds);
                            // fetch read counts for the followed articles
                            UrlHttpUtil.get(NetworkConsts.serverOr("portal/articles/pv", "https://v2.portal.example/public-api/articles/pv"), params, new CallBackUtil.CallBackString() {

                                @Override
                                public void onFailure(int code, String errorInfo) {
                                    // If read counts cannot be fetched, the follow feed is still
                                    // shown, just without view counts, and the refresh completes
                                    // normally.
                                    List<ArticleCommonBean> list = cisBeanToArticle(articleBeans, null, true);
                                    refreshMap.put("smshwap.follow.myfollowfd", list);
                                    refreshFinish = true;
                                    if (view != null && getMySubFinish) {
                                        view.refreshSubscriptionSuccess(refreshMap);
                                    }
                                }

                                @Override
                                public void onResponse(String response) {
                                    // Counts are matched to articles by id string. Articles with
                                    // no entry in the reply keep their default viewCount.
                                    HashMap<String, Integer> readCountList = getReadCountList(response);
                                    List<ArticleCommonBean> list =
                                            cisBeanToArticle(articleBeans, readCountList, true);
                                    refreshMap.put("smshwap.follow.myfollowfd", list);
                                    // refreshFinish is set only after the follow list is in the
                                    // map. This lets the followed-accounts callback deliver the
                                    // map if it finishes after this one.
                                    refreshFinish = true;
                                    if (view != null && getMySubFinish) {
                                        view.refreshSubscriptionSuccess(refreshMap);
                                    }
                                }
                            });
                        } else {
                            // With no follow articles there is nothing to count, so the article
                            // side is marked done immediately.
                            refreshFinish = true;
                            if (view != null && getMySubFinish) {
                                view.refreshSubscriptionSuccess(refreshMap);
                            }
                        }
                    } else {
                        CISArticleResponse response = responses.get("smshwap.follow.recid");
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            List<ArticleCommonBean> list = cisBeanToArticle(response.getData(), null, false);
                            refreshMap.put("smshwap.follow.recid", list);
                        }
                        refreshFinish = true;
                        if (view != null) {
                            view.refreshSubscriptionSuccess(refreshMap);
                        }
                    }
                } else {
                    // A null response map counts as a failure. refreshFinish is still set, so a
                    // late followed-accounts callback will deliver the partial map as a success.
                    refreshFinish = true;
                    if (view != null) {
                        view.refreshSubscriptionFailure("");
                    }
                }
            }
        });
    }

    /**
     * Builds the parameters shared by follow and unfollow. userType is -1 when logged out, 1 for a
     * logged-in user, and 0 for a logged-in user that isMpUser reports true for.
     */
    private HashMap<String, String> buildParams(String followAccountId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SHMUserInfoUtils.getAccessToken());
        params.put("followAccountId", followAccountId);
        int userType = -1;
        if (SHMUserInfoUtils.isLogin()) {
            userType = 1;
            if (SHMUserInfoUtils.isMpUser()) {
                userType = 0;
            }
        }
        params.put("userType", "" + userType);
        return params;
    }

    /**
     * Copies each non-null CIS bean field by field into a new ArticleCommonBean and skips null
     * entries. A null or empty input gives an empty list, never null. readCountList may be null,
     * which leaves view counts unset.
     */
    private List<ArticleCommonBean> cisBeanToArticle(List<CISArticleBean> list,
                                                     HashMap<String, Integer> readCountList,
                                                     boolean isMyFollow) {
        List<ArticleCommonBean> articleBeans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CISArticleBean cisBean = list.get(i);
                if (cisBean != null) {
                    ArticleCommonBean bean = new ArticleCommonBean();
                    bean.contentType = cisBean.getContentType();
                    bean.resourceType = cisBean.getResourceType();
                    bean.authorId = cisBean.getAuthorId();
                    bean.authorName = cisBean.getAuthorName();
                    bean.authorPic = cisBean.getAuthorPic();
                    bean.brief = cisBean.getBrief();
                    bean.cover = cisBean.getCover();
                    bean.description = cisBean.getDescription();
                    bean.id = cisBean.getId();
                    bean.mobileTitle = cisBean.getMobileTitle();
                    bean.personalPage = cisBean.getPersonalPage();
                    bean.publicTime = cisBean.getPublicTime();
                    bean.title = cisBean.getTitle();
                    bean.url = cisBean.getUrl();
                    bean.scm = cisBean.getScm();
                    bean.images = cisBean.getImages();
                    // Follow-feed items take the shared counter. For example, if index is 5 and
                    // three items arrive, they get 5, 6 and 7 and index ends at 8. Other lists use
                    // i + 1, so a skipped null leaves a gap.
                    if (isMyFollow) {
                        bean.index = index;
                        index++;
                    } else {
                        bean.index = i + 1;
                    }
                    // The long id is turned into a string because the read-count map is keyed by
                    // the JSON keys of the read-count reply.
                    String newsId = "" + cisBean.getId();
                    if (readCountList != null && !TextUtils.isEmpty(newsId)) {
                        Integer viewCount = readCountList.get(newsId);
                        if (viewCount != null) {
                            bean.viewCount = viewCount;
                        }
                    }
                    // Video info is copied into a new ArticleCommonBean.VideoInfoBean rather than
                    // shared, since the two bean types differ.
                    if (cisBean.getVideoInfo() != null) {
                        CISArticleBean.VideoInfoBean videoInfoBean = cisBean.getVideoInfo();
                        ArticleCommonBean.VideoInfoBean articleVideoInfo =
                                new ArticleCommonBean.VideoInfoBean();
                        articleVideoInfo.duration = videoInfoBean.getDuration();
                        articleVideoInfo.site = videoInfoBean.getSite();
                        articleVideoInfo.smartDuration = videoInfoBean.getSmartDuration();
                        articleVideoInfo.videoHeight = videoInfoBean.getVideoHeight();
                        articleVideoInfo.videoLevelId = videoInfoBean.getVideoLevelId();
                        articleVideoInfo.videoUrl = videoInfoBean.getVideoUrl();
                        articleVideoInfo.videoWidth = videoInfoBean.getVideoWidth();
                        articleVideoInfo.videoId = videoInfoBean.getVideoId();
                        bean.videoInfo = articleVideoInfo;
                    }
                    articleBeans.add(bean);
                }
            }
        }
        return articleBeans;
    }

    /**
     * Reads the reply as a flat JSON object of id to count. A value that cannot be read as an int
     * becomes 0, so {"12":5,"34":"x"} gives 12→5 and 34→0. If parsing fails, whatever entries were
     * read so far are returned, which may be an empty map.
     */
    private HashMap<String, Integer> getReadCountList(String response) {
        HashMap<String, Integer> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            while (iterator.hasNext()) {
                key = iterator.next();
                int value = jsonObject.optInt(key, 0);
                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Joins article ids with commas, skipping null beans. An empty or null list gives an empty
     * string.
     */
    private String getArticleIds(List<CISArticleBean> list) {
        String articleIds = "";
        if (list == null || list.size() == 0) {
            return articleIds;
        }
        for (int i = 0; i < list.size(); i++) {
            CISArticleBean bean = list.get(i);
            if (bean != null) {
                long newsId = bean.getId();
                // The first id goes in without a comma and every later id is prefixed with one, so
                // there is no trailing separator.
                if (i == 0) {
                    articleIds += newsId;
                } else {
                    articleIds += ("," + newsId);
                }
            }
        }
        return articleIds;
    }
}
