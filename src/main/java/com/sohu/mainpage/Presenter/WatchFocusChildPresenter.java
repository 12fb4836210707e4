/*
 * Loads one watch-focus tab's feed page by page and hands it to the view. Each request merges the
 * caller's params with paging, tab type, account and login fields. Refresh asks for page 1 and
 * resets the counters, while load-more asks for pageNum. Items of each successful page are
 * numbered and typed by prepare before the view sees them. Results arriving after detachView are
 * dropped.
 */
package com.sohu.mainpage.Presenter;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import com.live.common.bean.watchfocus.WatchFocusGraphicWordResponse;
import com.live.common.widget.tagview.Utils;
import com.sohu.mainpage.Model.IWatchFocusChildModel;
import com.sohu.mainpage.Model.WatchFocusChildDynamicConditionModel;
import com.sohu.mainpage.Model.WatchFocusChildRecommendModel;
import com.sohu.mainpage.View.IWatchFocusChildView;
import com.sohu.mainpage.utils.FocusUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of one watch-focus tab: page type 1 is the user's own feed ("动态"), the others the
 * recommended feeds. Refresh asks for the first page, load-more for the next one.
 */
public class WatchFocusChildPresenter implements IWatchFocusChildPresenter {
    /**
     * Sent as pageSize with every request.
     */
    public static final int PAGE_SIZE = 10;
    private IWatchFocusChildView view;
    private final IWatchFocusChildModel model;
    private final String pvId;
    private final int pageType;
    private Map<String, String> params = new HashMap<>();
    private String spm = "";
    private String accountId = "";
    /**
     * Page the next load-more asks for: 2 after a refresh, then one more per non-empty page.
     */
    private int pageNum = 1;
    /**
     * Number given to the last prepared item; it runs on across pages and restarts at 0 on
     * refresh.
     */
    private int index;

    public WatchFocusChildPresenter(IWatchFocusChildView view, int pageType, String pvId) {
        attachView(view);
        this.pageType = pageType;
        this.pvId = pvId;
        // Type 1 uses the own-feed model; every other type uses the recommend model.
        this.model = pageType == 1 ? new WatchFocusChildDynamicConditionModel(pvId) : new WatchFocusChildRecommendModel();
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public void attachView(IWatchFocusChildView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the live map, so changes made through it reach the next request.
        return params;
    }

    @Override
    public void setParams(Map<String, String> params) {
        // Stores a copy, so later changes to the caller's map do not leak in; null becomes an
        // empty map.
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    private Map<String, String> pageParams(int page) {
        // Keys set below replace any same key in params, so a "pageNum" given through setParams is
        // overwritten.
        Map<String, String> map = new HashMap<>(params);
        map.put("pvId", pvId);
        map.put("spm", spm);
        map.put("type", String.valueOf(pageType));
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        map.put("accountId", accountId);
        map.put("token", SHMUserInfoUtils.getAccessToken());
        map.put("userId", SHMUserInfoUtils.getUserId());
        return map;
    }

    /**
     * Numbers the items on from the last page and sets the content type the adapter picks its row
     * by: for type 6 text only, one picture or more pictures; 7 is a video; 8 a long article.
     */
    private void prepare(List<WatchFocusGraphicWordBean> list) {
        for (WatchFocusGraphicWordBean item : list) {
            if (item == null) {
                continue;
            }
            // Null items are skipped and get no number. A refresh of 10 items numbers them 1 to
            // 10, and the next page continues at 11.
            item.setIndex(++index);
            if (item.getType() == 7) {
                item.setContentType(4);
            } else if (item.getType() == 6) {
                int images = item.getImages() == null ? 0 : item.getImages().size();
                // For example, 0 images gives 1, one image gives 2, and three images give 3.
                item.setContentType(images == 0 ? 1 : images == 1 ? 2 : 3);
            } else if (item.getType() == 8) {
                FocusUtil.judgeContentType(item);
            }
            // Done for every non-null item, whatever its type.
            item.setShowExpand(Utils.isShowExpand(CommonApplication.getContext(), item.getContent()));
        }
    }

    @Override
    public void refreshGraphicWords() {
        if (view == null) {
            return;
        }
        model.refreshGraphicWords(view.getLifeCycleOwner(), pageParams(1), new RequestListener<WatchFocusGraphicWordResponse>() {
            @Override
            public void onSuccess(WatchFocusGraphicWordResponse response) {
                // The view may have been detached while the request ran.
                if (view == null) {
                    return;
                }
                if (response == null || response.code != 0) {
                    // A null reply or a nonzero code counts as a failure, and index and pageNum
                    // keep their old values.
                    view.refreshFailure(new BaseException(response == null ? "" : response.msg));
                    return;
                }
                index = 0;
                // Page 1 has just been loaded, so load-more continues at 2.
                pageNum = 2;
                if (response.data != null) {
                    prepare(response.data);
                }
                view.refreshSuccess(response.data);
            }

            @Override
            public void onFailure(BaseException e) {
                if (view != null) {
                    view.refreshFailure(e);
                }
            }
        });
    }

    @Override
    public void loadMoreGraphicWords() {
        if (view == null) {
            return;
        }
        // Before any successful refresh pageNum is still 1, so this asks for the first page.
        model.loadMoreGraphicWords(view.getLifeCycleOwner(), pageParams(pageNum), new RequestListener<WatchFocusGraphicWordResponse>() {
            @Override
            public void onSuccess(WatchFocusGraphicWordResponse response) {
                if (view == null) {
                    return;
                }
                if (response == null || response.code != 0) {
                    view.loadMoreFailure(new BaseException(response == null ? "" : response.msg));
                    return;
                }
                if (response.data != null && !response.data.isEmpty()) {
                    // An empty or missing page does not advance pageNum, so the next load-more
                    // asks for the same page again; the view still receives this result.
                    pageNum++;
                    prepare(response.data);
                }
                view.loadMoreSuccess(response.data);
            }

            @Override
            public void onFailure(BaseException e) {
                if (view != null) {
                    view.loadMoreFailure(e);
                }
            }
        });
    }
}
