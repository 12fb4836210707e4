/*
 * Fetches and caches the home page feed. Network calls are NetworkClient GETs that carry the page
 * view id from the constructor, mostly as a pvId header. Section data can also come from a local
 * database read on a pool thread. Three JSON caches in DataStore hold the last section list, the
 * express items and the important sections. Each cache has a save method that stores the raw
 * string and a get method that parses it back into a list or reports failure.
 */
package com.sohu.mainpage.Model;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.core.utils.DataStoreUtil;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;
import com.google.gson.reflect.TypeToken;
import com.live.common.bean.express.ExpressData;
import com.live.common.bean.express.ExpressResponse;
import com.live.common.bean.mainpage.MainPageSectionBean;
import com.live.common.bean.mainpage.response.GameDetailResponse;
import com.live.common.bean.mainpage.response.MainPageResponse;
import com.live.common.bean.mainpage.response.RequestBufferExpressListener;
import com.live.common.bean.mainpage.response.RequestBufferMainPageSectionBeanListener;
import com.live.common.constant.NetworkConsts;
import com.live.common.database.SectionDBManager;
import com.live.common.manager.GSON;

import java.util.List;
import java.util.Map;

public class MainPageModel implements IMainPageModel {
  private static final String url = "homepage/v1";
  /**
   * Sent as the pvId header on most requests, but as a query parameter in getNewsFlash.
   */
  private String pvID;

  public MainPageModel(String pvID) {
    this.pvID = pvID;
  }

  @Override
  public void getLocalData(RequestListener<List<MainPageSectionBean>> listener) {
    // The database read runs on the shared pool, so onSuccess arrives on a worker thread; when the
    // table holds no sections the listener is never called.
    SHPoolExecutor.getInstance().submit(() -> {
      List<MainPageSectionBean> list = SectionDBManager.INSTANCE.getAllSections();
      if (!list.isEmpty()) {
        listener.onSuccess(list);
      }
    });
  }

  @Override
  public void getBufferData(RequestBufferMainPageSectionBeanListener listener) {
    if (listener == null) {
      return;
    }
    String result = DataStoreUtil.INSTANCE.getString("buffer_main_page_bean");
    // Empty or missing text, which is what saving null leaves behind, goes to onFailure without
    // parsing.
    if (!(result == null || TextUtils.isEmpty(result))) {
      List<MainPageSectionBean> list = GSON.getInstance().fromJson(result, new TypeToken<List<MainPageSectionBean>>() {
      }.getType());
      listener.onSuccess(list);
    } else {
      listener.onFailure();
    }
  }

  @Override
  public void saveBufferData(String result) {
    // Each of the three save methods maps null to an empty string, so the matching getter reports
    // failure rather than parsing null.
    if (result == null) {
      DataStoreUtil.INSTANCE.putString("buffer_main_page_bean", "");
    } else {
      DataStoreUtil.INSTANCE.putString("buffer_main_page_bean", result);
    }
  }

  @Override
  public void getBufferExpress(RequestBufferExpressListener listener) {
    if (listener == null) {
      return;
    }
    String result = DataStoreUtil.INSTANCE.getString("buffer_main_express");
    if (!(result == null || TextUtils.isEmpty(result))) {
      List<ExpressData> list = GSON.getInstance().fromJson(result, new TypeToken<List<ExpressData>>() {
      }.getType());
      listener.onSuccess(list);
    } else {
      listener.onFailure();
    }
  }

  @Override
  public void saveBufferExpress(String result) {
    if (result == null) {
      DataStoreUtil.INSTANCE.putString("buffer_main_express", "");
    } else {
      DataStoreUtil.INSTANCE.putString("buffer_main_express", result);
    }
  }

  @Override
  public void getBufferImportantData(RequestBufferMainPageSectionBeanListener listener) {
    if (listener == null) {
      return;
    }
    String result = DataStoreUtil.INSTANCE.getString("buffer_main_page_bean_important");
    if (!(result == null || TextUtils.isEmpty(result))) {
      List<MainPageSectionBean> list = GSON.getInstance().fromJson(result, new TypeToken<List<MainPageSectionBean>>() {
      }.getType());
      listener.onSuccess(list);
    } else {
      listener.onFailure();
    }
  }

  @Override
  public void saveBufferImportantData(String result) {
    if (result == null) {
      DataStoreUtil.INSTANCE.putString("buffer_main_page_bean_important", "");
    } else {
      DataStoreUtil.INSTANCE.putString("buffer_main_page_bean_important", result);
    }
  }

  @Override
  public void refreshData(LifecycleOwner lifecycleOwner, Map<String, String> params, String requestId, RequestListener<MainPageResponse> listener) {
    // Missing params or listener ends the call with no request and no callback.
    if (params == null || listener == null) {
      return;
    }
    // The same requestId goes out as both a query parameter and a header, while loadmoreKey is
    // copied from params as is.
    NetworkClient.newGet(url)
      .withBaseUrl(NetworkConsts.APP_URL)
      .addParam("loadmoreKey", params.get("loadmoreKey"))
      .addParam("requestId", requestId)
      .addHeader("pvId", pvID)
      .addHeader("requestId", requestId)
      .execute(lifecycleOwner, MainPageResponse.class, listener);
  }

  @Override
  public void loadMoreData(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<MainPageResponse> listener) {
    if (params == null || listener == null) {
      return;
    }
    // Same endpoint as refreshData but without requestId, paging only by the caller's loadmoreKey.
    NetworkClient.newGet(url)
      .addParam("loadmoreKey", params.get("loadmoreKey"))
      .addHeader("pvId", pvID)
      .withBaseUrl(NetworkConsts.APP_URL)
      .execute(lifecycleOwner, MainPageResponse.class, listener);
  }

  @Override
  public void getWorldCupData(LifecycleOwner lifecycleOwner, RequestListener<GameDetailResponse> listener) {
    // Unlike the other requests this one does not call withBaseUrl, and it asks for page 0 with 4
    // items.
    NetworkClient.newGet("cis/game/vs")
      .addParam("pageNum", 0)
      .addParam("pageSize", 4)
      .addHeader("pvId", pvID)
      .execute(lifecycleOwner, GameDetailResponse.class, listener);
  }


  @Override
  public void refreshFirstScene(LifecycleOwner lifecycleOwner, int pageNum, RequestListener<MainPageResponse> listener) {
    if (listener == null) {
      return;
    }
    // The int pageNum is sent as a string alongside the fixed code firstScene, e.g. pageNum 2
    // sends pageNum=2.
    NetworkClient.newGet("homepage/refresh").addParam("code", "firstScene")
      .addParam("pageNum", String.valueOf(pageNum))
      .addHeader("pvId", pvID)
      .withBaseUrl(NetworkConsts.APP_URL).execute(lifecycleOwner, MainPageResponse.class, listener);
  }

  @Override
  public void getNewsFlash(LifecycleOwner lifecycleOwner, RequestListener<ExpressResponse> listener) {
    if (listener == null) {
      return;
    }
    // The no-store Cache-Control header asks HTTP caches not to keep the flash response.
    NetworkClient.newGet("getHomePageNews")
      .withBaseUrl(NetworkConsts.NEWS_FLASH_URL)
      .addHeader("Cache-Control", "no-store")
      .addParam("pvId", pvID)
      .execute(lifecycleOwner, ExpressResponse.class, listener);
  }
}
