/*
 * Seeds the preferences a native login leaves behind, a stored user JSON and a privacy consent
 * flag, then calls migrateUser on flutter_native_migration twice. The first reply should map the
 * stored user into a user map with userType 1 and report login and privacy state in a settings
 * map. The second reply should be null, so the hand-over happens only once.
 */
package pelvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.DartCall;
import com.live.common.CommonApplication;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PelvaTecPluginTest {
    @Test
    public void migrateUserHandsTheNativeLoginToFlutterOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // commit rather than apply, so the values are written before the plugin reads them.
        context.getSharedPreferences("sohu_mobile_data", Context.MODE_PRIVATE).edit()
                .putString("sohu_login_open_user_info", "{\"userId\":\"u1\",\"nickname\":\"Ann\",\"passport\":\"p@x\"}")
                .putBoolean("agree_privacy", true)
                .commit();
        FlutterEngine engine = new FlutterEngine(context, null, false);
        engine.getPlugins().add(new PelvaTecPlugin());

        Map<?, ?> result = (Map<?, ?>) DartCall.invoke(engine, "flutter_native_migration", "migrateUser", null).value;

        Map<?, ?> user = (Map<?, ?>) result.get("user");
        assertEquals("u1", user.get("userId"));
        assertEquals("p@x", user.get("passport"));
        // userType is not in the stored JSON; the test expects the migration to add it as 1.
        assertEquals(1, user.get("userType"));
        Map<?, ?> settings = (Map<?, ?>) result.get("settings");
        assertEquals(true, settings.get("kUserIsLogind"));
        assertEquals(true, settings.get("kPrivacyAgreement"));
        // A second call on the same engine and preferences gets null, so the user is not handed
        // over again.
        assertNull(DartCall.invoke(engine, "flutter_native_migration", "migrateUser", null).value);
    }
}
