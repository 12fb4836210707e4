/*
 * Adds DravaRixPlugin to a bare FlutterEngine and checks that its native_baidu_ad_view factory
 * builds a BaiduNativeAdView whose header row follows the theme. The row is dark from the creation
 * arguments, then light after a setTheme call on the flutter_baidu_view channel.
 */
package dravarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.DartCall;

@RunWith(RobolectricTestRunner.class)
public class DravaRixPluginTest {
    @Test
    public void registeredFactoryMakesTheAdViewAndSetThemeRecoloursIt() {
        // Built with no Dart VM args and with automatic plugin registration off, so DravaRixPlugin
        // is the only plugin attached.
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication(), null, false);
        engine.getPlugins().add(new DravaRixPlugin());
        Map<String, Object> args = new HashMap<>();
        args.put("adId", "ad1");
        args.put("theme", "dark");

        // 7 is the platform view id; the args carry the ad id and the starting dark theme.
        BaiduNativeAdView view = (BaiduNativeAdView) engine.getPlatformViewRegistry()
                .getFactory("native_baidu_ad_view").create(RuntimeEnvironment.getApplication(), 7, args);
        assertEquals(Color.parseColor("#222327"), ((ColorDrawable) view.headerRow.getBackground()).getColor());

        Map<String, Object> theme = new HashMap<>();
        theme.put("theme", "light");
        DartCall call = DartCall.invoke(engine, "flutter_baidu_view", "setTheme", theme);

        // answered being true right after invoke shows setTheme replied synchronously, before the
        // colour is read.
        assertTrue(call.answered);
        assertEquals(Color.parseColor("#F5F5F5"), ((ColorDrawable) view.headerRow.getBackground()).getColor());
    }
}
