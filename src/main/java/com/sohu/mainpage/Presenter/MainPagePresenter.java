/*
 * Sits between the main page screen and its model. It forwards buffer reads and writes to the
 * model, runs the refresh, load-more, first-scene and news-flash requests, and turns each reply
 * into a success or failure call on the attached view. Refresh and load-more share the loadmoreKey
 * cursor: a refresh stores the key the server returns, each load-more sends it back and replaces
 * it, and with no key load-more falls back to a refresh. The isRefreshing and isLoading flags drop
 * repeat calls while a request is pending. The view can be detached at any time, so many callbacks
 * check it for null first.
 */
package com.sohu.mainpage.Presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.utils.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.live.common.CommonApplication;
import com.live.common.bean.express.ExpressData;
import com.live.common.bean.express.ExpressResponse;
import com.live.common.bean.mainpage.MainPageDataBean;
import com.live.common.bean.mainpage.MainPageSectionBean;
import com.live.common.bean.mainpage.response.GameDetailResponse;
import com.live.common.bean.mainpage.response.MainPageResponse;
import com.live.common.bean.mainpage.response.RequestBufferExpressListener;
import com.live.common.bean.mainpage.response.RequestBufferMainPageSectionBeanListener;
import com.live.common.manager.GSON;
import com.live.common.util.CommonUtils;
import com.sohu.mainpage.Model.IMainPageModel;
import com.sohu.mainpage.Model.MainPageModel;
import com.sohu.mainpage.fragment.IMainPageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.video.utils.NetWorkUtils;

public class MainPagePresenter implements IMainPagePresenter {

    private String pvID;
    /**
     * Built in the constructor with the same pv id, so every request made through this presenter
     * goes to that one model instance.
     */
    private final IMainPageModel model;

    private IMainPageView view;

