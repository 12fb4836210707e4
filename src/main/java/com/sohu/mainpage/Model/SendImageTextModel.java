/*
 * Publishes an image-and-text post through two requests. publishSign asks the server for an upload
 * signature; on success it informs the presenter and starts SendImageService with that signature.
 * publishEssay posts the text saved in preferences together with the uploaded image records.
 * publishEssay's results and both logged-out cases are posted on EventBus as a
 * SendImageStateMessage and saved as the publish state, with 4 for success and 5 for failure. Both
 * requests reuse the query string built once in the constructor.
 */
package com.sohu.mainpage.Model;

import android.content.Intent;

import com.core.network.newer.net.NetworkClient;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.model.RequestParams;
import com.core.network.newer.request.BaseRequest;
import com.google.gson.JsonParser;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.core.utils.LogPrintUtils;
import com.core.utils.ToastUtil;
import com.live.common.CommonApplication;
import com.live.common.basemodule.BaseModel;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.mainpage.PublishSign;
import com.live.common.bean.mainpage.response.PublishEssayResponse;
import com.live.common.bean.mainpage.response.PublishSignResponse;
import com.live.common.bean.ugc.UploadImageResponse;
import com.live.common.bean.user.User;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.RequestParamUtils;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.util.UserInfoUtils;
import com.sohu.mainpage.contract.SendImageTextContract;
import com.sohu.mainpage.service.SendImageService;
import com.sohu.mainpage.service.SendImageStateMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendImageTextModel extends BaseModel {

    /**
     * Holds the common parameters plus pvId as a "key=value&..." query string, which is appended
     * to both request URLs of this model.
     */
    private String baseParam;

    public SendImageTextModel(String pvId) {
        PV_ID = pvId;

        // The map is a LinkedHashMap, so the pairs keep insertion order: common parameters first,
        // pvId last.
        RequestParams requestParams = RequestParamUtils.buildCommonParams();
        LinkedHashMap<String, String> map = requestParams.paramsMap;
        map.put("pvId", PV_ID);
        Set<Map.Entry<String, String>> entrys = map.entrySet();
        baseParam = "";

        for(Map.Entry<String, String> entry: entrys) {
            baseParam += "&" + entry.getKey() +"=";
            baseParam += entry.getValue();
        }
        // pvId is always added, so the string starts with "&". Dropping that one character leaves
        // something like "suv=a&os=android&...&pvId=p".
        baseParam = baseParam.substring(1);
    }

    public void publishEssay(final ArrayList<UploadImageResponse> uploadImagelist){
        // A logged-out user gets an immediate failure (state 5) and no request is sent. onlyText
        // is true when no image list was passed.
        if (!SHMUserInfoUtils.isLogin()) {
            SendImageStateMessage model = new SendImageStateMessage();
            model.state = 5;
            model.onlyText = uploadImagelist == null? true:false;
            EventBus.getDefault().post(model);

            SharePreferenceUtil.savePublishState(model.state);
            return;
        }

        JSONArray array = new JSONArray();

        // A null list sends an empty images array, which gives a text-only post. An image whose
        // fields fail to go into JSON is left out, and the rest are still sent.
        if(uploadImagelist != null) {
            for (UploadImageResponse responseModel : uploadImagelist) {
                JSONObject object = new JSONObject();
                try {
                    object.put("url", responseModel.url);
                    object.put("type", responseModel.type);
                    object.put("width", responseModel.width);
                    object.put("height", responseModel.height);
                    object.put("size", responseModel.size);
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        User currentUser = UserInfoUtils.loadUser();



        // The body carries the token, the user ids, the passport and the content saved in
        // preferences. pvId goes in both the query string and the body.
        BaseRequest request = NetworkClient.newPost("publish/essay/v1?" + baseParam)
                .withBaseUrl(NetworkConsts.BASE_URL)
                .addParam("token", SHMUserInfoUtils.getAccessToken())
                .addParam("userId", currentUser.getUserId())
                .addParam("passport", currentUser.ssoAccount)
                .addParam("content", SharePreferenceUtil.getPublishContent());

        // accountId and images are added as objects. images is the JSON array re-parsed into a
        // Gson tree, e.g. [{"url":...,"type":...,"width":...,"height":...,"size":...}].
        BaseRequest request2 = request.addObjectParam("accountId",currentUser.sohuAccount.accountId);
        BaseRequest request3 = request2.addParam("pvId",PV_ID);
        request3.addObjectParam("images", JsonParser.parseString(array.toString()))
                .execute(ProcessLifecycleOwner.get(), PublishEssayResponse.class, new RequestListener<PublishEssayResponse>() {
            @Override
            public void onSuccess(PublishEssayResponse publishEssayResponse) {
                // Only a non-null response with code 0 counts as published. Any other code is
                // handled like a network failure.
                if(publishEssayResponse != null && publishEssayResponse.code == 0){
                    //发帖成功
                    SendImageStateMessage model = new SendImageStateMessage();
                    model.state = 4;
                    model.onlyText = uploadImagelist == null? true:false;
                    EventBus.getDefault().post(model);

                    // The saved draft text and images are cleared only on success, so after a
                    // failure they remain for a retry.
                    SharePreferenceUtil.savePublishContent("");
                    SharePreferenceUtil.savePublishImages("");
                    SharePreferenceUtil.savePublishState(model.state);
                }else{
                    //发帖失败
                    SendImageStateMessage model = new SendImageStateMessage();
                    model.state = 5;
                    model.onlyText = uploadImagelist == null? true:false;
                    EventBus.getDefault().post(model);

                    SharePreferenceUtil.savePublishState(model.state);
                }
            }

            @Override
            public void onFailure(BaseException e) {
                //发帖失败
                SendImageStateMessage model = new SendImageStateMessage();
                model.state = 5;
                model.onlyText = uploadImagelist == null? true:false;
                EventBus.getDefault().post(model);

                SharePreferenceUtil.savePublishState(model.state);
            }
        });
    }



    /**
     * 请求发帖签名接口
     */
    public void publishSign(final SendImageTextContract.ISendImageTextPresenter presenter) {
        // Logged-out handling matches publishEssay, except that onlyText is always false here.
        if (!SHMUserInfoUtils.isLogin()) {
            //用户没有登陆，发布图文失败
            SendImageStateMessage model = new SendImageStateMessage();
            model.state = 5;
            model.onlyText = false;
            EventBus.getDefault().post(model);

            SharePreferenceUtil.savePublishState(model.state);
            return;
        }



        // Unlike publishEssay, the user id here comes from the login utility rather than from the
        // loaded User.
        BaseRequest request = NetworkClient.newPostAlt("publish/sign?" + baseParam)
                .withBaseUrl(NetworkConsts.BASE_URL)
                .addParam("token", SHMUserInfoUtils.getAccessToken())
                .addParam("userId", SHMUserInfoUtils.getUserId())
                .addParam("pvId", PV_ID);
        
        request.execute(ProcessLifecycleOwner.get(), PublishSignResponse.class, new RequestListener<PublishSignResponse>() {
            @Override
            public void onSuccess(PublishSignResponse albumResponse) {
                // Runs before the null check; a null response is logged as "null".
                LogPrintUtils.logInfo(String.valueOf(albumResponse));
                // A response without data is also a failure: the presenter gets a BaseException
                // and a toast is shown.
                if (albumResponse != null && albumResponse.data != null) {
                    //获取签名结果成功，开始上传图片
                    PublishSign data = albumResponse.data;
                    if(presenter != null){
                        // The presenter is told first. Then SendImageService is started, with the
                        // signature and pvId as extras, to upload the images.
                        presenter.publishSignSucceeded(data);
                    }
                    Intent startIntent = new Intent(CommonApplication.getContext(), SendImageService.class);
                    startIntent.putExtra("publish_sign",albumResponse.data);
                    startIntent.putExtra("pvId",PV_ID);
                    CommonApplication.getContext().startService(startIntent);
                } else {
                    if(presenter != null){
                        presenter.publishSignFailed(new BaseException("albumResponse != null && albumResponse.data != null"));
                    }
                    ToastUtil.show("发布失败");
                }
            }

            @Override
            public void onFailure(BaseException e) {
                // Both the presenter callback and the toast are skipped when no presenter was
                // passed.
                if(presenter != null){
                    presenter.publishSignFailed(e);
                    ToastUtil.show("发布失败");
                }
            }
        });
    }
}
