/*
 * Collects page, user, session and scene values through chained setters, builds one JSON object
 * from them, and passes its string form with the caller's callback to CISFeedsModel.getInstance().
 * The setters only store values; the JSON, including any default request id, is built anew on each
 * execute call.
 */
package com.dorbelio.cislibrary.request;

import android.text.TextUtils;

import com.dorbelio.cislibrary.consts.Consts;
import com.dorbelio.cislibrary.model.CISFeedsModel;
import com.dorbelio.cislibrary.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CISRequest implements ICISRequest,IJsonBean{

    private String pvId;//	页面ID
    private String requestId;//		请求Id
    private String userId;//用户Id
    private String sessionId;//	sessionId
    private final int clientType = 2;//client type
    private List<SceneParam> sceneParams;//场景参数


    public CISRequest() {
    }


    @Override
    public void executeArticle(final CISCallBackArticle callback) {
        JSONObject jsonObject = toJson();
        CISFeedsModel.getInstance().requestArticles(jsonObject.toString(), callback);

    }

    @Override
    public void executeOriginal(CISCallBackOriginal callback) {
        JSONObject jsonObject = toJson();
        CISFeedsModel.getInstance().requestOriginal(jsonObject.toString(), callback);

    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Computed on every call but used only when requestId is null or empty; for example,
            // appKey "abc" at 1234 ms gives "abc_1234".
            String defaultRequestId = Consts.appKey + "_" + System.currentTimeMillis();
            jsonObject.put("clientType", clientType);
            jsonObject.put("pvId", VerifyUtils.orEmpty(pvId));
            jsonObject.put("requestId", TextUtils.isEmpty(requestId) ? defaultRequestId : requestId);
            // org.json removes the key when the value is null, so an unset userId or sessionId is
            // left out of the output rather than sent as null.
            jsonObject.put("userId", userId);
            jsonObject.put("SUV", Consts.appKey);
            jsonObject.put("sessionId", sessionId);
            // The sceneParam key appears only when at least one scene was added; null entries are
            // skipped, so a list of only nulls yields an empty array.
            if (sceneParams!=null&&sceneParams.size()>0){
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < sceneParams.size(); i++) {
                    SceneParam sceneParam = sceneParams.get(i);
                    if (sceneParam!=null){
                        jsonArray.put(sceneParam.toJson());
                    }
                }
                jsonObject.put("sceneParam", jsonArray);
            }
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Returning from finally discards any exception, so a JSONException yields the fields
            // put so far instead of failing the call.
            return jsonObject;
        }
    }

    @Override
    public CISRequest addParams(SceneParam sceneParam) {
        // The list is created on the first call even when the argument is null, which is then
        // ignored; toJson treats that empty list like no list.
        if (sceneParams ==null){
            sceneParams = new ArrayList<>();
        }
        if (sceneParam!=null){
            sceneParams.add(sceneParam);
        }
        return this;
    }

    @Override
    public CISRequest pvId(String pvId) {
        this.pvId = pvId;
        return this;
    }

    @Override
    public CISRequest requestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    @Override
    public CISRequest sessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    @Override
    public CISRequest userId(String userId) {
        this.userId = userId;
        return this;
    }
}
