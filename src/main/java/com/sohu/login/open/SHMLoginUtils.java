/*
 * Public entry points of the login SDK: each static method forwards directly to SHMLoginDelegate
 * or, for third-party authorization, to the login manager's INSTANCE. The nested listener
 * interfaces carry results back, each with a success method and onFailure. requestBitmapCode
 * yields the captchaId that requestMobileCode then sends, together with the phone and the typed
 * code, to get an SMS code.
 */
package com.sohu.login.open;

import androidx.lifecycle.LifecycleOwner;

import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMLoginDelegate;

public class SHMLoginUtils {

    /**
     * Receives the image captcha as raw bytes, plus the id that requestMobileCode needs.
     */
    public interface SHMGetBitmapCodeListener {

        void onBitmapCode(byte[] bitmap, String captchaId);

        void onFailure(Throwable throwable);
    }

    public interface SHMGetMobileCodeListener {

        void onSuccess(String msg);

        void onFailure(Throwable throwable);
    }

    /**
     * onCanQuick reports which platform quick login can use, together with a message.
     */
    public interface SHMCanQuickListener {

        void onCanQuick(SHMPlatformMedia platform, String msg);

        void onFailure(Throwable throwable);
    }

    public interface SHMRefreshTokenListener {

        void onRefreshed(SHMUserInfo userInfo);

        void onFailure(Throwable throwable);
    }

    /**
     * 获取图片验证码，返回图片Bitmap流以及验证码Id
     * <p>
     * <code>
     * public class DemoLogin implements SHMLoginUtils.SHMGetBitmapCodeListener {
     *      SHMLoginUtils.requestBitmapCode(this);
     *
     *      // 成功回调
     *      public void onBitmapCode(byte[] bitmap, String captchaId) {
     *          // 可直接使用byte[]数组构建Bitmap显示
     *       }
     *
     *       // 错误回调
     *       public void onFailure(Throwable throwable) {
     *           // 返回错误信息
     *       }
     * }
     * </code>
     */
    public static void requestBitmapCode(SHMGetBitmapCodeListener listener) {
        SHMLoginDelegate.fetchImageCaptcha(listener);
    }

    /**
     * 申请发送短信验证码，需要先确保图片验证码检验通过
     */
    public static void requestMobileCode(String captchaId, String phone, String captchaCode, SHMGetMobileCodeListener listener) {
        SHMLoginDelegate.verifyImageCaptcha(phone, captchaId, captchaCode, listener);
    }

    /**
     * 检查是否可以快捷登录
     */
    public static void checkCanQuick(SHMCanQuickListener listener) {
        SHMLoginDelegate.checkQuickLoginAvailable(listener);
    }

    /**
     * 三方登录授权
     */
    public static void authorizeWithPlatform(String accessToken, String uid, BaseActivity context, SHMAuthorListener listener) {
        // Unlike the other entry points, this one takes an already obtained access token and uid
        // and passes them unchanged to the login manager singleton.
        SohuLoginManager.INSTANCE.login(accessToken, uid, context, listener);
    }

    /**
     * 刷新登录Token
     *
     * @param accessToken 登录令牌
     * @param listener    结果监听器
     */
    public static void refreshToken(LifecycleOwner owner, String accessToken, SHMRefreshTokenListener listener) {
        SHMLoginDelegate.refreshToken(owner, accessToken, listener);
    }
}
