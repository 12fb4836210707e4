/*
 * Tests the router against a small route table. Each test adds TestGroup to "default_group" and
 * builds a route through Actions.build, with a callback that records found, lost, arrival and
 * interrupt events. navigate then waits for the result. The echo service copies its injected extra
 * into the result, so one navigation shows query parsing, injection and result state together.
 */
package com.sohu.action_core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.sohu.action_annotation.ActionMeta
import com.sohu.action_core.callback.InterceptorCallback
import com.sohu.action_core.callback.ProcessCallback
import com.sohu.action_core.implments.InterceptorImpl
import com.sohu.action_core.result.PostResult
import com.sohu.action_core.service.AbsService
import com.sohu.action_core.template.IActionGroup
import com.sohu.action_core.template.IExtra
import com.sohu.action_core.template.IInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Actions.build resolves a route through the group tables, injects its extras and returns its result. */
@RunWith(RobolectricTestRunner::class)
class ActionsTest {

    /**
     * Injects extras and stores itself in the companion's served, so the test can inspect the
     * instance the router created. It then sets result state 3, with newsId under "echo".
     */
    class EchoService : AbsService() {
        @JvmField
        var newsId: String? = null

        override fun serve(context: Context?) {
            Actions.inject(this)
            served = this
            Actions.setResult(this, 3, Intent().putExtra("echo", newsId))
        }
    }

    /** Written like the project's generated Target_Extra classes. */
    class EchoService_Extra : IExtra {
        override fun loadExtra(target: Any, intent: Intent) {
            val service = target as EchoService
            // Without a newsId extra the field keeps its current value.
            service.newsId = intent.extras?.getString("newsId") ?: service.newsId
        }
    }

    /** Not declared in the manifest, so starting it fails. */
    class UndeclaredActivity : Activity()

    /** Registered under "default_group" the way the module roots register their tables. */
    class TestGroup : IActionGroup {
        override fun loadInto(atlas: MutableMap<String, ActionMeta>) {
            // One service route and one activity route, both under the group name that setUp
            // registers.
            atlas[PATH] = ActionMeta.build(ActionMeta.Type.SERVICE, EchoService::class.java, PATH, "default_group")
            atlas[UNDECLARED] = ActionMeta.build(ActionMeta.Type.ACTIVITY, UndeclaredActivity::class.java, UNDECLARED, "default_group")
        }
    }

    class StopInterceptor : IInterceptor {
        /**
         * Interrupts every route with the message "stopped", which the callback records as
         * "interrupt:stopped".
         */
        override fun process(postcard: Postcard, callback: InterceptorCallback) = callback.onInterrupt("stopped")
        override fun init(context: Context?) {}
    }

    /**
     * Filled by the callback in the order the router reports events.
     */
    private val events = ArrayList<String>()
    private val callback = object : ProcessCallback {
        override fun onFound(postcard: Postcard) { events.add("found") }
        override fun onLost(postcard: Postcard) { events.add("lost") }
        override fun onArrival(postcard: Postcard) { events.add("arrival") }
        override fun onInterrupt(throwable: Throwable) { events.add("interrupt:" + throwable.message) }
    }

    @Before
    fun setUp() {
        // Cleared so a test in which the service never runs finds null.
        served = null
        Actions.init(RuntimeEnvironment.getApplication())
        // Appended for each test; getOrPut creates the group's list when none exists yet.
        Warehouse.groupsIndex.getOrPut("default_group") { ArrayList() }.add(TestGroup::class.java)
    }

    @After
    fun tearDown() {
        // Drops the interceptor that interceptorCanStopNavigation registers under key -1, then
        // calls InterceptorImpl.init again, without a context.
        Warehouse.interceptorsIndex.remove(-1)
        InterceptorImpl.init(null)
    }

    @Test
    fun routeReachesItsTargetWithExtras() {
        // "%20" is decoded once, so the service receives "n 1".
        val result = navigate("$PATH?newsId=n%201")
        // A service route reports found and no arrival.
        assertEquals(listOf("found"), events)
        assertEquals("n 1", served!!.newsId)
        assertEquals(3, result.state)
        assertEquals("n 1", result.extras.getString("echo"))
        // getAction maps the served instance back to the route that reached it.
        assertEquals(PATH, served!!.let { Actions.getAction(it) })
    }

    @Test
    fun queryKeysAndValuesArriveAsWritten() {
        // A route written the way the push receiver appends its parameters: each value encoded once.
        val url = "https://m.news.example/s?q=a%20b"
        // appendQueryParameter encodes the URL once, turning its "%20" into "%2520"; decoded once,
        // the service must get the URL back still holding "%20".
        val route = Uri.parse(PATH).buildUpon().appendQueryParameter("newsId", url).build().toString()
        assertEquals(3, navigate(route).state)
        assertEquals(url, served!!.newsId)
        // Keys are decoded too: "news%20id" is read back under "news id".
        assertEquals("1", Actions.build("$PATH?news%20id=1").params.getString("news id"))
    }

    @Test
    fun activityThatFailsToStartStillCompletes() {
        // Makes Robolectric refuse to start activities missing from the manifest, so starting
        // UndeclaredActivity fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val result = navigate(UNDECLARED)
        // Even so, the router reports arrival and completes with state 0.
        assertEquals(listOf("found", "arrival"), events)
        assertEquals(0, result.state)
    }

    @Test
    fun unknownRouteIsReportedLost() {
        val result = navigate("sohu://com.sohu.mobile/test/none")
        // An unknown path gives only lost, with state 1.
        assertEquals(listOf("lost"), events)
        assertEquals(1, result.state)
    }

    @Test
    fun interceptorCanStopNavigation() {
        // With the stop interceptor in the chain the service never runs, so served stays null and
        // the state is 2.
        Warehouse.interceptorsIndex[-1] = StopInterceptor::class.java
        InterceptorImpl.init(RuntimeEnvironment.getApplication())
        val result = navigate(PATH)
        assertEquals(listOf("interrupt:stopped"), events)
        assertEquals(2, result.state)
        assertNull(served)
    }

    private fun navigate(path: String): PostResult {
        var result: PostResult? = null
        Actions.build(path).withProcessCallback(callback).navigationWithRx().subscribe { result = it }
        // Up to 100 rounds of 20 ms, about 2 s, each running main-looper work, before the result
        // is checked.
        for (i in 0 until 100) {
            if (result != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("no result", result != null)
        return result!!
    }

    companion object {
        const val PATH = "sohu://com.sohu.mobile/test/service"
        const val UNDECLARED = "sohu://com.sohu.mobile/test/undeclared"
        /**
         * Kept in the companion so the test can reach the service instance the router creates.
         */
        var served: EchoService? = null
    }
}
