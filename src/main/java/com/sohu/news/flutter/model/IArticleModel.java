/*
 * Contract for fetching an article's detail, bound to a lifecycle owner and reporting through a
 * listener.
 */
package com.sohu.news.flutter.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.news.response.ArticleDetailResponse;

import java.util.Map;

public interface IArticleModel {
    void loadArticleDetail(LifecycleOwner owner, Map<String, String> params, RequestListener<ArticleDetailResponse> r);
}
