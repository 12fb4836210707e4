/*
 * Drives the article collection view from ArticleCollectionModel using a time cursor. refresh
 * resets the cursor to the current time, while loadMore reuses the cursor left by the last
 * successful load, starting from now if none exists. Both put the cursor into the shared params
 * map under "time" and call loadArticles. After a non-empty result, the cursor becomes the
 * formatted date of the list's last entry, and every view update is posted to the main-thread
 * Handler. detachView drops pending posts and the view reference.
 */
package com.sohu.usercenter.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.core.network.exception.BaseException;
import com.core.utils.LogPrintUtils;
import com.live.common.bean.usercenter.ArticleCollectionBean;
import com.sohu.usercenter.model.ArticleCollectionModel;
import com.sohu.usercenter.utils.UCDateUtils;
import com.sohu.usercenter.view.IArticleCollectionView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ArticleCollectionPresenter implements IArticleCollectionPresenter {

    public IArticleCollectionView view;
    public final ArticleCollectionModel model;
    /**
     * Reused for each request and cleared first; loadArticles reads "time" as soon as it is
     * called, so reuse on the next call does not affect a request already made.
     */
    public final HashMap<String, String> params;
    public final Handler handler;
    /**
     * Formatted date cursor passed as "time"; it is null until the first refresh or loadMore.
     */
    public String time;


    public ArticleCollectionPresenter(IArticleCollectionView view, String pvId) {
        attachView(view);
        model = new ArticleCollectionModel(pvId);
        params = new HashMap<>();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void loadMore() {


        // Starts from the current time only when no cursor exists yet, so repeated loadMore calls
        // continue from the last loaded entry.
        if (time == null || TextUtils.isEmpty(time)) {
            time = UCDateUtils.formatDateTime(new Date());
            LogPrintUtils.logDebug("loadmore   time_oder:" + time);
        }
        params.clear();
        params.put("time", time);

        model.loadArticles(params, new ArticleCollectionModel.CallBack() {
            @Override
            public void onSuccess(ArrayList<ArticleCollectionBean> list) {
                // A null or empty result leaves the cursor unchanged, so the next loadMore queries
                // from the same time again.
                if (list != null && list.size() > 0){
                    int index = list.size() - 1;
                    ArticleCollectionBean bean = list.get(index);
                    long date = bean.getDate();
                    time = UCDateUtils.formatDateTime(new Date(date));
                }
                if (view != null) {
                    // Posting to the main-looper Handler runs the view call on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            view.loadMoreSuccess(list);
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                if (view != null) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The failure carries a BaseException with an empty message; no detail
                            // from the model is passed on.
                            view.loadMoreFailure(new BaseException(""));
                        }
                    });
                }
            }
        });

    }

    @Override
    public void refresh() {
        // Unlike loadMore, always restarts the cursor from the current time.
        time = UCDateUtils.formatDateTime(new Date());

        params.clear();
        params.put("time", time);
        model.loadArticles(params, new ArticleCollectionModel.CallBack() {
            @Override
            public void onSuccess(ArrayList<ArticleCollectionBean> list) {
                if (list != null && list.size() > 0){
                    int index = list.size() - 1;
                    ArticleCollectionBean bean = list.get(index);
                    long date = bean.getDate();
                    time = UCDateUtils.formatDateTime(new Date(date));
                }

                if (view != null) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.refreshSuccess(list);
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                // Here the view null check runs inside the posted task rather than before posting.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (view != null) {
                            view.refreshFailure(new BaseException(""));
                        }
                    }
                });
            }
        });

    }

    @Override
    public void attachView(IArticleCollectionView view) {

        this.view = view;
    }

    @Override
    public void detachView() {
        // Removing all callbacks and messages discards view updates that were posted but have not
        // yet run.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (view != null) {
            view = null;
        }
    }
}
