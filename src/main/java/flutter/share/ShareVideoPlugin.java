/*
 * Creates a method channel when attached to the engine and sends its calls to the share library.
 * "register" sets the library up with the caller's app identity and replies later through
 * ShareResultCallback. "shareToVideo" builds a link message and replies at once. Other method
 * names get notImplemented. The application context is set on engine attach. The activity is set
 * and cleared by the activity lifecycle callbacks, so a share passes whatever activity is held at
 * that moment, which is null between a detach and a reattach.
 */
package flutter.share;

import android.app.Activity;
import android.content.Context;

import app.share.ShareLinkMessage;
import app.share.SohuVideoShare;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Bridges the method channel to SohuVideoShare and answers every call with the integer 1 or 0.
 */
public final class ShareVideoPlugin
        implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    public MethodChannel channel;

    public Activity activity;

    public Context applicationContext;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(),
                "flutter_share_sohu_video");
        // The handler is removed again in onDetachedFromEngine.
        channel.setMethodCallHandler(this);
        applicationContext = flutterPluginBinding.getApplicationContext();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "register": {
                String sourceAppId = call.argument("appId");
                String androidAppKey = call.argument("androidAppKey");
                String sourceName = call.argument("sourceName");
                String sourceIcon = call.argument("sourceIcon");
                // No reply is sent here. The library answers later through
                // ShareResultCallback.onResult. Arguments the caller left out arrive as null.
                SohuVideoShare.register(applicationContext, sourceAppId, androidAppKey, sourceName,
                        sourceIcon, new ShareResultCallback(result));
                break;
            }
            case "shareToVideo": {
                Integer shareType = call.argument("shareType");
                // The share type defaults to 1 when the caller omits it.
                if (shareType == null) {
                    shareType = 1;
                }
                String title = call.argument("title");
                String coverUrl = call.argument("coverUrl");
                String url = call.argument("url");
                // The fourth field of the message is always the empty string.
                ShareLinkMessage message = new ShareLinkMessage(title, coverUrl, url, "");
                int ret = SohuVideoShare.shareToVideoClient(activity, shareType, message);
                // Only a return value of 1 maps to 1. Any other value, such as 0 or -1, maps to 0.
                result.success(ret == 1 ? 1 : 0);
                break;
            }
            default: {
                result.notImplemented();
            }
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
    }

    /**
     * The activity is cleared during a configuration change and restored in
     * onReattachedToActivityForConfigChanges.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {
        this.activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        this.activity = null;
    }
}
