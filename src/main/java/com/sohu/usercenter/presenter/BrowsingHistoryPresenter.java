/*
 * Pages through a user's browsing history by a time cursor and hands each page to the view on the
 * main thread. refresh restarts the cursor at the current time, and loadMore reuses the cursor,
 * falling back to now if none is set yet. Both send the cursor as the only "time" parameter to the
 * model. On success the cursor moves to the date of the last article returned, so the next
 * loadMore continues from there. detachView drops pending posts and the view reference, which ends
 * delivery of results still in flight.
 */
package com.sohu.usercenter.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.core.network.exception.BaseException;
import com.live.common.bean.usercenter.ArticleCollectionBean;
import com.sohu.usercenter.model.BrowsingHistoryModel;
import com.sohu.usercenter.utils.UCDateUtils;
import com.sohu.usercenter.view.IBrowsingHistoryView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BrowsingHistoryPresenter implements IBrowsingHistoryPresenter {

  private String userId;
  private final BrowsingHistoryModel model;
  private final HashMap<String, String> params;
  private IBrowsingHistoryView view;
  private final Handler handler;
  /**
   * Formatted cursor sent as "time"; null until the first request, then replaced by the last
   * article's date after every non-empty page.
   */
  private String lastDate;

  public BrowsingHistoryPresenter(IBrowsingHistoryView view, String userId) {
    this.setView(view);
    this.userId = userId;
    this.model = new BrowsingHistoryModel(userId);
    this.params = new HashMap<>();
    // Bound to the main looper, so model callbacks arriving on any thread reach the view on the UI
    // thread.
    this.handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void loadMore() {
    // With no page loaded yet, the first request starts from the current time.
    if (this.lastDate == null || TextUtils.isEmpty(this.lastDate)) {
      this.lastDate = UCDateUtils.formatDateTime(new Date());
    }
    // The map is shared by both requests; clearing it keeps "time" as the only parameter sent.
    this.params.clear();
    this.params.put("time", this.lastDate);
    this.model.syncArticles(this.params,
        new BrowsingHistoryModel.CallBack() {
          @Override
          public void onSuccess(final ArrayList<ArticleCollectionBean> articles) {
            if (null != articles && articles.size() > 0) {
              // The cursor becomes the last item's date, e.g. a page ending with an article dated
              // 1000 ms sends that instant, formatted, next time. A null or empty page leaves the
              // cursor unchanged, so the next loadMore asks for the same time again.
              final long date = articles.get(articles.size() - 1).getDate();
              BrowsingHistoryPresenter.this.lastDate = UCDateUtils.formatDateTime(
                  new Date(date));
            }

            // The view is checked here on the callback thread, before the post, not inside run().
            if (BrowsingHistoryPresenter.this.view != null) {
              BrowsingHistoryPresenter.this.handler.post(new Runnable() {
                @Override
                public void run() {
                  BrowsingHistoryPresenter.this.view.loadMoreSuccess(articles);
                }
              });
            }
          }

          @Override
          public void onFailure() {
            if (BrowsingHistoryPresenter.this.view != null) {
              BrowsingHistoryPresenter.this.handler.post(new Runnable() {
                @Override
                public void run() {
                  BrowsingHistoryPresenter.this.view.loadMoreFailure(
                      new BaseException(""));
                }
              });
            }
          }
        });
  }


  @Override
  public void refresh() {
    // Refresh always discards the old cursor and begins again at the current time.
    this.lastDate = UCDateUtils.formatDateTime(new Date());
    this.params.clear();
    this.params.put("time", this.lastDate);
    this.model.syncArticles(this.params,
        new BrowsingHistoryModel.CallBack() {
          @Override
          public void onSuccess(final ArrayList<ArticleCollectionBean> articles) {
            if (null != articles && articles.size() > 0) {
              final long date = articles.get(articles.size() - 1).getDate();
              BrowsingHistoryPresenter.this.lastDate = UCDateUtils.formatDateTime(
                  new Date(date));
            }

            if (BrowsingHistoryPresenter.this.view != null) {
              BrowsingHistoryPresenter.this.handler.post(new Runnable() {
                @Override
                public void run() {
                  BrowsingHistoryPresenter.this.view
                      .refreshSuccess(articles);
                }
              });

            }
          }

          @Override
          public void onFailure() {
            // Here the null check runs inside run(), so a view detached after posting is skipped.
            BrowsingHistoryPresenter.this.handler.post(new Runnable() {
              @Override
              public void run() {
                if (BrowsingHistoryPresenter.this.view != null) {
                  BrowsingHistoryPresenter.this.view
                      .refreshFailure(new BaseException(""));
                }
              }
            });
          }
        });
  }

  @Override
  public void setView(IBrowsingHistoryView view) {
    this.view = view;
  }

  @Override
  public void detachView() {
    if (this.handler != null) {
      // A null token removes every pending Runnable, so no queued result is delivered after
      // detaching.
      this.handler.removeCallbacksAndMessages(null);
    }
    if (this.view != null) {
      this.view = null;
    }
  }
}
