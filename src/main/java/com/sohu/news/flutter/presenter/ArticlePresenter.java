/*
 * Mediates between an article screen and the network. loadDetail packs the ids into a map, calls
 * AttentionModel.getArticleDetail with the view's lifecycle owner, and turns the reply into a
 * success or failure call on the view. detachView clears the view, and every callback checks it
 * first, so a reply that arrives after detach is dropped.
 */
package com.sohu.news.flutter.presenter;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.news.response.ArticleDetailResponse;
import com.sohu.news.attention.modle.AttentionModel;
import com.sohu.news.attention.modle.IAttentionModel;
import com.sohu.news.flutter.view.IArticleView;

import java.util.HashMap;
import java.util.Map;

public class ArticlePresenter implements IArticlePresenter {

    /**
     * Null before setView and after detachView, and each use checks for null first.
     */
    private IArticleView view;
    private IAttentionModel attentionModel;


    /**
     * The model is created here with the page view id, so one presenter serves a single page view.
     */
    public ArticlePresenter(IArticleView view,String pageViewId){
        this.attentionModel = new AttentionModel(pageViewId);
        setView(view);

    }

    @Override
    public void loadDetail(String mpId, String authorId) {
        // Does nothing if no view is attached, so loadDetail must come after setView.
        if(attentionModel!=null&& this.view!=null){
            HashMap<String, String> params = new HashMap<>();
            params.put("mpId", mpId);
            params.put("authorId", authorId);
            attentionModel.getArticleDetail(view.getLifeCycleOwner(),params,new RequestListener<ArticleDetailResponse>() {
                @Override
                public void onSuccess(ArticleDetailResponse response) {
                    // A null response is ignored, so the view gets neither callback in that case.
                    if(view!=null&&response!=null){
                        // Code 0 means success; any other code becomes a failure with an
                        // empty-message exception, so the view cannot tell a server error code
                        // from a transport error by its message.
                        if(response.code==0){
                            view.getDetailSucceed(response.data);
                        }else{
                            view.getDetailFailure(new BaseException(""));
                        }

                    }
                }

                @Override
                public void onFailure(BaseException e) {
                    // Transport or parsing errors reach the view unchanged, but only while it is
                    // still attached.
                    if(view!=null){
                        view.getDetailFailure(e);
                    }
                }
            });
        }
    }

    @Override
    public void setView(IArticleView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void setParams(Map<String, String> params) {

    }

}
