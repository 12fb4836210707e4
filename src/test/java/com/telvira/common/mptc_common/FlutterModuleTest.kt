/*
 * Checks the two ways Dart asks FlutterBoost's native router channel to open a page once
 * FlutterModule.init has set up the engine with AndroidEndActivity as its container. A
 * pushNativeRoute call should reach the action router; this shows up when OpenedService,
 * registered under PATH by TestGroup, records its action in the companion's opened field. A
 * pushFlutterRoute call should start AndroidEndActivity with the page URL and unique id as extras,
 * which the test reads from the host activity's shadow. setUp clears opened and registers the
 * group before init, so each test starts with no route seen.
 */
package com.telvira.common.mptc_common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.sohu.action_annotation.ActionMeta
import com.sohu.action_core.Actions
import com.sohu.action_core.Warehouse
import com.sohu.action_core.service.AbsService
import com.sohu.action_core.template.IActionGroup
import io.flutter.plugins.DartCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** FlutterBoost's open-route hooks that FlutterModule installs: native routes go to the router, Flutter routes to a container. */
@RunWith(RobolectricTestRunner::class)
class FlutterModuleTest {

    /**
     * When the router serves this SERVICE action, it stores the action's path so the test can tell
     * which route arrived.
     */
    class OpenedService : AbsService() {
        override fun serve(context: Context?) {
            opened = Actions.getAction(this)
        }
    }

    class TestGroup : IActionGroup {
        override fun loadInto(atlas: MutableMap<String, ActionMeta>) {
            // Maps PATH to OpenedService in default_group, the group that setUp adds this class
            // to.
            atlas[PATH] = ActionMeta.build(ActionMeta.Type.SERVICE, OpenedService::class.java, PATH, "default_group")
        }
    }

    private lateinit var host: Activity

    @Before
    fun setUp() {
        opened = null
        Actions.init(RuntimeEnvironment.getApplication())
        // getOrPut creates the group list on first use; each later setUp adds the class again to
        // the same shared index.
        Warehouse.groupsIndex.getOrPut("default_group") { ArrayList() }.add(TestGroup::class.java)
        FlutterModule.init(RuntimeEnvironment.getApplication(), AndroidEndActivity::class.java)
        host = Robolectric.buildActivity(Activity::class.java).create().resume().get()
    }

    @Test
    fun nativeRouteFromDartOpensThroughTheRouter() {
        DartCall.invoke(FlutterBoost.instance().engine, FlutterBoost.NATIVE_ROUTER_CHANNEL, "pushNativeRoute",
            mapOf("pageName" to PATH, "arguments" to mapOf("id" to "1")))
        // Polls up to 100 times at 20 ms, about two seconds, and idles the main looper each round
        // so posted router work runs.
        for (i in 0 until 100) {
            if (opened != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(PATH, opened)
    }

    @Test
    fun flutterRouteFromDartOpensTheContainer() {
        DartCall.invoke(FlutterBoost.instance().engine, FlutterBoost.NATIVE_ROUTER_CHANNEL, "pushFlutterRoute",
            mapOf("pageName" to "sohu://com.telvira.home/main_page", "arguments" to mapOf("id" to "1"), "uniqueId" to "u1"))

        // The container intent is read from the shadow of the resumed host activity, which is
        // expected to start it.
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(AndroidEndActivity::class.java.name, intent.component!!.className)
        assertEquals("sohu://com.telvira.home/main_page", intent.getStringExtra(FlutterBoostActivity.EXTRA_URL))
        assertEquals("u1", intent.getStringExtra(FlutterBoostActivity.EXTRA_UNIQUE_ID))
    }

    companion object {
        const val PATH = "sohu://com.sohu.mobile/test/opened"
        var opened: String? = null
    }
}
