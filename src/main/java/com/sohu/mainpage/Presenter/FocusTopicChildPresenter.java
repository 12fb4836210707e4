/*
 * Loads a topic's feed in pages and prepares each item for display before passing it to the
 * attached view. Refresh and load-more both rebuild one shared parameter map from the current
 * pageNum, pvId, spm, topic and type, and send it through the model. Items from a successful reply
 * get a running index, a content type, a flag for showing the expand control and, for single-image
 * posts, a display size. pageNum, index and PV_ID change as replies arrive, so the next request
 * depends on earlier results. Every callback checks the view, because it may be detached before
 * the reply arrives.
 */
package com.sohu.mainpage.Presenter;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.CommonApplication;
import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import com.live.common.bean.watchfocus.FocusTopicResponse;
import com.live.common.util.UserInfoUtils;
import com.live.common.widget.tagview.Utils;
import com.sohu.mainpage.Model.FocusTopicChildModel;
import com.sohu.mainpage.contract.FocusTopicChildContract;
import com.sohu.mainpage.utils.FocusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusTopicChildPresenter implements FocusTopicChildContract.IFocusTopicChildPresenter {
    private FocusTopicChildContract.IFocusTopicChildModel model;
    private HashMap<String, String> params;
    private String spm      = "";
    private String topic    = "";
    private String PV_ID;
    /**
     * Page sent with the next request; it starts at 1 and is advanced after a non-empty load-more
     * page, after a 320000 reply, and after a type 11 refresh that returns items.
     */
    private int pageNum     = 1;
    /**
     * Running display index shared by refresh and load-more. It is never reset, so a refresh after
     * two pages of 10 numbers its items from 21.
     */
    private int index       = 0;
    /**
     * Only 11 and 12 are checked; 12 is sent as type "1", and 11 or any other value as "0".
     */
    private int type;
    public static final int PAGE_SIZE = 10;

    private FocusTopicChildContract.IFocusTopicChildView view;

    public FocusTopicChildPresenter(FocusTopicChildContract.IFocusTopicChildView view, String pvId, int type, String topic, String spm) {
        attachView(view);
        this.PV_ID = pvId;
        this.type = type;
        this.topic = topic;
        this.spm = spm;
        this.model = new FocusTopicChildModel();
    }

    /**
     * Type 7 maps to content type 4. Type 6 maps to 1 with no images, 2 with one image (which is
     * also sized) and 3 with more. Type 8 is left to FocusUtil, and other types keep their content
     * type.
     */
    private void dealWithGraphicWordBean(WatchFocusGraphicWordBean item) {
        // Pre-increment, so the first item handled gets index 1.
        item.setIndex(++index);
        if (item.getType() == 7){
            item.setContentType(4);
        }else if (item.getType() == 6) {//图文
            List<WatchFocusGraphicWordBean.ImagesBean> images = item.getImages();
            if (images == null || images.size() == 0) {//纯文
                item.setContentType(1);
            } else if (images.size() == 1) {
                item.setContentType(2);
                dealWithImageBean(images.get(0));
            }else{
                item.setContentType(3);
            }
        }else if(item.getType() == 8){
            FocusUtil.judgeContentType(item);
        }
        String content = item.getContent();
        // Done for every item whatever its type, so every item gets a showExpand value.
        boolean showExpand = Utils.isShowExpand(CommonApplication.getContext(), content);
        item.setShowExpand(showExpand);
    }

    /**
     * Example: 400x300 is landscape, so width 210 and height 300*210/400 = 157, which lies inside
     * 140..210. 300x600 is portrait, so width 150 and height 600*150/300 = 300, clamped to 200. A
     * square is always 150x150 dp.
     */
    private void dealWithImageBean(WatchFocusGraphicWordBean.ImagesBean item) {
        if (item == null) {
            return;
        }
        int width = item.getWidth();
        int height = item.getHeight();
        int widthShow, heightShow;
        if (width == height) {//正方形
            widthShow = Utils.dp2px(CommonApplication.getContext(), 150);
            heightShow = Utils.dp2px(CommonApplication.getContext(), 150);
        } else {
            if (width > height) {//横图 宽=210dp,高=140dp~210dp
                widthShow = 210;
                // Integer arithmetic, so the result is truncated before clamping; the upper clamp
                // runs before the lower one.
                heightShow = height * widthShow / width;
                heightShow = heightShow > 210 ? 210 : heightShow;
                heightShow = heightShow < 140 ? 140 : heightShow;
            } else {//竖图 宽=150dp,高=150dp~200dp
                widthShow = 150;
                heightShow = height * widthShow / width;
                heightShow = heightShow > 200 ? 200 : heightShow;
                heightShow = heightShow < 150 ? 150 : heightShow;
            }
            // Clamping happens in dp, and only the final values are converted to pixels.
            widthShow = Utils.dp2px(CommonApplication.getContext(), widthShow);
            heightShow = Utils.dp2px(CommonApplication.getContext(), heightShow);
        }
        item.setWidthShow(widthShow);
        item.setHeightShow(heightShow);
    }

    @Override
    public void attachView(FocusTopicChildContract.IFocusTopicChildView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * Clears and refills the same map, so a map given to setParams or returned by getParams is
     * overwritten by the next request.
     */
    private void resetParams(int pageNum) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.clear();
        params.put("pvId", PV_ID);
        params.put("spm", spm);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("topic", topic);
        String channelIdStr = "0";
        if (11 == type) {
            channelIdStr = "0";
        } else if (12 == type) {
            channelIdStr = "1";
        }

        params.put("type", channelIdStr);
    }

    @Override
    public void loadMoreGraphicWords() {
        resetParams(pageNum);
        model.loadMoreGraphicWords(view.getLifeCycleOwner(), params, new RequestListener<FocusTopicResponse>() {
            @Override
            public void onSuccess(FocusTopicResponse response) {
                if (response != null && response.code == 0) {
                    List<WatchFocusGraphicWordBean> list = response.getData() == null ? null : response.getData().getList();
                    if (list != null && list.size() > 0) {
                        // Only a non-empty page advances pageNum. After an empty page the next
                        // call asks for the same page again.
                        pageNum++;
                        WatchFocusGraphicWordBean item;
                        for (int i = 0; i < list.size(); i++) {
                            item = list.get(i);
                            // Null entries are skipped here but stay in the list handed to the
                            // view.
                            if (item != null) {
                                dealWithGraphicWordBean(item);
                            }
                        }
                        if (view != null) {
                            view.loadMoreSuccess(list);
                        }
                    } else if (view != null) {
                        view.loadMoreSuccess(new ArrayList<WatchFocusGraphicWordBean>());
                    }
                    return;
                }
                // Code 320000 skips this page and at once requests the next one, and this repeats
                // for as long as the server keeps replying 320000. A null response or any other
                // code reports null to the view.
                if (response != null && response.code == 320000) {
                    pageNum++;
                    loadMoreGraphicWords();
                } else if (view != null) {
                    view.loadMoreSuccess(null);
                }
            }

            @Override
            public void onFailure(BaseException e) {
                if (view != null) {
                    view.loadMoreFailure(e);
                }
            }

        });
    }

    @Override
    public void refreshGraphicWords() {
        // Refresh sends the current pageNum rather than 1, so a type 11 feed moves one page
        // forward on each refresh that returns items.
        resetParams(pageNum);
        model.refreshGraphicWords(view.getLifeCycleOwner(), params, new RequestListener<FocusTopicResponse>() {
            @Override
            public void onSuccess(FocusTopicResponse response) {
                if (response != null && response.code == 0) {
                    List<WatchFocusGraphicWordBean> list = response.getData() == null ? null : response.getData().getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            WatchFocusGraphicWordBean item = list.get(i);
                            if (item != null) {
                                dealWithGraphicWordBean(item);
                            }
                        }
                        if (view != null) {
                            // The pageNum and PV_ID updates happen only while a view is attached;
                            // the new PV_ID is sent with the next request.
                            if (11 == type) {
                                pageNum++;
                            }
                            if (type == 12) {
                                PV_ID = UserInfoUtils.createTimeId20();
                            }
                            view.refreshSuccess(list, response.getData().getCover());
                        }
                        return;
                    }
                }
                // Reached for a null response, a non-zero code or an empty list; the view gets an
                // empty list and a null cover.
                if (view != null) {
                    view.refreshSuccess(new ArrayList<WatchFocusGraphicWordBean>(), null);
                }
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
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public void setParams(Map<String, String> params) {
        // Stores a copy, but the next request clears that copy, so the entries passed in are not
        // sent.
        this.params = params == null ? null : new HashMap<>(params);
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }
}
