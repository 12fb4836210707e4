/*
 * Sends an article report to the server as a GET request on the APP_URL base and passes the parsed
 * ArticleReportResponse to the caller's listener, tied to the given lifecycle owner. The page view
 * id is fixed when the model is built, and the report fields are supplied on each call.
 */
package com.live.common.ArticleReport.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.sohu.shdataanalysis.utils.IPUtils;
import com.live.common.bean.news.ArticleReportResponse;
import com.live.common.constant.NetworkConsts;

/**
 * 文章举报功能业务层
 *
 */
public class ArticleReportModel implements IArticleReportModel {

    /**
     * Set once in the constructor, so every report sent by this instance carries the same pvId.
     */
    private String pvId;

    public ArticleReportModel(String pvId){
        this.pvId = pvId;
    }

    @Override
    public void reportArticle(LifecycleOwner lifecycleOwner, String articleId, String accountId, int feedbackType, RequestListener<ArticleReportResponse> listener) {
        // The three report fields, pvId and the client IP go as query params.
        NetworkClient.newGet("article/report")
                .addParam("articleId",articleId)
                .addParam("accountId",accountId)
                .addParam("feedbackType",String.valueOf(feedbackType))
                .addParam("pvId", pvId)
                .addParam("ip", IPUtils.getIpAddress())
                .withBaseUrl(NetworkConsts.APP_URL)
                .execute(lifecycleOwner,ArticleReportResponse.class,listener);
    }
}
