/*
 * Creates one BaiduNativeAdView per Flutter platform view. It reads adId and theme from creation
 * arguments decoded by the standard message codec and gives every view the same messenger.
 */
package dravarix;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public final class BaiduNativeAdViewFactory extends PlatformViewFactory {
    public final BinaryMessenger messenger;

    public BaiduNativeAdViewFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // Non-map arguments and missing or non-string values fall back to defaults: adId becomes
        // the empty string and theme becomes light, so bad params do not throw here.
        Map<?, ?> creationParams = args instanceof Map ? (Map<?, ?>) args : null;
        Object rawAdId = creationParams != null ? creationParams.get("adId") : null;
        String adId = rawAdId instanceof String ? (String) rawAdId : "";
        Object rawTheme = creationParams != null ? creationParams.get("theme") : null;
        String theme = rawTheme instanceof String ? (String) rawTheme : "light";
        return new BaiduNativeAdView(context, messenger, adId, theme);
    }
}
