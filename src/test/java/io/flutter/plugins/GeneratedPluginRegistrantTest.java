package io.flutter.plugins;

import static org.junit.Assert.assertTrue;

import com.idlefish.flutterboost.FlutterBoost;
import com.telvira.common.mptc_common.AndroidEndActivity;
import com.telvira.common.mptc_common.FlutterModule;
import com.telvira.common.mptc_common.MptcCommonPlugin;
import com.telvira.spotlight.flutter_spot_light.FlutterSpotLightPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.plugins.PluginRegistry;

/** FlutterModule's engine gets every plugin the tree holds through the registrant. */
@RunWith(RobolectricTestRunner.class)
public class GeneratedPluginRegistrantTest {
    @Test
    public void flutterModuleEngineHasEveryPlugin() {
        if (FlutterBoost.instance().getEngine() == null) {
            FlutterModule.INSTANCE.init(RuntimeEnvironment.getApplication(), AndroidEndActivity.class);
        }
        PluginRegistry plugins = FlutterBoost.instance().getEngine().getPlugins();
        assertTrue(plugins.has(MptcCommonPlugin.class));
        assertTrue(plugins.has(FlutterSpotLightPlugin.class));
        assertTrue(plugins.has(app.passport.PassportPlugin.class));
        assertTrue(plugins.has(share.UmengSharePlugin.class));
        assertTrue(plugins.has(push.PushPlugin.class));
        assertTrue(plugins.has(flutter.share.ShareVideoPlugin.class));
        assertTrue(plugins.has(dravarix.DravaRixPlugin.class));
        assertTrue(plugins.has(pelvatec.PelvaTecPlugin.class));
    }
}
