/*
 * Declares the single report call the presenter depends on, so the presenter can use any model
 * that sends the request.
 */
package com.live.common.ArticleReport.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.news.ArticleReportResponse;

/**
 * 文章举报功能业务层接口
 *
 */
public interface IArticleReportModel {

    void reportArticle(LifecycleOwner lifecycleOwner, String articleId, String accountId, int feedbackType, RequestListener<ArticleReportResponse> listener);
}
