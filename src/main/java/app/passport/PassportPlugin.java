/*
 * Flutter plugin that connects the "flutter_passport" method channel to the Passport SDK
 * singleton. onAttachedToEngine creates the channel and stores the application context, which
 * every SDK call receives. The activity field is kept up to date through the activity lifecycle,
 * but no dispatch branch reads it. onMethodCall switches on the method name and unwraps the
 * arguments, often turning a missing value into an empty string. Each branch then either replies
 * at once or passes the Result to a per-call callback object that replies when the SDK answers.
 */
package app.passport;

import android.app.Activity;
import android.content.Context;

import com.sohu.passport.exception.GidException;
import com.sohu.passport.sdk.PassportSDKUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Random;

/**
 * PassportPlugin - Passport 账号登录 Flutter 插件
 */
public final class PassportPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    /**
     * Set in onAttachedToEngine. onDetachedFromEngine only clears its handler and keeps the field.
     */
    public MethodChannel channel;
    /**
     * Passed to every SDK call. Because it is the application context, it is unaffected by
     * activity changes.
     */
    public Context applicationContext;
    /**
     * Null between a detach and the next attach, including across configuration changes.
     */
    public Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_passport");
        channel.setMethodCallHandler(this);
        applicationContext = flutterPluginBinding.getApplicationContext();
    }



    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Unregistering the handler stops further channel calls from reaching this plugin.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Switching on a null String would throw NullPointerException, so a null name is rejected
        // before the switch.
        String method = call.method;
        if (method == null) {
            result.notImplemented();
            return;
        }
        switch (method) {
            case "getH5Cookies": {
                String passport = call.argument("passport");
                String appSessionToken = call.argument("appSessionToken");
                // Missing arguments are passed to the SDK as empty strings instead of null.
                // H5CookiesCallback sends the reply later.
                PassportSDKUtil.getInstance().getH5Cookies(applicationContext, passport == null ? "" : passport, appSessionToken == null ? "" : appSessionToken, new H5CookiesCallback(result));
                break;
            }
            case "getSMSCode": {
                // The country code "86" and the purpose "signin" are fixed. mobile, code and
                // cToken are passed as given, so any of them may be null.
                PassportSDKUtil.getInstance().getVCode(applicationContext, "86",call.argument("mobile"),"signin",false,call.argument("code"),call.argument("cToken"), new SmsCodeCallback(result));

                break;
            }
            case "loginByMobile": {
                PassportSDKUtil.getInstance().loginByMobile(applicationContext, "86",call.argument("mobile"), call.argument("code"), new LoginCallback(result));
                break;
            }
            case "loginByCarrier": {
                // loginByCarrier and quickLogin call the same SDK method, but only this branch
                // replies, through QuickLoginCallback.
                PassportSDKUtil.getInstance().loginByMobileQuick(applicationContext, new QuickLoginCallback(result));
                break;
            }
            case "loginByThirdPlatform": {
                String openKey = call.argument("openKey");
                String openId = call.argument("openId");
                String userId = call.argument("userId");
                String platform = call.argument("platform");
                String accessToken = call.argument("accessToken");
                // The null arguments and the fixed "86" fill SDK parameters that this channel does
                // not expose.
                PassportSDKUtil.getInstance().loginByThirdPlatform(applicationContext, openKey == null ? "" : openKey, openId == null ? "" : openId, userId == null ? "" : userId, platform == null ? "" : platform, accessToken == null ? "" : accessToken, null, null, "86", null, null, null, new ThirdPartyLoginCallback(result));
            break;
            }
            case "initPassportSDK": {
                // Only an explicit false selects the non-online environment. For example, if
                // isOnline is absent, equals(null) is false, and negating it gives true (online).
                boolean isOnline = !Boolean.FALSE.equals(call.argument("isOnline"));

                PassportSDKUtil.getInstance().setOnlineEnvironment(applicationContext, isOnline);
                String appId = call.argument("appId");
                String appKey = call.argument("appKey");
                String appVersion = call.argument("appVersion");
                PassportSDKUtil.getInstance().registerAppIdAndKey(applicationContext, appId == null ? "" : appId, appKey == null ? "" : appKey, appVersion == null ? "" : appVersion);
                // Replies true straight away, because neither SDK call here takes a callback or
                // returns a status.
                result.success(true);
                break;
            }
            case "getCarrierInfo":
                // The answer reaches Flutter through CarrierInfoCallback, not as a return value.
                PassportSDKUtil.getInstance().canIUseQuickLoginSync(applicationContext,new CarrierInfoCallback(result));
                break;
            case "getImageVCode":
                // The token is generated here rather than by the SDK. It goes both to the SDK
                // request and to the callback, which returns it alongside the image.
                String cToken = generateRandomId();
                PassportSDKUtil.getInstance().getImageVCode(applicationContext,cToken, new ImageVCodeCallback(result,cToken));
                break;

            case "quickLogin": {
                // No Result is passed on, so this branch never replies on the channel, and
                // NotImplementedQuickCallback throws on either outcome.
                PassportSDKUtil.getInstance().loginByMobileQuick(applicationContext, new NotImplementedQuickCallback());
                break;
            }
            case "getGid": {
                try {
                    // getGid returns its value directly, so the reply is sent in the same call.
                    result.success(PassportSDKUtil.getInstance().getGid(applicationContext));
                } catch (GidException e) {
                    // Thrown on as unchecked, as the handler interface declares no exceptions.
                    throw new IllegalStateException(e);
                }
                break;
            }
            case "getStatusText": {
                Integer status = call.argument("status");
                // A missing status is sent to the SDK as 0.
                result.success(PassportSDKUtil.getInstance().getSuggestTextByStatus(applicationContext, status != null ? status : 0));
                break;
            }
            case "checkImgVCode": {
                // As in getSMSCode, code and cToken go to the SDK as given, possibly null.
                PassportSDKUtil.getInstance().checkImgVCode(applicationContext,call.argument("code"), call.argument("cToken"), new CheckVCodeCallback(result));
                break;
            }
            default:
                // Unknown method names get the channel's standard not-implemented reply.
                result.notImplemented();
        }
    }

    /**
     * Builds a numeric token: the millisecond clock with its first three digits dropped, followed
     * by ten random digits. For example, a clock value of 1234567890123 gives 4567890123, and with
     * the ten random digits the token is twenty digits long. nextInt(9) yields 0 to 8, so the
     * digit 9 never appears in the random part.
     */
    public final String generateRandomId() {
        String timestamp = String.valueOf(System.currentTimeMillis()).substring(3);
        StringBuilder sb = new StringBuilder(timestamp);
        for (int i = 0; i < 10; i++) {
            sb.append(new Random().nextInt(9));
        }
        return sb.toString();
    }
}
