/*
 * Registers the native ad view factory under the view type native_baidu_ad_view when attached to a
 * Flutter engine, passing it the engine's messenger. The method-call and detach hooks do nothing.
 */
package dravarix;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class DravaRixPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory(
                "native_baidu_ad_view",
                new BaiduNativeAdViewFactory(binding.getBinaryMessenger())
        );
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    }
}
