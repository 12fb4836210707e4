/*
 * Connects an attention view to the request model: it turns a follow account id plus the current
 * login state into request fields, sends follow, unfollow, state and article-detail requests, and
 * reports each outcome to the view, passing back the caller's position where one is given. Follow
 * and unfollow each keep a pending flag so repeat taps are dropped until the reply arrives. Typed
 * responses count as success only when code is 0. The follow-state check parses raw JSON itself
 * and posts results through a main-looper handler. detachView clears the view and the handler,
 * after which no result reaches a view.
 */
package com.sohu.news.attention.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.utils.OKHttpUtil;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.AttentionResponse;
import com.live.common.bean.news.response.ArticleDetailResponse;
import com.live.common.manager.SessionManager;
import com.sohu.news.attention.modle.AttentionModel;
import com.sohu.news.attention.modle.IAttentionModel;
import com.sohu.news.attention.view.IAttentionView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionPresenter implements IAttentionPresenter {
    /**
     * Set by attachView and cleared by detachView; each callback rechecks it so replies arriving
     * after detach reach no view.
     */
    private IAttentionView view;
    /**
     * True while a follow request is in flight; it drops repeat attention calls and is reset in
     * both callbacks.
     */
    private boolean attentionPending;
    /**
     * Same guard for unfollow; independent of attentionPending, so a follow and an unfollow can be
     * in flight together.
     */
    private boolean cancelPending;
    private String sourceId;
    private IAttentionModel model;
    /**
     * Main-looper handler used only by getAttentionState to move OkHttp callbacks onto the main
     * thread; null after detachView.
     */
    private Handler mainHandler;

    public AttentionPresenter(IAttentionView view, String pvId, String sourceId) {
        attentionPending = false;
        cancelPending = false;

        this.model = new AttentionModel(pvId);
        this.sourceId = sourceId;
        this.mainHandler = new Handler(Looper.getMainLooper());
        attachView(view);
    }

    @Override
    public void setParams(Map<String, String> params) {

    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Builds the map shared by follow, unfollow and state requests. Worked case: a logged-in media
     * platform user takes userType -1, then 1, then 0, stored as "0"; a logged-out user gets "-1".
     * The token is put in whatever the login state.
     */
    private HashMap<String, String> buildFollowParams(String followAccountId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SHMUserInfoUtils.getAccessToken());
        params.put("followAccountId", followAccountId);

        // -1: not logged in, 0: media platform user, 1: regular user
        int userType = -1;
        if(SHMUserInfoUtils.isLogin()){
            userType = 1;
            if(SHMUserInfoUtils.isMpUser()) userType = 0;
        }
        params.put("userType", "" + userType);
        return params;
    }

    @Override
    public void attention(int position, String followAccountId) {

        if (this.model != null && this.view != null) {
            // A second call while one is pending is dropped, and the view gets no callback for
            // that call's position.
            if (!this.attentionPending) {
                this.attentionPending = true;
                HashMap<String, String> params = buildFollowParams(followAccountId);

                this.model.attention(this.view.getLifeCycleOwner(), params, new RequestListener<AttentionResponse>() {
                    public void onSuccess(AttentionResponse response) {

                        // Runs for every delivered reply, before the null and code checks.
                        SessionManager.getInstance().refreshSessionId();

                        // Cleared before the view check so the guard resets even when the view is
                        // detached or the response is null; a null response gives no view
                        // callback.
                        AttentionPresenter.this.attentionPending = false;
                        if (AttentionPresenter.this.view != null && response != null) {
                            // Code 0 means success; any other code becomes a failure carrying the
                            // server's msg.
                            if (response.code == 0) {
                                AttentionPresenter.this.view.onAttentionSucceed(position);
                            } else {
                                AttentionPresenter.this.view.onAttentionFailure(position, new BaseException(response.msg));
                            }
                        }

                    }

                    public void onFailure(BaseException e) {

                        AttentionPresenter.this.attentionPending = false;
                        if (AttentionPresenter.this.view != null) {
                            AttentionPresenter.this.view.onAttentionFailure(position, e);
                        }

                    }
                });
            }
        }

    }


    @Override
    public void cancelAttention(int position, String followAccountId) {

        if (this.model != null && this.view != null) {
            // Same drop-while-pending rule as attention, written as an early return.
            if (cancelPending) {
                return;
            }

            {
                this.cancelPending = true;
                HashMap<String, String> params = this.buildFollowParams(followAccountId);
                this.model.cancelAttention(this.view.getLifeCycleOwner(), params, new RequestListener<AttentionResponse>() {
                    public void onSuccess(AttentionResponse response) {

                        SessionManager.getInstance().refreshSessionId();

                        AttentionPresenter.this.cancelPending = false;
                        if (AttentionPresenter.this.view != null && response != null) {
                            if (response.code == 0) {
                                AttentionPresenter.this.view.cancelAttentionSucceed(position);
                            } else {
                                AttentionPresenter.this.view.cancelAttentionFailure(position, new BaseException(response.msg));
                            }
                        }

                    }

                    public void onFailure(BaseException e) {

                        AttentionPresenter.this.cancelPending = false;
                        if (AttentionPresenter.this.view != null) {
                            AttentionPresenter.this.view.cancelAttentionFailure(position, e);
                        }

                    }
                });
            }
        }
    }

    @Override
    public void getArticleDetail(String mpId, String authorId, final String position) {
        if (this.model != null && this.view != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("mpId", mpId);
            params.put("authorId", authorId);
            // No pending guard here, so overlapping detail requests all run; position is handed
            // back unchanged so the view can match each reply.
            this.model.getArticleDetail(this.view.getLifeCycleOwner(), params, new RequestListener<ArticleDetailResponse>() {
                public void onSuccess(ArticleDetailResponse response) {

                    if (AttentionPresenter.this.view != null && response != null) {
                        if (response.code == 0) {
                            AttentionPresenter.this.view.getDetailSucceed(response.data, position);
                        } else {
                            // A nonzero code gives a failure with a fresh exception rather than
                            // the server's msg.
                            AttentionPresenter.this.view.getDetailFailure(new BaseException(""), position);
                        }
                    }

                }

                public void onFailure(BaseException e) {
                    if (AttentionPresenter.this.view != null) {
                        AttentionPresenter.this.view.getDetailFailure(e, position);
                    }

                }
            });
        }
    }

    @Override
    public void attachView(IAttentionView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        if (this.mainHandler != null) {
            // Passing null removes every queued runnable, so results already posted by
            // getAttentionState are dropped; nulling the handler stops later ones from being
            // posted.
            this.mainHandler.removeCallbacksAndMessages((Object) null);
            this.mainHandler = null;
        }

    }

    @Override
    public void getAttentionState(String followAccountId) {
        if (this.model != null && this.view != null) {

            HashMap<String, String> params = this.buildFollowParams(followAccountId);
            if (params == null) {
                return;
            }

            String token = params.get("token");
            // Without a token no request is sent and the view gets no callback.
            if (token != null && !TextUtils.isEmpty(token)) {
                this.model.checkAttention(params, new OKHttpUtil.PostCallBack() {
                    public void onFailure(Call call, IOException e) {
                        if (AttentionPresenter.this.mainHandler != null) {

                            AttentionPresenter.this.mainHandler.post(new Runnable() {
                                public void run() {
                                    if (AttentionPresenter.this.view != null) {
                                        AttentionPresenter.this.view.getAttentionFailure(new BaseException(""));
                                    }

                                }
                            });
                        }
                    }

                    public void onResponse(Call call, Response response) {
                        // Results are posted through the handler rather than given to the view
                        // here. Trace: {"code":0,"data":{"followStatus":true}} posts
                        // getAttentionSucceed(true) and returns; a missing followStatus reads as
                        // false.
                        try {
                            ResponseBody body = response.body();
                            if (body != null) {
                                String responseContent = body.string();
                                JSONObject json = new JSONObject(responseContent);
                                // optInt yields 0 when code is absent, so such a body takes the
                                // success branch if data is present.
                                int code = json.optInt("code");
                                if (code == 0) {
                                    JSONObject dataObj = json.optJSONObject("data");
                                    if (dataObj != null) {
                                        final boolean followStatus = dataObj.optBoolean("followStatus", false);
                                        if (AttentionPresenter.this.mainHandler != null) {
                                            AttentionPresenter.this.mainHandler.post(new Runnable() {
                                                public void run() {
                                                    if (AttentionPresenter.this.view != null) {
                                                        AttentionPresenter.this.view.getAttentionSucceed(followStatus);
                                                    }

                                                }
                                            });
                                            return;
                                        }
                                    }
                                }
                            }

                            // Reached for a null body, a nonzero code, missing data or a null
                            // handler; posts one failure.
                            if (AttentionPresenter.this.mainHandler != null) {
                                AttentionPresenter.this.mainHandler.post(new Runnable() {
                                    public void run() {
                                        if (AttentionPresenter.this.view != null) {
                                            AttentionPresenter.this.view.getAttentionFailure(new BaseException(""));
                                        }

                                    }
                                });
                            }
                        } catch (IOException e) {
                            // Read and parse errors are only logged; the view gets neither
                            // callback.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }
    }

    /**
     * Static helpers that let other code set the pending flags and read the view and handler of a
     * given presenter; the setters return the value just written.
     */
    public static boolean setAttentionPending(AttentionPresenter attentionPresenter,boolean b) {

        return attentionPresenter.attentionPending = b;
    }

    public static IAttentionView getView(AttentionPresenter attentionPresenter){
        return attentionPresenter.view;

    }

    public static boolean setCancelPending(AttentionPresenter attentionPresenter,boolean b){
        return attentionPresenter.cancelPending = b;
    }

    public static Handler getMainHandler(AttentionPresenter attentionPresenter){
        return attentionPresenter.mainHandler;
    }

}
