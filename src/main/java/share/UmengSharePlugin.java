/*
 * Bridges the "flutter_umeng" method channel to the Umeng SDK for setup, sharing images and web
 * links to WeChat or QQ, and QQ or WeChat login. Attaching to the engine creates the channel and
 * keeps the application context, which preInit and initUmeng use. Attaching to an activity keeps
 * it and registers for activity results. Share and login calls use that activity. Those results
 * are forwarded to UMShareAPI so the SDK can finish the flow and call the listeners, which answer
 * the pending Flutter result.
 */
package share;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import com.tencent.tauth.Tencent;

public final class UmengSharePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, PluginRegistry.ActivityResultListener {
   /**
    * Created in onAttachedToEngine. It must exist before onDetachedFromEngine, which throws
    * otherwise.
    */
   public MethodChannel channel;
   /**
    * Null between a detach and the next attach. Share and login calls pass it to the SDK as it is.
    */
   public Activity activity;
   public Context applicationContext;

   @Override
   public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      // Hands every activity result to the SDK so the share and login listeners can fire. It
      // returns true whatever the request code.
      UMShareAPI api = UMShareAPI.get(this.activity);
      api.onActivityResult(requestCode, resultCode, data);
      return true;
   }

   @Override
   public void onAttachedToActivity(ActivityPluginBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.activity = binding.getActivity();
      binding.addActivityResultListener(this);
   }

   @Override
   public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
      Intrinsics.checkNotNullParameter(flutterPluginBinding, "flutterPluginBinding");
      // The channel name has to match the one used on the Dart side.
      this.channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_umeng");
      MethodChannel methodChannel = this.channel;
      methodChannel.setMethodCallHandler(this);
      Context context = flutterPluginBinding.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
      this.applicationContext = context;
   }

   @Override
   public void onDetachedFromActivity() {
      this.activity = null;
   }

   @Override
   public void onDetachedFromActivityForConfigChanges() {
      this.activity = null;
   }

   @Override
   public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      MethodChannel methodChannel = this.channel;
      // Same as a Kotlin lateinit check: this throws if the engine was never attached.
      if (methodChannel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("channel");
         methodChannel = null;
      }

      // Removing the handler stops Dart calls from reaching this plugin.
      methodChannel.setMethodCallHandler(null);
   }

   @Override
   public void onMethodCall(MethodCall call, MethodChannel.Result result) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(result, "result");
      String method = call.method;
      // A null method name skips the switch and ends in notImplemented.
      if (method != null) {
         switch (method) {
            case "shareImage": {
               Integer channel = (Integer)call.argument("channel");
               SHARE_MEDIA shareMedia;

               // The null checks come before each comparison because comparing a null Integer
               // would unbox it and throw. Mapping: 0 WeChat, 1 WEIXIN_CIRCLE, 2 QQ, 3 QZONE.
               // Example: 4 or a missing value leaves shareMedia null.
               if (channel != null && channel == 0) {
                  shareMedia = SHARE_MEDIA.WEIXIN;
               } else if (channel != null && channel == 1) {
                  shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
               } else if (channel != null && channel == 2) {
                  shareMedia = SHARE_MEDIA.QQ;
               } else if (channel != null && channel == 3) {
                  shareMedia = SHARE_MEDIA.QZONE;
               } else {
                  shareMedia = null;
               }

               if (shareMedia == null) {
                  // An unknown channel is answered at once with code "-1", and no share starts.
                  result.error("-1", "分享渠道错误", (Object) null);
                  return;
               }

               // The bytes are not checked here before the SDK image is built.
               byte[] imageData = (byte[])call.argument("imageData");
               UMImage image = new UMImage(this.activity, imageData);
               ShareAction shareAction = new ShareAction(this.activity);
               // The result is not answered here. ShareImageListener answers it when the SDK
               // reports back.
               shareAction.setPlatform(shareMedia).withMedia(image).setCallback(new ShareImageListener(result)).share();
               return;
            }
            case "loginByQQ": {
               System.out.println("loginByQQ called");
               UMShareConfig shareConfig = new UMShareConfig();
               // Only the QQ login sets this flag, asking the SDK to run authorization when it
               // fetches user info. The WeChat login keeps the default config.
               shareConfig.isNeedAuthOnGetUserInfo(true);
               UMShareAPI shareAPI = UMShareAPI.get(this.activity);
               shareAPI.setShareConfig(shareConfig);
               // Answered later by QqAuthListener with the user data map or an error.
               shareAPI.getPlatformInfo(this.activity, SHARE_MEDIA.QQ, new QqAuthListener(result));
               return;
            }
            case "shareUrl": {
               Integer channel = (Integer)call.argument("channel");
               SHARE_MEDIA shareMedia;

               // The labelled block does the same mapping as shareImage. Each match breaks out
               // with its platform, and falling through to the end means no match.
               resolveMedia: {
                  if (channel != null) {
                     if (channel == 0) {
                        shareMedia = SHARE_MEDIA.WEIXIN;
                        break resolveMedia;
                     }
                  }

                  if (channel != null) {
                     if (channel == 1) {
                        shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break resolveMedia;
                     }
                  }

                  if (channel != null) {
                     if (channel == 2) {
                        shareMedia = SHARE_MEDIA.QQ;
                        break resolveMedia;
                     }
                  }

                  if (channel != null) {
                     if (channel == 3) {
                        shareMedia = SHARE_MEDIA.QZONE;
                        break resolveMedia;
                     }
                  }

                  shareMedia = null;
               }

               if (shareMedia == null) {
                  result.error("-1", "分享渠道错误", (Object) null);
                  return;
               }

               // The link, title and description are passed on without checks.
               String url = (String)call.argument("url");
               UMWeb umWeb = new UMWeb(url);
               umWeb.setTitle((String)call.argument("title"));
               umWeb.setDescription((String)call.argument("description"));
               String imageUrl = (String)call.argument("imageUrl");
               // A thumbnail is attached only when imageUrl is given. Otherwise the link is shared
               // without one.
               if (imageUrl != null) {
                  umWeb.setThumb(new UMImage(this.activity, imageUrl));
               }
               ShareAction shareAction = new ShareAction(this.activity);
               shareAction.setPlatform(shareMedia).withMedia(umWeb).setCallback(new ShareUrlListener(result)).share();
               return;
            }
            case "preInit": {
               String appKey = (String)call.argument("appKey");
               String channel = (String)call.argument("channel");
               // Both values are required. If either is missing the call gets error "-1" and the
               // SDK is not touched.
               if (appKey != null && channel != null) {
                  Context context = this.applicationContext;
                  if (context == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                  }

                  UMConfigure.preInit(context, appKey, channel);
                  // Replies 0 once preInit has been called.
                  result.success(Integer.valueOf(0));
                  return;
               }

               result.error("-1", "appKey or channel is Null", (Object) null);
               return;
            }
            case "initUmeng": {
               String appKey = (String)call.argument("appKey");
               String channel = (String)call.argument("channel");
               String wechatAppId = (String)call.argument("wechatAppId");
               String qqAppId = (String)call.argument("qqAppId");
               String wechatAppSecret = (String)call.argument("wechatAppSecret");
               // Platform credentials come straight from the arguments, and null values are passed
               // on unchecked.
               PlatformConfig.setWeixin(wechatAppId, wechatAppSecret);
               // The same fixed FileProvider authority is given to both the WeChat and QQ SDKs for
               // file sharing.
               PlatformConfig.setWXFileProvider("com.sohu.mobile.fileprovider");
               PlatformConfig.setQQZone(qqAppId, (String)call.argument("qqAppSecret"));
               PlatformConfig.setQQFileProvider("com.sohu.mobile.fileprovider");

               // Tells the Tencent SDK that permission has been granted before any QQ call is
               // made.
               Tencent.setIsPermissionGranted(true);

               Context shareContext = this.applicationContext;
               if (shareContext == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                  shareContext = null;
               }

               // Called only to set up the shared UMShareAPI with the application context. The
               // returned instance is not used.
               UMShareAPI.get(shareContext);

               Context scenarioContext = this.applicationContext;
               if (scenarioContext == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                  scenarioContext = null;
               }

               MobclickAgent.setScenarioType(scenarioContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
               UMConfigure.setLogEnabled(false);

               Context initContext = this.applicationContext;
               if (initContext == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                  initContext = null;
               }

               // Passes 1 as the device type argument and null as the push secret. appKey and
               // channel are not checked here, unlike in preInit.
               UMConfigure.init(initContext, appKey, channel, 1, (String)null);

               Context policyContext = this.applicationContext;
               if (policyContext == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
               }

               // The policy grant is reported as true every time. The call then replies 0 whatever
               // the SDK setup did.
               UMConfigure.submitPolicyGrantResult(policyContext, true);
               result.success(Integer.valueOf(0));
               return;
            }
            case "loginByWechat": {
               // A default config, without the authorization flag the QQ login sets.
               UMShareConfig shareConfig = new UMShareConfig();
               UMShareAPI shareAPI = UMShareAPI.get(this.activity);
               shareAPI.setShareConfig(shareConfig);
               // Answered later by WechatAuthListener.
               shareAPI.getPlatformInfo(this.activity, SHARE_MEDIA.WEIXIN, new WechatAuthListener(result));
               return;
            }
            default:
               break;
         }
      }

      // Reached for a null method or any name the switch does not handle.
      result.notImplemented();
   }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The new activity replaces the one dropped in onDetachedFromActivityForConfigChanges. The
        // result listener is added to the new binding here.
        this.activity = binding.getActivity();
        binding.addActivityResultListener(this);
    }
}
