/*
 * Adds ShareVideoPlugin to a bare FlutterEngine and calls register on flutter_share_sohu_video
 * with an app id, Android app key and source name, expecting a reply of 1.
 */
package flutter.share;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.DartCall;

@RunWith(RobolectricTestRunner.class)
public class ShareVideoPluginTest {
    @Test
    public void registerAnswersOneThroughTheCallback() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication(), null, false);
        engine.getPlugins().add(new ShareVideoPlugin());
        Map<String, Object> args = new HashMap<>();
        args.put("appId", "app1");
        args.put("androidAppKey", "key1");
        args.put("sourceName", "news");

        DartCall call = DartCall.invoke(engine, "flutter_share_sohu_video", "register", args);

        // value is read straight after invoke, so the reply must arrive synchronously; a call left
        // unanswered would leave it null.
        assertEquals(1, call.value);
    }
}