    public MainPagePresenter(IMainPageView view, String pv_id) {

        this.pvID = pv_id;
        // The view is attached before the model exists, so the view is already set when the
        // constructor returns.
        attachView(view);
        model = new MainPageModel(pv_id);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void setParams(Map<String, String> params) {
    }

    /**
     * One-shot flag: once put2DataBase has written a page, it stays false for the life of this
     * presenter, so no later page overwrites the important buffer from here.
     */
    private boolean isImportantNews = true;

    // Caches only the first page of sections as the "important" buffer
    private void put2DataBase(MainPageDataBean response) {
        // Only the success path of loadMoreData calls this, so the page that gets written is the
        // first load-more page with non-null data, not a refresh result.
        if (isImportantNews) {
            isImportantNews = false;

            // The TypeToken keeps the generic element type, so Gson serialises the value as a List
            // of MainPageSectionBean rather than as a raw list.
            String importantDataJSON = GSON.getInstance().toJson(response.getSections(), new TypeToken<List<MainPageSectionBean>>() {
            }.getType());

            saveBufferImportantData(importantDataJSON);
        }
    }

    /**
     * Limits getLocalData to a single database read per presenter.
     */
    private boolean isFirstLoad = true;

    @Override
    public void attachView(IMainPageView view) {
        this.view = view;

    }


    @Override
    public void getBufferData() {

        model.getBufferData(new RequestBufferMainPageSectionBeanListener() {
            @Override
            public void onSuccess(List<MainPageSectionBean> response) {
                if (view != null) {
                    view.getBufferDataSucceeded(response);
                }
            }

            // A failed buffer read is silent, and the view keeps whatever it already shows; the
            // two other buffer reads below behave the same way.
            @Override
            public void onFailure() {}
        });
    }

    @Override
    public void getBufferExpress() {

        model.getBufferExpress(new RequestBufferExpressListener() {
            @Override
            public void onSuccess(List<ExpressData> response) {
                if (view != null) {
                    view.getBufferExpressSucceeded(response);
                }
            }

            @Override
            public void onFailure() {}
        });
    }

    @Override
    public void getBufferImportantData() {
        model.getBufferImportantData(new RequestBufferMainPageSectionBeanListener() {
            @Override
            public void onSuccess(List<MainPageSectionBean> response) {
                if (view != null) {
                    view.getBufferImportantDataSucceeded(response);
                }
            }


            @Override
            public void onFailure() {}
        });
    }

    @Override
    public void getLocalData() {
        // The flag is cleared before the model call, so a read that fails or never calls back is
        // not retried by later calls.
        if (isFirstLoad) {
            isFirstLoad = false;
            // Start time for the elapsed-time log written when the local rows arrive.
            final long time = System.currentTimeMillis();
            model.getLocalData(new RequestListener<List<MainPageSectionBean>>() {
                @Override
                public void onSuccess(final List<MainPageSectionBean> response) {
                    // Posting to the main looper runs the view updates on the UI thread, whichever
                    // thread delivers the model's callback.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        // Local rows are dropped if the view is gone or already holds more than
                        // one item. For example, with 2 items shown the cached rows are skipped,
                        // while with 0 or 1 they are still delivered.
                        if (view == null || view.getDataSize() > 1) return;
                        Log.e("Time --- DB", "onSuccess: " + (System.currentTimeMillis() - time));
                        // The load-time event is reported before the rows are handed over.
                        view.reportLoadTimeEvent();
                        view.loadMoreSuccess(response);
                    });
                }
            });

        }

    }

    @Override
    public void getWorldCupData(LifecycleOwner lifecycleOwner, RequestListener<GameDetailResponse> requestListener) {
        // Pure pass-through: the caller's listener gets the model's result directly, and the view
        // is not involved.
        model.getWorldCupData(lifecycleOwner, requestListener);
    }

    @Override
    public void getNewsFlash() {
        // Reads the lifecycle owner from the view, so a view must be attached when this is called.
        model.getNewsFlash(view.getLifeCycleOwner(), new RequestListener<ExpressResponse>() {
            @Override
            public void onSuccess(ExpressResponse response) {

                // A null response, null data or an empty list all go to the failure path with a
                // null exception, which is how the view can tell them apart from a network error.
                if (response != null && response.data != null && response.data.size() > 0) {
                    view.loadExpressNewsSucceeded(response.data);
                } else {
                    view.loadExpressNewsFailed(null);
                }
            }

            @Override
            public void onFailure(BaseException e) {
                view.loadExpressNewsFailed(e);
            }
        });
    }

    private boolean isRefreshing = false;
    @Override
    public void refreshData() {
        // A second call while one is pending returns at once and is not queued.
        if (isRefreshing ) return;
        isRefreshing = true;

        HashMap<String, String> params = new HashMap<>();
        // An empty key marks this as a refresh; loadMoreData uses the same model call and sends
        // the stored key instead.
        params.put("loadmoreKey", "");
        // A new token for each request. It is passed to the model and handed back to the view with
        // refreshSuccess, so the view gets the id of the request that produced the sections.
        String requestId = CommonUtils.generateToken();

        model.refreshData(view.getLifeCycleOwner(), params, requestId, new RequestListener<MainPageResponse>() {

            @Override
            public void onSuccess(MainPageResponse response) {

                new StringBuilder().append("time : ").append(System.currentTimeMillis() - AppUtils.appStartTime);

                // Cleared before any branch, so the early return on a null response still unlocks
                // later refreshes.
                isRefreshing = false;
                if (response == null) {
                    if (view != null) {
                        view.refreshFailure("");
                    }
                    return;
                }
                if (response.code == 0) {
                    MainPageDataBean data = response.getData();
                    if (data != null) {
                        // Stores the cursor for the next loadMoreData. If the server sends an
                        // empty key, the next load-more turns into another refresh.
                        loadmoreKey = data.getLoadmoreKey();
                        List<MainPageSectionBean> sections = data.getSections();
                        view.refreshSuccess(sections, requestId);

                    }
                } else {
                    // The message depends on NetWorkUtils.isNetworkAvailable. When it returns false, the fixed text
                    // is shown. Otherwise the server's message is passed through.
                    if (!NetWorkUtils.isNetworkAvailable(CommonApplication.getContext())) {
                        if (view != null) {
                            view.refreshFailure("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u6709\u70b9\u95ee\u9898\u54e6");
                        }
                    } else {
                        if (view != null) {
                            String msg = response.getMsg();
                            view.refreshFailure(msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(BaseException e) {
                isRefreshing = false;
                // On a transport failure the view gets the fixed escaped text when offline, and an
                // empty string otherwise.
                if (!NetWorkUtils.isNetworkAvailable(CommonApplication.getContext())) {
                    if (view != null) {
                        view.refreshFailure("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u6709\u70b9\u95ee\u9898\u54e6");
                    }
                } else {
                    if (view != null) {
                        view.refreshFailure("");
                    }
                }
            }
        });
    }

    /**
     * Null until a refresh or load-more succeeds with data, and loadMoreData treats null the same
     * as empty.
     */
    private String loadmoreKey;

    @Override
    public void refreshFirstScene(LifecycleOwner lifecycleOwner, final int startPosition, final int size) {
        // Sends pageNum rather than loadmoreKey. startPosition and size are not sent; they are
        // only passed back to the view with the result.
        model.refreshFirstScene(lifecycleOwner, pageNum, new RequestListener<MainPageResponse>() {
            @Override
            public void onSuccess(MainPageResponse response) {
                // Advances on every success callback, even for a null body or an error code. The
                // first call sends 1 and the next sends 2 either way; only onFailure leaves it
                // unchanged.
                pageNum++;
                if (response == null) {
                    if (view != null) {
                        view.refreshFirstSceneFailure("");
                    }
                    return;
                }
                if (response.code == 0) {
                    MainPageDataBean data = response.getData();
                    if (data != null) {
                        List<MainPageSectionBean> sections = data.getSections();
                        view.refreshFirstSceneSuccess(sections, startPosition, size);
                    }
                } else {
                    if (!NetWorkUtils.isNetworkAvailable(CommonApplication.getContext())) {
                        if (view != null) {
                            view.refreshFirstSceneFailure("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u6709\u70b9\u95ee\u9898\u54e6");
                        }
                    } else {
                        if (view != null) {
                            String msg = response.getMsg();
                            view.refreshFirstSceneFailure(msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(BaseException e) {
            }
        });
    }


    /**
     * First page number sent by refreshFirstScene.
     */
    private int pageNum = 1;

    private boolean isLoading = false;

    @Override
    public void loadMoreData() {
        // A load-more already pending makes this call a no-op.
        if (isLoading) return;

        // With no cursor yet, this delegates to refreshData, which has its own isRefreshing guard,
        // and isLoading stays false.
        if (TextUtils.isEmpty(loadmoreKey)) {
            refreshData();
            return;
        }
        // Set only after the fallback check, so the refresh path never leaves isLoading stuck.
        isLoading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("loadmoreKey", loadmoreKey);

        String requestId = CommonUtils.generateToken();

        model.refreshData(view.getLifeCycleOwner(), params, requestId, new RequestListener<MainPageResponse>() {

            @Override
            public void onSuccess(MainPageResponse response) {
                isLoading = false;
                if (response == null) {
                    if (view != null) {
                        view.refreshFailure("");
                    }
                    return;
                }
                if (response.code == 0) {
                    MainPageDataBean data = response.getData();
                    if (data != null) {
                        // The cursor is replaced before the view update, so a load-more triggered
                        // by that update already sends the new key.
                        loadmoreKey = data.getLoadmoreKey();


                        // Buffering happens before the sections reach the view, and only on the
                        // first such page because of isImportantNews.
                        put2DataBase(data);
                        List<MainPageSectionBean> sections = data.getSections();
                        view.loadMoreSuccess(sections);
                    }
                } else {
                    // Load-more errors are reported through refreshFailure, using the same offline
                    // and server-message rules as refresh.
                    if (!NetWorkUtils.isNetworkAvailable(CommonApplication.getContext())) {
                        if (view != null) {
                            view.refreshFailure("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u6709\u70b9\u95ee\u9898\u54e6");
                        }
                    } else {
                        if (view != null) {
                            String msg = response.getMsg();
                            view.refreshFailure(msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(BaseException e) {
                // Cleared first so that a later loadMoreData can try again after the failure.
                isLoading = false;
                if (!NetWorkUtils.isNetworkAvailable(CommonApplication.getContext())) {
                    if (view != null) {
                        view.refreshFailure("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u6709\u70b9\u95ee\u9898\u54e6");
                    }
                } else {
                    if (view != null) {
                        view.refreshFailure("");
                    }
                }
            }
        });
    }

    @Override
    public void saveBufferData(String sourceJson) {
        // The save methods hand the JSON string to the model unchanged.
        model.saveBufferData(sourceJson);
    }

    @Override
    public void saveBufferExpress(String sourceJson) {
        model.saveBufferExpress(sourceJson);
    }



    @Override
    public void saveBufferImportantData(String sourceJson) {
        // Also reached from put2DataBase with the serialised sections of the first load-more page.
        model.saveBufferImportantData(sourceJson);
    }


    @Override
    public void detachView() {
        // Results that arrive later are dropped wherever a callback checks for null, but methods
        // that read view.getLifeCycleOwner() still need an attached view when called.
        this.view = null;
    }
}
