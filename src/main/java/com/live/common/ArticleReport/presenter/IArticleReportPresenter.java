/*
 * Contract for the report presenter: start a report, attach or detach the view that receives
 * results, and get or set a string parameter map.
 */
package com.live.common.ArticleReport.presenter;

import com.live.common.ArticleReport.view.IArticleReportView;

import java.util.Map;

/**
 * 文章举报功能 P 层接口
 *
 */
public interface IArticleReportPresenter {

    void reportArticle(String articleId, String accountId, int feedbackType);
    void setView(IArticleReportView iView);
    void detachView();
    Map<String, String> getParams();
    void setParams(Map<String,String> map);
}
