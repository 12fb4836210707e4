/*
 * Calls channel_mptc_channel on FlutterBoost's engine through DartCall and checks the replies that
 * come back from the action router. TestGroup registers two services in default_group: PingService
 * answers with result 5 and a pong extra, and IdsService answers with result 5 and an int array.
 * FlutterModule.init runs only if the engine does not yet exist, so an engine made earlier in the
 * process is reused. Invoke replies arrive after the router runs, so those tests poll the main
 * looper until the DartCall is answered.
 */
package com.telvira.common.mptc_common

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.idlefish.flutterboost.FlutterBoost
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Dart reaches native routes over channel_mptc_channel of the engine FlutterModule sets up. */
@RunWith(RobolectricTestRunner::class)
class MptcCommonPluginTest {

    class PingService : AbsService() {
        override fun serve(context: Context?) {
            // 5 is passed as the result code; the expected reply shows it under the state key
            // beside the Intent's extras.
            Actions.setResult(this, 5, Intent().putExtra("pong", "ok"))
        }
    }

    class IdsService : AbsService() {
        override fun serve(context: Context?) {
            // An int array extra, which the second test expects to reach Dart as a list of Longs 3
            // and 4.
            Actions.setResult(this, 5, Intent().putExtra("ids", intArrayOf(3, 4)))
        }
    }

    class TestGroup : IActionGroup {
        override fun loadInto(atlas: MutableMap<String, ActionMeta>) {
            atlas[PATH] = ActionMeta.build(ActionMeta.Type.SERVICE, PingService::class.java, PATH, "default_group")
            atlas[IDS_PATH] = ActionMeta.build(ActionMeta.Type.SERVICE, IdsService::class.java, IDS_PATH, "default_group")
        }
    }

    @Before
    fun setUp() {
        Actions.init(RuntimeEnvironment.getApplication())
        Warehouse.groupsIndex.getOrPut("default_group") { ArrayList() }.add(TestGroup::class.java)
        if (FlutterBoost.instance().engine == null) {
            FlutterModule.init(RuntimeEnvironment.getApplication(), AndroidEndActivity::class.java)
        }
    }

    @Test
    fun nativeActionIsCheckedAndInvokedThroughTheRouter() {
        // Checks are asserted without polling: true for the registered PATH, false for a path no
        // group registers.
        assertEquals(true, call("native_action_check", mapOf("action" to PATH)).value)
        assertEquals(false, call("native_action_check", mapOf("action" to "sohu://com.sohu.mobile/test/none")).value)

        val reply = call("native_action_invoke", mapOf("action" to PATH, "params" to mapOf("id" to "1")))
        // Up to 100 rounds of 20 ms with the main looper idled, ending as soon as any reply
        // arrives.
        for (i in 0 until 100) {
            if (reply.answered) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("no reply", reply.answered)
        // PingService's result code 5 comes back as state, in the same map as the pong extra.
        assertEquals(mapOf("state" to 5, "pong" to "ok"), reply.value)
    }

    @Test
    fun anIntArrayInTheActionsResultReachesDartAsAList() {
        val reply = call("native_action_invoke", mapOf("action" to IDS_PATH, "params" to mapOf("id" to "1")))
        for (i in 0 until 100) {
            if (reply.answered) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("no reply", reply.answered)
        // The ints arrive as Longs, so listOf(3L, 4L) is expected rather than listOf(3, 4).
        assertEquals(mapOf("state" to 5, "ids" to listOf(3L, 4L)), reply.value)
    }

    @Test
    fun nullActionGetsTheErrorReply() {
        // With no action key the call fails, and the text is carried in the error code rather than
        // the message.
        assertEquals("action can not be null", call("native_action_invoke", mapOf("params" to mapOf("id" to "1"))).errorCode)
    }

    /**
     * Sends from the Dart side of the shared FlutterBoost engine; the returned DartCall fills in
     * once a reply comes.
     */
    private fun call(method: String, args: Map<String, Any>) =
        DartCall.invoke(FlutterBoost.instance().engine, "channel_mptc_channel", method, args)

    companion object {
        const val PATH = "sohu://com.sohu.mobile/test/ping"
        const val IDS_PATH = "sohu://com.sohu.mobile/test/ids"
    }
}
