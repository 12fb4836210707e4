/*
 * Exercises PushPlugin on flutter_jiguang_push over bare FlutterEngines. One test seeds a notice
 * map in jiguang_push_prefs and expects getColdLaunchPushMsg to return it once and null
 * afterwards. The other calls initPush twice and expects the second call to be answered with the
 * same value getRegistrationId returns.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.DartCall;

@RunWith(RobolectricTestRunner.class)
public class PushPluginTest {
    @Test
    public void coldLaunchMessageIsHandedOverOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the message is stored before the plugin is added.
        context.getSharedPreferences("jiguang_push_prefs", Context.MODE_PRIVATE).edit()
                .putString("noticeMapData", "{\"action\":\"sohu://x\"}").commit();
        FlutterEngine engine = new FlutterEngine(context, null, false);
        engine.getPlugins().add(new PushPlugin());

        assertEquals("{\"action\":\"sohu://x\"}", DartCall.invoke(engine, "flutter_jiguang_push", "getColdLaunchPushMsg", null).value);
        // The first read consumes the stored message, so the same call now gets null.
        assertNull(DartCall.invoke(engine, "flutter_jiguang_push", "getColdLaunchPushMsg", null).value);
    }

    @Test
    public void aRepeatedInitPushIsAnsweredWithTheRegistrationId() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication(), null, false);
        engine.getPlugins().add(new PushPlugin());
        // The first initPush reply is not checked; only the repeated call is under test.
        DartCall.invoke(engine, "flutter_jiguang_push", "initPush", null);

        DartCall again = DartCall.invoke(engine, "flutter_jiguang_push", "initPush", null);

        assertTrue("no reply", again.answered);
        // Compared with a live getRegistrationId call rather than a fixed id, because the id is
        // not known in advance.
        assertEquals(DartCall.invoke(engine, "flutter_jiguang_push", "getRegistrationId", null).value, again.value);
    }
}
