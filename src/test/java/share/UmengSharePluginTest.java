/*
 * Calls preInit on flutter_umeng with only an appKey and expects the plugin to refuse it with
 * error code -1 and a message naming appKey or channel.
 */
package share;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.DartCall;

@RunWith(RobolectricTestRunner.class)
public class UmengSharePluginTest {
    @Test
    public void preInitWithoutChannelIsRefused() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication(), null, false);
        engine.getPlugins().add(new UmengSharePlugin());

        // singletonMap supplies appKey alone, so channel is absent from the arguments.
        DartCall call = DartCall.invoke(engine, "flutter_umeng", "preInit", Collections.singletonMap("appKey", "k"));

        assertEquals("-1", call.errorCode);
        assertEquals("appKey or channel is Null", call.errorMessage);
    }
}
