/*
 * Contract a lifecycle-aware view implements to receive the results of loading an article's detail
 * and of querying, following and unfollowing. Each operation has a success and a failure method,
 * and failures carry the BaseException.
 */
package com.sohu.news.attention.view;

import com.core.network.exception.BaseException;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.mvp.view.LifeCycleView;

public interface IAttentionView extends LifeCycleView {

    void getDetailSucceed(final ArticleDetail detail, String aid);

    void getDetailFailure(BaseException ime, String aid);

    void getAttentionSucceed(boolean b);

    void getAttentionFailure(BaseException ime);

    void onAttentionSucceed(int status);

    void onAttentionFailure(int status, BaseException ime);

    void cancelAttentionSucceed(int status);

    void cancelAttentionFailure(int status, BaseException ime);
}
