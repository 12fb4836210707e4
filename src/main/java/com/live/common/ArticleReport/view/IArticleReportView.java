/*
 * Callbacks the report presenter invokes with a report's outcome; on failure a displayable message
 * is passed.
 */
package com.live.common.ArticleReport.view;

import com.live.common.mvp.view.LifeCycleView;

/**
 * 文章举报功能 View 层接口
 *
 */
public interface IArticleReportView extends LifeCycleView {

    void onArticleReportSucceed();
    void onArticleReportFailure(String msg);
}
