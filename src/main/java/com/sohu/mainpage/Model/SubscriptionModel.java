/*
 * Sends follow requests to the app server and builds CIS recommendation requests for the follow
 * feed. Follow, unfollow, state check and the followed list are POSTs carrying the page view id as
 * a pvId header. The feed methods share session state. refreshData renews the session id before
 * its request, while refreshRecSub and loadMoreData reuse whatever id is current, so they page
 * within the session set by the latest refresh.
 */
package com.sohu.mainpage.Model;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.AttentionResponse;
import com.live.common.bean.news.SubscriptionResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.manager.SessionManager;
import com.dorbelio.cislibrary.manager.CISManager;
import com.dorbelio.cislibrary.request.CISCallBackArticle;
import com.dorbelio.cislibrary.request.ICISRequest;
import com.dorbelio.cislibrary.request.SceneParam;

import java.util.Map;

public class SubscriptionModel implements ISubscriptionModel {
  private String pvID;

  public SubscriptionModel(String pvID) {
    this.pvID = pvID;
  }


  @Override
  public void attention(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener) {
    // Null params or listener sends nothing and never calls back; userType is sent only here, not
    // on unfollow or the state check.
    if (params != null && listener != null) {
      NetworkClient.newPost("user/follow").
        addParam("token", params.get("token"))
        .addParam("followAccountId", params.get("followAccountId"))
        .addParam("userType", params.get("userType"))
        .addHeader("pvId", pvID)
        .withBaseUrl(NetworkConsts.APP_URL)
        .execute(lifecycleOwner, AttentionResponse.class, listener);
    }
  }

  @Override
  public void cancelAttention(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener) {
    if (params != null && listener != null) {
      NetworkClient.newPost("user/unfollow").
        addParam("token", params.get("token"))
        .addParam("followAccountId", params.get("followAccountId"))
        .addHeader("pvId", pvID)
        .withBaseUrl(NetworkConsts.APP_URL)
        .execute(lifecycleOwner, AttentionResponse.class, listener);
    }
  }

  @Override
  public void getAttentionState(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener) {
    if (params != null && listener != null) {
      NetworkClient.newPost("user/follow/check").
        addParam("token", params.get("token"))
        .addParam("followAccountId", params.get("followAccountId"))
        .addHeader("pvId", pvID)
        .withBaseUrl(NetworkConsts.APP_URL)
        .execute(lifecycleOwner, AttentionResponse.class, listener);
    }
  }

  //登录请求已关注列表
  @Override
  public void getMySubData(LifecycleOwner lifecycleOwner, RequestListener<SubscriptionResponse> listener) {
    // When no user is logged in, nothing is sent and the listener is never called; otherwise page
    // 1 with 9 accounts is requested using the current access token.
    if (!SHMUserInfoUtils.isLogin()) {
      return;
    }
    NetworkClient.newPost("user/follow/list").
      addParam("token", SHMUserInfoUtils.getAccessToken())
      .addParam("page", "1")
      .addParam("size", "9")
      .addHeader("pvId", pvID)
      .withBaseUrl(NetworkConsts.APP_URL)
      .execute(lifecycleOwner, SubscriptionResponse.class, listener);
  }

  @Override
  public String getBufferData() {
    return null;
  }

  @Override
  public void saveBufferData(String s) {

  }

  @Override
  public void refreshData(Map<String, String> params, CISCallBackArticle listener) {
    if (params != null && listener != null) {
      String page = params.get("page");
      String size = params.get("size");
      // Both page and size must be non-empty; a size that is not an integer makes Integer.parseInt
      // throw.
      if (!TextUtils.isEmpty(page) && !TextUtils.isEmpty(size)) {
        // The session id is renewed before the request is built, so this request and later paging
        // calls share the new id.
        SessionManager.getInstance().refreshSessionId();
        ICISRequest request = CISManager.createRequest();

        // Logged-in users get three scenes: the myfollowfd scene at page 1 sized by size, e.g.
        // size 20 asks for 20 items, plus the followfd-recid scene with 10 and the recid scene
        // with 6. Guests get only the 6-item recid scene.
        if (SHMUserInfoUtils.isLogin()) {
          request.userId(SHMUserInfoUtils.getUserId())
            .sessionId(SessionManager.getInstance().getSessionId())
            .addParams(new SceneParam("smshwap.follow.myfollowfd", 1, Integer.parseInt(size), "", ""))
            .addParams(new SceneParam("smshwap.follow.followfd-recid", 1, 10, "", ""))
            .addParams(new SceneParam("smshwap.follow.recid", 1, 6, "", ""));
        } else {
          request.addParams(new SceneParam("smshwap.follow.recid", 1, 6, "", ""));
        }
        request.pvId(pvID)
          .executeArticle(listener);
      }
    }
  }

  @Override
  public void refreshRecSub(Map<String, String> params, CISCallBackArticle listener) {
    if (params == null || listener == null) {
      return;
    }

    String page = params.get("page");
    // Only page is read from params; it selects the page of the 6-item recid scene, and session
    // and user id are set even when no user is logged in.
    if (!TextUtils.isEmpty(page)) {
      ICISRequest request = CISManager.createRequest();
      request.sessionId(SessionManager.getInstance().getSessionId())
        .userId(SHMUserInfoUtils.getUserId())
        .addParams(new SceneParam("smshwap.follow.recid", Integer.parseInt(page), 6, "", ""))
        .pvId(pvID)
        .executeArticle(listener);
    }

  }

  @Override
  public void loadMoreData(Map<String, String> params, CISCallBackArticle listener) {
    if (params != null && listener != null) {
      String page = params.get("page");
      String size = params.get("size");
      if (!TextUtils.isEmpty(page) && !TextUtils.isEmpty(size)) {
        ICISRequest request = CISManager.createRequest();

        // Session and user id are attached only for logged-in users; the myfollowfd scene then
        // uses both page and size, e.g. page 2 with size 10 asks for the second page of 10.
        if (SHMUserInfoUtils.isLogin()) {
          request.sessionId(SessionManager.getInstance().getSessionId())
            .userId(SHMUserInfoUtils.getUserId());
        }
        request.pvId(pvID)
          .addParams(new SceneParam("smshwap.follow.myfollowfd", Integer.parseInt(page), Integer.parseInt(size), "", ""))
          .executeArticle(listener);
      }
    }
  }
}
