/*
 * Sends profile-editing requests. uploadAvatar posts one image file, and refreshToken exchanges a
 * refresh token using a base URL set through setToken. updateUserInfo sends only the profile
 * fields that differ between two user objects. It also records which fields changed as digit codes
 * in a caller-supplied StringBuilder and reports them as an analytics event before executing the
 * request.
 */
package com.sohu.usercenter.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.core.network.newer.request.BaseRequest;
import com.core.network.newer.request.UploadRequest;
import com.sohu.login.bean.response.SHMRefreshTokenResponse;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.login.UpdateUserInfoNew;
import com.live.common.constant.NetworkConsts;
import com.sohu.login.SHMLoginContacts;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.usercenter.bean.UploadAvatarResponse;
import com.sohu.usercenter.bean.VisitUserInfoVO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 更新用户数据的model层
* */
public class UpdateUserModel {
    /**
     * refreshToken uses this as its base URL, so setToken must be called before it.
     */
    private String token;
    public void setToken(String uuid) {
        this.token = uuid;
    }

    /**
     * Sends a single file under the form field "imgFile"; the userId header is read from
     * SHMUserInfoUtils at call time.
     */
    public void uploadAvatar(LifecycleOwner lifecycleOwner,String auth_token, File file, RequestListener<UploadAvatarResponse> responseRequestListener) {
        UploadRequest getRequest = NetworkClient.newUpload("/api/vpd/file/imgUpload?platform=1");
        List<File> files = new ArrayList<>(1);
        List<String> fileNames = new ArrayList<>(1);
        files.add(file);
        fileNames.add("imgFile");
        getRequest.addFiles(files, fileNames, UpdateUserModel::getImageFieldName);
        getRequest.withBaseUrl(NetworkConsts.UIS_URL).addHeader("Authorization", auth_token).addHeader("userId", SHMUserInfoUtils.getUserInfo().userId)
                .addParam("appId", "YOUR_APP_ID").execute(lifecycleOwner,UploadAvatarResponse.class, responseRequestListener);
    }

    public void refreshToken(LifecycleOwner lifecycleOwner,String refreshToken, RequestListener<SHMRefreshTokenResponse> responseRequestListener) {
        NetworkClient.newPostAlt("apiv2/user/auth/refreshToken").withBaseUrl(token)
                .addParam("refreshToken", refreshToken).execute(lifecycleOwner,SHMRefreshTokenResponse.class, responseRequestListener);
    }

    public void updateUserInfo(LifecycleOwner lifecycleOwner,String auth_token, VisitUserInfoVO originUser, VisitUserInfoVO editUser, StringBuilder editBuilder,
                               RequestListener<UpdateUserInfoNew> responseRequestListener) {
        BaseRequest postRequest = NetworkClient.newPost("user/userInfo").withBaseUrl(SHMLoginContacts.getBaseUrl())
                .addHeader("Authorization", auth_token)
                .addParam("appId", "YOUR_APP_ID");
        // Each field is added only when editUser's value is non-null and differs from
        // originUser's, so originUser must be non-null whenever editUser is. Codes are appended in
        // check order: nickname 2, avatar 1, intro 3, gender 4, address 6, birthday 5. Changing
        // nickname and gender appends "24".
        if (editUser != null && editUser.getNickname() != null && !editUser.getNickname().equals(originUser.getNickname())) {
            postRequest.addParam("newNickname", editUser.getNickname());
            editBuilder.append('2');
        }
        if (editUser != null && editUser.getAvatar() != null && !editUser.getAvatar().equals(originUser.getAvatar())) {
            postRequest.addParam("newAvatar", editUser.getAvatar());
            editBuilder.append('1');
        }
        if (editUser != null && editUser.getIntroduction() != null
                && !editUser.getIntroduction().equals(originUser.getIntroduction())) {
            postRequest.addParam("newIntro", editUser.getIntroduction());
            editBuilder.append('3');
        }
        // Unlike the other fields, gender is compared with != and has no null check.
        if (editUser != null && editUser.getGender() != originUser.getGender()) {
            postRequest.addParam("newGender", editUser.getGender());
            editBuilder.append('4');
        }
        if (editUser != null && editUser.getAddress() != null
                && !editUser.getAddress().equals(originUser.getAddress())) {
            postRequest.addParam("newAddress", editUser.getAddress());
            editBuilder.append('6');
        }
        if (editUser != null && editUser.getBirthday() != null && !editUser.getBirthday().equals(originUser.getBirthday())) {
            postRequest.addParam("newBirthday", editUser.getBirthday());
            editBuilder.append('5');
        }
        // editBuilder is appended to, not cleared, so anything already in it ends up in the
        // event's param value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("param", editBuilder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BuryPointBean bean = new BuryPointBean();
        bean.spm = SPMUtils.buildSpm("info", "0", "0");
        // The event fires before the request executes, whatever its outcome; with no changes the
        // request still goes out carrying only appId.
        SHEvent.sendActionEventSimple("9970", bean, jsonObject.toString());
        postRequest.execute(lifecycleOwner,UpdateUserInfoNew.class, responseRequestListener);

    }


    /**
     * 使用默认字段进行kv映射
     */
    private static String getImageFieldName(int index) {
        // Ignores the index, so every file in an upload uses the same field name.
        return "imgFile";
    }

}
