/*
 * Drives the passport SDK steps of login: fetching and checking an image captcha, sending an SMS
 * code, probing quick-login support, completing a login with H5 cookies, and refreshing tokens
 * over HTTP. Image-captcha verification chains into the SMS request, passing the serial number and
 * captcha on as that request's two ids. Results of the SDK callbacks reach listeners through
 * SHMQueuedWork.post rather than being called inline, while refreshToken calls its listener
 * directly from the network callback. Refreshed user info has cached session fields from
 * SHMUFUtils merged in when the user id matches.
 */
package com.sohu.login.utils;

import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.utils.ContextUtils;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.sohu.login.SHMLoginContacts;
import com.sohu.login.bean.SHMLoginBean;
import com.sohu.login.bean.response.SHMRefreshTokenResponse;
import com.sohu.login.open.SHMLoginConfigure;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.core.beans.GetH5CookiesData;
import com.sohu.passport.core.beans.GetImageVCodeData;
import com.sohu.passport.exception.ResultDetailException;
import com.sohu.passport.sdk.CanUseQuickData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class SHMLoginDelegate {

    /**
     * Sends the SMS code; passport and appSessionToken reach sendSmsCode as its phone-captcha id
     * and image-captcha id respectively.
     */
    public static void requestMobileCode(
            String phone,
            String passport,
            String appSessionToken,
            SHMLoginUtils.SHMGetMobileCodeListener listener) {
        sendSmsCode(phone, passport, appSessionToken, listener);
    }

    public static SHMUserInfo fillUserInfo(SHMUserInfo info) {
        return fillCachedSession(info);
    }

    /**
     * Copies passport, appSessionToken and the three cookie fields from the cached user into info,
     * mutating and returning the same instance. Nothing is copied when either object is null, info
     * has no userId, or the ids differ, so a result for another user does not pick up the cached
     * session.
     */
    private static SHMUserInfo fillCachedSession(SHMUserInfo info) {
        SHMUserInfo cached = SHMUFUtils.getUserInfo();
        if (info == null || cached == null) return info;
        if (TextUtils.isEmpty(info.userId)) return info;
        if (!info.userId.equals(cached.userId)) return info;
        info.passport = cached.passport;
        info.appSessionToken = cached.appSessionToken;
        info.ppinf = cached.ppinf;
        info.pprdig = cached.pprdig;
        info.ppsmu = cached.ppsmu;
        return info;
    }

    /**
     * Finishes a login, with each path ending in one notifyComplete call. If the listener,
     * passport or appSessionToken is missing, it completes at once with userInfo as given;
     * otherwise it first asks the SDK for H5 cookies.
     */
    public static void completeLoginWithCookies(
            SHMPlatformMedia media,
            int resultCode,
            SHMUserInfo userInfo,
            SHMAuthorListener listener
    ) {
        if (userInfo == null || listener == null
                || TextUtils.isEmpty(userInfo.passport)
                || TextUtils.isEmpty(userInfo.appSessionToken)) {
            SHMLoginResultUtils.notifyComplete(media, resultCode, userInfo, listener);
            return;
        }
        PassportSDKUtil.getInstance().getH5Cookies(CommonApplication.getContext(),
                userInfo.passport,
                userInfo.appSessionToken,
                new HttpCallBack<GetH5CookiesData>() {
                    @Override
                    public void onSuccess(GetH5CookiesData data) {
                        // Cookies are used only when the response is non-null, successful and
                        // carries data; anything else completes with userInfo as passed in.
                        if (data != null && data.isSuccessful() && data.data != null) {
                            // The cookie fields are written onto the object returned by clone(),
                            // and that object is the one reported.
                            SHMUserInfo info = userInfo.clone();
                            info.ppinf = data.data.ppinf;
                            info.pprdig = data.data.pprdig;
                            info.ppsmu = data.data.ppsmu;
                            SHMLoginResultUtils.notifyComplete(media, resultCode, info, listener);
                        } else {
                            SHMLoginResultUtils.notifyComplete(media, resultCode, userInfo, listener);
                        }
                    }

                    // A failed cookie request still completes the login, just without the cookie
                    // fields set here.
                    @Override
                    public void onFailure(Exception e) {
                        SHMLoginResultUtils.notifyComplete(media, resultCode, userInfo, listener);
                    }
                });
    }

    /**
     * Requests an image captcha under a fresh serial number from generateSerialNumber. The
     * listener gets the decoded image bytes together with that serial number, which
     * verifyImageCaptcha later needs to check the typed answer.
     */
    public static void fetchImageCaptcha(SHMLoginUtils.SHMGetBitmapCodeListener listener) {
        if (listener == null) return;
        // Without an app context no request is made, and a failure is posted instead.
        if (SHMLoginConfigure.getAppContext() == null) {
            SHMQueuedWork.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(new Throwable("SHMLoginConfigure context为null"));
                }
            });
            return;
        }
        // 拉起图形验证码
        String serialNumber = SHMAuxiliaryUtils.generateSerialNumber();
        PassportSDKUtil.getInstance().getImageVCode(SHMLoginConfigure.getAppContext(), serialNumber, new HttpCallBack<GetImageVCodeData>() {
            @Override
            public void onSuccess(GetImageVCodeData data) {
                // A null response posts nothing, so the listener gets no callback in that case.
                if (data != null) {
                    if (data.isSuccessful()) {
                        SHMQueuedWork.post(new Runnable() {
                            @Override
                            public void run() {
                                // The captcha content arrives Base64-encoded and is decoded inside
                                // the posted task.
                                byte[] bytes = Base64.decode(data.data.content, Base64.DEFAULT);
                                listener.onBitmapCode(bytes, serialNumber);
                            }
                        });
                    } else {
                        // For statuses that are not successful, the SDK's getSuggestTextByStatus
                        // turns the status into the message text.
                        String msg = PassportSDKUtil.getInstance().getSuggestTextByStatus(SHMLoginConfigure.getAppContext(), data.getStatus());
                        SHMQueuedWork.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure(new Throwable(msg));
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A null exception gets a fixed message; otherwise only its message text is kept
                // in a new Throwable.
                SHMQueuedWork.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            listener.onFailure(new Throwable(e.getMessage()));
                        } else {
                            listener.onFailure(new Throwable("获取图片校验码失败"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks the typed captcha against serialNumber. On success it goes straight on to
     * requestMobileCode, so the listener's final success or failure comes from the SMS request,
     * not from this check.
     */
    public static void verifyImageCaptcha(String phone, String serialNumber, String captcha, SHMLoginUtils.SHMGetMobileCodeListener listener) {
        PassportSDKUtil.getInstance().checkImgVCode(CommonApplication.getContext(), captcha, serialNumber, new HttpCallBack<DefaultData>() {
            @Override
            public void onSuccess(DefaultData data) {
                if (data != null) {
                    if (data.isSuccessful()) {
                        // 图片验证码校验成功，发送短信
                        requestMobileCode(phone, serialNumber, captcha, listener);
                    } else {
                        // The SDK message lookup needs the app context, so a fixed message is used
                        // when it is missing.
                        if (SHMLoginConfigure.getAppContext() != null) {
                            String msg = PassportSDKUtil.getInstance().getSuggestTextByStatus(SHMLoginConfigure.getAppContext(), data.getStatus());
                            SHMQueuedWork.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure(new Throwable(msg));
                                }
                            });
                        } else {
                            SHMQueuedWork.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure(new Throwable("图片校验码，校验失败"));
                                }
                            });
                        }
                    }
                } else {
                    SHMQueuedWork.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(new Throwable("图片校验码，校验失败"));
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {

                SHMQueuedWork.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            listener.onFailure(new Throwable(e.getMessage()));
                        } else {
                            listener.onFailure(new Throwable("获取图片校验码失败"));
                        }
                    }
                });
            }
        });
    }

    /**
     * 短信验证码发送
     */
    private static void sendSmsCode(String phone, String phoneCaptchaId, String imageCaptchaId, SHMLoginUtils.SHMGetMobileCodeListener listener) {
        // 发送验证码
        PassportSDKUtil.getInstance().getVCode(CommonApplication.getContext(), "86", phone, "signin", false,
                imageCaptchaId, phoneCaptchaId, new HttpCallBack<DefaultData>() {

                    // getVCode receives imageCaptchaId before phoneCaptchaId; on success the
                    // response payload is cast to String and handed to onSuccess.
                    @Override
                    public void onSuccess(DefaultData data) {
                        if (data != null) {
                            if (data.isSuccessful()) {
                                SHMQueuedWork.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess((String) data.data);
                                    }
                                });
                            } else {
                                if (SHMLoginConfigure.getAppContext() != null) {
                                    String msg = PassportSDKUtil.getInstance().getSuggestTextByStatus(SHMLoginConfigure.getAppContext(), data.getStatus());
                                    SHMQueuedWork.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onFailure(new Throwable(msg));
                                        }
                                    });
                                } else {
                                    SHMQueuedWork.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onFailure(new Throwable("获取手机验证码失败"));
                                        }
                                    });
                                }
                            }
                        } else {
                            // A null response is reported as a failure with a fixed message.
                            SHMQueuedWork.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure(new Throwable("获取手机验证码失败"));
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        SHMQueuedWork.post(new Runnable() {
                            @Override
                            public void run() {
                                if (e != null) {
                                    listener.onFailure(new Throwable(e.getMessage()));
                                } else {
                                    listener.onFailure(new Throwable("获取手机验证码失败"));
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Asks the SDK whether quick login can be used and reports the platform and phone number it
     * returns. The null check uses SHMLoginConfigure's context, but the SDK call itself is given
     * ContextUtils.getContext().
     */
    public static void checkQuickLoginAvailable(SHMLoginUtils.SHMCanQuickListener listener) {
        if (listener == null) return;
        if (SHMLoginConfigure.getAppContext() == null) {
            SHMQueuedWork.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(new Throwable("SHMLoginConfigure context为null"));
                }
            });
            return;
        }
        PassportSDKUtil.getInstance().canIUseQuickLogin(ContextUtils.getContext(), new QuickCallBack<CanUseQuickData>() {
            @Override
            public void onFailure(ResultDetailException e) {
                SHMQueuedWork.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            listener.onFailure(new Throwable(e.getMessage()));
                        } else {
                            listener.onFailure(new Throwable("获取系统是否支持快速登录失败"));
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final CanUseQuickData quickData) {
                if (quickData != null) {
                    SHMPlatformMedia type;
                    // 运营商类型映射为快速登录平台
                    switch (quickData.operator) {
                        // Operator codes "00", "01" and "02" map to QUICK_CM, QUICK_CT and
                        // QUICK_CU. Any other code is still reported through onCanQuick as
                        // UNKNOWN, not as a failure.
                        case "00":
                            type = SHMPlatformMedia.QUICK_CM;
                            break;
                        case "01":
                            type = SHMPlatformMedia.QUICK_CT;
                            break;
                        case "02":
                            type = SHMPlatformMedia.QUICK_CU;
                            break;
                        default:
                            type = SHMPlatformMedia.UNKNOWN;
                            break;
                    }
                    final SHMPlatformMedia media = type;
                    SHMQueuedWork.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCanQuick(media, quickData.phone);
                        }
                    });
                } else {
                    // A null result from the SDK is reported as an unknown error.
                    SHMQueuedWork.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(new Throwable("未知错误"));
                        }
                    });
                }
            }
        });
    }
    /**
     * Fetches new tokens with a GET to refresh/token, sending the refresh token as the
     * Authorization header. With a null listener, no request is made.
     */
    public static void refreshToken(LifecycleOwner owner,String refreshToken, SHMLoginUtils.SHMRefreshTokenListener listener){
        if (listener != null){
            NetworkClient.newGet("refresh/token")
                    .withBaseUrl(SHMLoginContacts.getBaseUrl())
                    .addHeader("Authorization",refreshToken)
                    .addParam("appId", "YOUR_APP_ID")
                    .addParam("device", "ANDROID")
                    .execute(owner, SHMRefreshTokenResponse.class, new RequestListener<SHMRefreshTokenResponse>() {
                        @Override
                        public void onSuccess(SHMRefreshTokenResponse response) {
                            // Only success true, code 1 and a non-null data bean count as
                            // refreshed; every other response falls through to the single failure
                            // call below. On success, fillUserInfo restores the cached session
                            // onto the converted info.
                            if (response != null && response.success && response.code == 1){
                                SHMLoginBean bean = response.data;
                                if (bean != null){
                                    SHMUserInfo userInfo = SHMAuxiliaryUtils.toUserInfo(bean);
                                    listener.onRefreshed(fillUserInfo(userInfo));
                                    return;

                                }
                            }
                            listener.onFailure(new Throwable("Token刷新失败"));
                        }

                        @Override
                        public void onFailure(BaseException error) {
                            // Network errors are passed on unchanged, unlike the fixed message
                            // used for a rejected response.
                            listener.onFailure(error);
                        }
                    });
        }
    }
}
