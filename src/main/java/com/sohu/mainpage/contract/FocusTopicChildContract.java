/*
 * Defines the view, model and presenter for a paged list of focus topic articles. A refresh
 * returns the first items together with the topic's cover, and load more returns only the next
 * items. Each path has its own failure callback that carries the exception. The presenter keeps
 * the request parameter map that the model calls take.
 */
package com.sohu.mainpage.contract;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import com.live.common.bean.watchfocus.FocusTopicResponse;
import com.live.common.mvp.view.LifeCycleView;

import java.util.List;
import java.util.Map;

public class FocusTopicChildContract {
    public interface IFocusTopicChildView extends LifeCycleView {
        /**
         * The cover arrives only with a refresh, not with later pages.
         */
        void refreshSuccess(List<WatchFocusGraphicWordBean> graphicWordBeans, FocusTopicResponse.CoverBean cover);

        void refreshFailure(BaseException exception);

        void loadMoreSuccess(List<WatchFocusGraphicWordBean> graphicWordBeans);

        void loadMoreFailure(BaseException exception);

    }

    public interface IFocusTopicChildModel {
        /**
         * Both model calls take a request map and a lifecycle-bound listener for the same response
         * type.
         */
        void refreshGraphicWords(LifecycleOwner lifecycleOwner, Map<String, String> reqMap, RequestListener<FocusTopicResponse> requestListener);

        void loadMoreGraphicWords(LifecycleOwner lifecycleOwner, Map<String, String> reqMap, RequestListener<FocusTopicResponse> requestListener);
    }

    public interface IFocusTopicChildPresenter {
        void attachView(IFocusTopicChildView topicChildView);
        void detachView();

        void refreshGraphicWords();

        void loadMoreGraphicWords();

        /**
         * The presenter holds the request parameters and exposes them so callers can read or
         * replace them.
         */
        Map<String,String> getParams();

        void setParams(Map<String, String> params);
    }
}
