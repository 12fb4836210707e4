/*
 * Settings-screen presenter. logout notifies the view, then clears WebView storage and the saved
 * video state. bindPhone, for a logged-in user, asks the user model for the bound phone number,
 * shows it on the view and records in phoneBound whether one exists. cancelAccount reads that flag
 * to either show a toast or open the phone-binding route, so it reflects only the last successful
 * bindPhone check.
 */
package com.sohu.usercenter.presenter;

import android.text.TextUtils;
import android.webkit.WebStorage;

import androidx.appcompat.app.AppCompatActivity;

import com.core.network.callback.RequestListener;
import com.core.utils.ToastUtil;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.SharePreferenceUtil;
import com.sohu.action_core.Actions;
import com.sohu.login.bean.response.SHMCheckPhoneResponse;
import com.sohu.login.model.ISHMUserCommonModel;
import com.sohu.login.model.SHMUserCommonModel;
import com.sohu.usercenter.contract.SettingsContract;
import com.sohu.usercenter.model.LoginModel;

public class SettingPresenter implements SettingsContract.ISettingsPresenter {
  
  /**
   * Stays false until a successful check returns a non-empty number; failed or unsuccessful checks
   * leave it as it was.
   */
  private boolean phoneBound = false;
  private SettingsContract.ISettingsView view;
  private LoginModel loginModel;
  private AppCompatActivity activity;
  private ISHMUserCommonModel userCommonModel;


  public SettingPresenter(SettingsContract.ISettingsView loginView,
      AppCompatActivity activity) {
    this.view = loginView;
    this.loginModel = new LoginModel();
    this.userCommonModel = new SHMUserCommonModel();
    this.activity = activity;
    // The login model is given the UIS endpoint constant at construction.
    loginModel.setToken(NetworkConsts.UIS_URL);

  }

  @Override
  public void logout() {
    // The view is told first; storage and video state are cleared afterwards.
    view.logoutSucceeded();
    //删除缓存
    WebStorage.getInstance().deleteAllData();
    SharePreferenceUtil.saveVideoState(3);
    SharePreferenceUtil.saveVideoInfo("");
  }

  @Override
  public void bindPhone(){
    if (!SHMUserInfoUtils.isLogin()){
      return;
    }
    userCommonModel.checkPhone(activity, SHMUserInfoUtils.getAccessToken(),
        new RequestListener<SHMCheckPhoneResponse>() {
          @Override
          public void onSuccess(SHMCheckPhoneResponse data) {
            // success is a boxed Boolean, so it is null-checked before unboxing.
            if (data != null && data.success != null && data.success){
              view.updatePhone(data.data);
              phoneBound = !TextUtils.isEmpty(data.data);
            }
          }
        });
  }

  @Override
  public void cancelAccount(){
    if (!SHMUserInfoUtils.isLogin()){
      return;
    }
    if (phoneBound){
      ToastUtil.showToast("手机号已经绑定");
    }else {
     // With no bound phone, this routes to the bind-phone page using the activity as context.
     Actions.build("sohu://com.sohu.mobile/user/bind_phone").withContext(activity).navigationWithoutResult();
    }
  }
}
