/*
 * Links a report view to the network model. reportArticle forwards the request with the view's
 * lifecycle owner, and the callback turns the response into a call to the view's success or
 * failure method. The view is held in a field that detachView clears. Both the start of a request
 * and each callback check that field, so a detached view receives no calls.
 */
package com.live.common.ArticleReport.presenter;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.ArticleReport.model.ArticleReportModel;
import com.live.common.ArticleReport.model.IArticleReportModel;
import com.live.common.ArticleReport.view.IArticleReportView;
import com.live.common.bean.news.ArticleReportResponse;

import java.util.Map;

/**
 * 文章举报功能 P 层
 *
 */
public class ArticleReportPresenter implements IArticleReportPresenter {

    private IArticleReportModel model;
    private IArticleReportView view;
    private String suvId;

    public ArticleReportPresenter(IArticleReportView view,String pvId, String suvId){
        this.model = new ArticleReportModel(pvId);
        this.suvId = suvId;
        setView(view);
    }

    @Override
    public void reportArticle(String articleId, String accountId, int feedbackType) {
        // If the view is already detached, no request is sent.
        if(model != null && view != null){
            model.reportArticle(view.getLifeCycleOwner(), articleId, accountId, feedbackType, new RequestListener<ArticleReportResponse>() {
                @Override
                public void onSuccess(ArticleReportResponse articleReportResponse) {

                    // A null response calls neither view method, so the view gets no outcome at
                    // all.
                    if(view != null && articleReportResponse != null) {

                        // Success needs both code 0 and a true data flag. Any other code, or code
                        // 0 with data false, shows the generic failure text.
                        if(articleReportResponse.code == 0 && articleReportResponse.data) {

                            view.onArticleReportSucceed();
                        }else{

                            view.onArticleReportFailure("操作失败");
                        }
                    }
                }

                @Override
                public void onFailure(BaseException e) {

                    // A network failure shows the same text as a rejected report, so the view
                    // cannot tell the two apart.
                    if(view != null){

                        view.onArticleReportFailure("操作失败");
                    }
                }
            });
        }
    }

    @Override
    public void setView(IArticleReportView iView) {
        this.view = iView;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void setParams(Map<String, String> map) {

    }
}
