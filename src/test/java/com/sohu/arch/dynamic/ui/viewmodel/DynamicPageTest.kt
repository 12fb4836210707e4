/*
 * Drives server-driven pages end to end under Robolectric: tests serve flatbuffer bytes, mostly
 * from page(), through a MockWebServer dispatcher, then call setDynamicContent on a
 * ComponentActivity or call the repository and paging source directly. setUp wires a
 * DynamicRepository by hand through its generated factory and puts a DynamicViewModel in the
 * activity's store, whose dataStates the tests read by URL. Shown content is checked through the
 * Compose semantics tree: nodes() walks it, textsOnceShown polls it while idling the main looper,
 * and click() fires a node's click action.
 */
package com.sohu.arch.dynamic.ui.viewmodel

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.PagingSource
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.flatbuffers.FlatBufferBuilder
import com.sohu.action_core.Actions
import com.sohu.arch.dynamic.ui.IHttpClient
import com.sohu.arch.dynamic.ui.entity.Clickable
import com.sohu.arch.dynamic.ui.entity.ColumnEntity
import com.sohu.arch.dynamic.ui.entity.ImageEntity
import com.sohu.arch.dynamic.ui.entity.LogEntity
import com.sohu.arch.dynamic.ui.entity.PagerEntity
import com.sohu.arch.dynamic.ui.entity.ResponseEntity
import com.sohu.arch.dynamic.ui.entity.RowEntity
import com.sohu.arch.dynamic.ui.entity.TabItemEntity
import com.sohu.arch.dynamic.ui.entity.TabRowEntity
import com.sohu.arch.dynamic.ui.entity.TextEntity
import com.sohu.arch.dynamic.ui.init.DynamicUiSdk
import com.sohu.arch.dynamic.ui.log.AbsLogConsumer
import com.sohu.arch.dynamic.ui.mapper.WidgetMapperImpl
import com.sohu.arch.dynamic.ui.model.Request
import com.sohu.arch.dynamic.ui.model.RequestError
import com.sohu.arch.dynamic.ui.model.ResponseResult
import com.sohu.arch.dynamic.ui.model.UiState
import com.sohu.arch.dynamic.ui.model.modifiers.HeightModel
import com.sohu.arch.dynamic.ui.model.repository.CacheInterceptor
import com.sohu.arch.dynamic.ui.model.repository.DynamicPagingSource
import com.sohu.arch.dynamic.ui.model.repository.DynamicRepository
import com.sohu.arch.dynamic.ui.model.repository.DynamicRepository_Factory
import com.sohu.arch.dynamic.ui.model.repository.LocalDataSource
import com.sohu.arch.dynamic.ui.model.repository.NetworkInterceptor
import com.sohu.arch.dynamic.ui.model.repository.RemoteDataSource
import com.sohu.arch.dynamic.ui.model.widgets.ColumnModel
import com.sohu.arch.dynamic.ui.model.widgets.ImageModel
import com.sohu.arch.dynamic.ui.model.widgets.PagerModel
import com.sohu.arch.dynamic.ui.model.widgets.RowModel
import com.sohu.arch.dynamic.ui.model.widgets.TabRowModel
import com.sohu.arch.dynamic.ui.model.widgets.TextModel
import com.sohu.arch.dynamic.ui.model.widgets.WebViewModel
import com.sohu.arch.dynamic.ui.utils.FileUtil
import com.sohu.arch.dynamic.ui.utils.NetworkUtil
import com.sohu.arch.dynamic.ui.view.setDynamicContent
import com.sohu.mobile.MyApplication
import com.sohu.mobile.dynamic_page.DynamicNativeActivity
import com.sohu.mobile.init.impl.DynamicPageModuleInitOption
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** A server-driven page is fetched, mapped to widget models and shown; its click action opens the dynamic page route, whose activity shows the page. */
@OptIn(ExperimentalUnsignedTypes::class, com.google.accompanist.pager.ExperimentalPagerApi::class,
    androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class DynamicPageTest {

    /**
     * One server per test, since JUnit builds a new instance for each test; setUp starts it before
     * any server.url call.
     */
    private val server = MockWebServer()
    private lateinit var activity: ComponentActivity
    private lateinit var viewModel: DynamicViewModel
    private lateinit var repo: DynamicRepository

    @Before
    fun setUp() {
        server.start()
        val app = RuntimeEnvironment.getApplication()
        DynamicPageModuleInitOption().init(app)
        // Gives the active network the internet capability in the shadow connectivity manager, so
        // code reading that network's capabilities sees internet access.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        Actions.init(app)
        val files = LocalDataSource(FileUtil(app))
        val network = NetworkUtil(app)
        val remote = RemoteDataSource()
        val mapper = WidgetMapperImpl()
        // Each provider returns the same object on every get, so the repository and both
        // interceptors share one LocalDataSource, RemoteDataSource and NetworkUtil, and both
        // interceptors share one mapper.
        repo = DynamicRepository_Factory.create(
            Provider { remote }, Provider { files }, Provider { network },
            Provider { CacheInterceptor(files, mapper) },
            Provider { NetworkInterceptor(remote, files, mapper, network) }
        ).get()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // ViewModelProvider keeps this instance in the activity's store; the tests read its
        // dataStates after calling setDynamicContent on the same activity.
        viewModel = ViewModelProvider(activity, viewModelFactory { initializer { DynamicViewModel(repo) } })
            .get(DynamicViewModel::class.java)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun pageIsFetchedMappedRenderedAndRoutes() {
        val body = page()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(Buffer().write(body))
        }
        val url = server.url("/page").toString()
        activity.setDynamicContent(IHttpClient.Method.Get, url, null)
        // Waiting for the title first means the fetch and the mapping are done; the cast below
        // fails on any state other than Success.
        val texts = textsOnceShown("Title")
        val widgets = (viewModel.dataStates[url] as UiState.Success).result
        // takeRequest hands out recorded requests in arrival order, so this checks the first one
        // the server got, the page fetch.
        assertEquals("flatbuffer", server.takeRequest().getHeader("ResponseType"))

        // single fails unless the response holds exactly one widget; the child types follow the
        // order page() builds them in.
        val column = widgets.single() as ColumnModel
        assertEquals(listOf(TextModel::class, ImageModel::class, RowModel::class, TabRowModel::class, PagerModel::class, TextModel::class),
            column.children.map { it::class })
        assertEquals("${server.url("/pic.png")}", (column.children[1] as ImageModel).url)
        assertEquals(listOf("A", "B"), (column.children[2] as RowModel).children.map { (it as TextModel).text })

        // The message lists every text found; Page 2 is absent because the pager starts on its
        // first page.
        assertTrue(texts.toString(), texts.containsAll(listOf("Title", "A", "B", "Tab 1", "Tab 2", "Page 1", "Open")))
        assertTrue("Page 2" !in texts)

        // The tab row names its pager by the same string the pager is given, which links a tab
        // click to the page shown.
        click("Tab 2")
        textsOnceShown("Page 2")
        click("Open")
        var started: Intent? = null
        // Polls up to 100 rounds of 20 ms, looking on the activity and on the application, since
        // either context may start the route.
        for (i in 0 until 100) {
            idle()
            started = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
            if (started != null) break
            Thread.sleep(20)
        }
        assertEquals(DynamicNativeActivity::class.java.name, started!!.component!!.className)
        // The url extra carries the page URL from the click's route, which page() builds from the
        // same /page path.
        assertEquals(url, started.getStringExtra("url"))
        // The route's activity gets its view model from MyApplication's Hilt component and shows the same page.
        activity = Robolectric.buildActivity(DynamicNativeActivity::class.java, started).setup().get()
        assertTrue(activity.application is MyApplication)
        textsOnceShown("Title")
    }

    @Test
    fun malformedPageGivesTheErrorStatus() {
        server.dispatcher = object : Dispatcher() {
            // A body of "{}" is not a flatbuffer page, so the fetch ends in the error status,
            // whose text carries the error code in parentheses.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{}")
        }
        activity.setDynamicContent(IHttpClient.Method.Get, server.url("/broken").toString(), null)
        textsOnceShown("出错了! 点击屏幕重试(${RequestError.ResponseJson.errorCode})")
    }

    @Test
    fun unreachableServerGivesTheServerErrorStatus() {
        // The closed port that the test JVM's app.server names: the request fails to connect.
        val url = "http://127.0.0.1:9/down"
        activity.setDynamicContent(IHttpClient.Method.Get, url, null)
        textsOnceShown("出错了! 点击屏幕重试(${RequestError.ServerError.errorCode})")
        // More rounds after the text shows, so the state is settled before dataStates is compared.
        for (i in 0 until 10) {
            idle()
            Thread.sleep(20)
        }
        assertEquals(UiState.Error(RequestError.ServerError), viewModel.dataStates[url])
    }

    @Test
    fun pagingStopsAtTheFirstEmptyPage() = runBlocking {
        val full = page()
        // A response with no data: the type vector and the data vector are both empty, which keeps
        // the two the same length.
        val empty = FlatBufferBuilder().run {
            finish(ResponseEntity.createResponseEntity(this, 0, 0, ResponseEntity.createDataTypeVector(this, UByteArray(0)),
                ResponseEntity.createDataVector(this, IntArray(0)), false))
            sizedByteArray()
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(Buffer().write(if (request.path!!.endsWith("page=1")) full else empty))
        }
        // The URL ends in "page", and the dispatcher matches "page=1", so the test relies on the
        // source appending "=" and the page key.
        val source = DynamicPagingSource(IHttpClient.Method.Get, server.url("/list?page").toString(), null)
        // Refresh with a null key asks for page 1: the full page holds one column, so data has one
        // entry and nextKey is 2. Append with key 2 gets the empty page, so data is empty and
        // nextKey is null, which ends paging.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(1, first.data.size)
        assertEquals(2, first.nextKey)
        val second = source.load(PagingSource.LoadParams.Append(2, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(0, second.data.size)
        assertNull(second.nextKey)
    }

    @Test
    fun aPrefetchedPageIsFoundForARequestWithoutParams() = runBlocking {
        val body = page()
        var served = 0
        server.dispatcher = object : Dispatcher() {
            // Only the prefetch gets the page; the request after it gets a body that does not parse.
            override fun dispatch(request: RecordedRequest) =
                if (served++ == 0) MockResponse().setBody(Buffer().write(body)) else MockResponse().setBody("{}")
        }
        val url = server.url("/prefetched").toString()
        repo.prefetchData(url)
        // The request has no params; since every reply after the prefetch is "{}", which does not
        // parse, a Success here must come from the prefetched page.
        val first = repo.fetchDataNew(Request(IHttpClient.Method.Get, url, null, false)).first()
        assertTrue(first.toString(), first is ResponseResult.Success)
    }

    @Test
    fun aOnceExposureIsReportedOnce() {
        val exposed = AtomicInteger()
        // The SDK's consumer is global, so it is saved here and put back in finally, keeping other
        // tests on the original one.
        val consumer = DynamicUiSdk.logConsumer
        DynamicUiSdk.logConsumer = object : AbsLogConsumer() {
            override fun logExpose(exposeTime: Long, basicInfo: String, ext: String?) {
                exposed.incrementAndGet()
            }
            override fun logExposeDispose(exposeTime: Long, disposeTime: Long, basicInfo: String, ext: String?) {}
            override fun logEvent(eventId: String, eventTime: Long, category: Byte, basicInfo: String?, ext: String?, aext: String?) {}
        }
        try {
            val b = FlatBufferBuilder()
            // The log entity is passed as the text's last argument, so the text itself carries the
            // exposure log.
            val log = LogEntity.createLogEntity(b, 1u, b.createString("seen"), false, 0, 0)
            val text = TextEntity.createTextEntity(b, 0, b.createString("Once"), 0, 16, 0, 0, 0, 0, 0, 0, 0, 0, true, 10, false,
                TextEntity.createModifierTypeVector(b, UByteArray(0)), TextEntity.createModifierVector(b, IntArray(0)), log)
            val column = ColumnEntity.createColumnEntity(b, 0, 0, -1f, ColumnEntity.createChildrenTypeVector(b, ubyteArrayOf(5u)),
                ColumnEntity.createChildrenVector(b, intArrayOf(text)), 0, 0, 0)
            b.finish(ResponseEntity.createResponseEntity(b, 0, 0,
                ResponseEntity.createDataTypeVector(b, ubyteArrayOf(2u)), ResponseEntity.createDataVector(b, intArrayOf(column)), false))
            val body = b.sizedByteArray()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(Buffer().write(body))
            }
            activity.setDynamicContent(IHttpClient.Method.Get, server.url("/once").toString(), null)
            textsOnceShown("Once")
            // About a second of extra idling after the text shows, so a repeated exposure would be
            // counted before the check.
            for (i in 0 until 50) {
                idle()
                Thread.sleep(20)
            }
            assertEquals(1, exposed.get())
        } finally {
            DynamicUiSdk.logConsumer = consumer
        }
    }

    @Test
    fun aWebViewTakesTheHeightItsModelSets() {
        // The height model sets 100 as the web view's height, which is later compared in pixels.
        activity.setContent { WebViewModel(modifier = listOf(HeightModel(100))).render(null, null) }
        // Depth-first search of the view tree that returns the first WebView found, or null.
        fun find(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var web: WebView? = null
        for (i in 0 until 50) {
            // idleFor moves the looper clock 20 ms per round, for up to 50 rounds, so delayed work
            // runs; the loop stops once the view has a height.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            web = find(activity.window.decorView)
            if ((web?.measuredHeight ?: 0) > 0) break
        }
        // The 100 is in density-independent pixels: at a density of 1.5 this expects 150 pixels,
        // rounded to the nearest pixel.
        assertEquals((100 * activity.resources.displayMetrics.density).roundToInt(), web!!.measuredHeight)
    }

    private fun textsOnceShown(text: String): List<String> {
        // Up to 250 rounds of idling and a 20 ms sleep, about five seconds, so work off the main
        // looper has time to post its results.
        for (i in 0 until 250) {
            idle()
            val texts = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            if (text in texts) return texts
            Thread.sleep(20)
        }
        throw AssertionError("\"$text\" not shown")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks the clickable node whose own or descendants' text is [text]. */
    private fun click(text: String) {
        // A node's own text followed by the text of all its descendants, since the unmerged tree
        // keeps a clickable's label on a child node.
        fun SemanticsNode.texts(): List<String> =
            config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
        // nodes() lists parents before their children, so last picks the innermost clickable whose
        // subtree has the text; last throws if no node matches.
        nodes().last { SemanticsActions.OnClick in it.config && text in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nodes(): List<SemanticsNode> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The first child of the content view holds the Compose root as its own first child; the
        // casts fail if the content is laid out differently.
        val root = (content.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        val all = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all.add(node)
            node.children.forEach { walk(it) }
        }
        // Walks the unmerged tree, so each text node stays its own node instead of being merged
        // into a clickable ancestor.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    /** Column[Text, Image, Row[Text, Text], TabRow(pager), Pager[Text, Text], clickable Text]. */
    private fun page(): ByteArray {
        // Flatbuffer objects are built children first: each string, vector and table is finished
        // before the table that refers to it starts.
        val b = FlatBufferBuilder()
        fun text(value: String, modifierTypes: UByteArray = UByteArray(0), modifiers: IntArray = IntArray(0)) =
            TextEntity.createTextEntity(b, 0, b.createString(value), 0, 16, 0, 0, 0, 0, 0, 0, 0, 0, true, 10, false,
                TextEntity.createModifierTypeVector(b, modifierTypes), TextEntity.createModifierVector(b, modifiers), 0)
        val title = text("Title")
        val image = ImageEntity.createImageEntity(b, 0, b.createString("${server.url("/pic.png")}"), 0, 0, 0, 0, true, 1f, 0, 0, 0, 0, 0)
        val a = text("A")
        val bb = text("B")
        // The type vector and the children vector are parallel, with entry i of one typing entry i
        // of the other, so both need the same count and order.
        val row = RowEntity.createRowEntity(b, 0, 0, -1f, RowEntity.createChildrenTypeVector(b, ubyteArrayOf(5u, 5u)),
            RowEntity.createChildrenVector(b, intArrayOf(a, bb)), 0, 0, 0)
        val tabs = (1..2).map { n ->
            val label = text("Tab $n")
            TabItemEntity.createTabItemEntity(b, 0, 0, 0, 500, 400, true, 0, 0, 0,
                TabItemEntity.createChildrenTypeVector(b, ubyteArrayOf(5u)), TabItemEntity.createChildrenVector(b, intArrayOf(label)))
        }
        // The same string as the pager's own id below, which ties the tab row to that pager.
        val pagerId = b.createString("pager")
        val tabRow = TabRowEntity.createTabRowEntity(b, 0, 0, 0, 0, false, 0, 0, 0,
            TabRowEntity.createTabsVector(b, tabs.toIntArray()), pagerId, 0, 0)
        val p1 = text("Page 1")
        val p2 = text("Page 2")
        val pager = PagerEntity.createPagerEntity(b, b.createString("pager"), false, true, false, 0, 1, true,
            PagerEntity.createChildrenTypeVector(b, ubyteArrayOf(5u, 5u)), PagerEntity.createChildrenVector(b, intArrayOf(p1, p2)), 0, 0, 0)
        // The route's url query holds the page's own URL, which the routing test expects back as
        // the started intent's url extra.
        val click = Clickable.createClickable(b, b.createString("sohu://com.sohu.mobile/dynamic/page?url=${server.url("/page")}"), 0, 0)
        val open = text("Open", ubyteArrayOf(14u), intArrayOf(click))
        val column = ColumnEntity.createColumnEntity(b, 0, 0, -1f,
            ColumnEntity.createChildrenTypeVector(b, ubyteArrayOf(5u, 6u, 1u, 7u, 8u, 5u)),
            ColumnEntity.createChildrenVector(b, intArrayOf(title, image, row, tabRow, pager, open)), 0, 0, 0)
        val root = ResponseEntity.createResponseEntity(b, 0, 0,
            ResponseEntity.createDataTypeVector(b, ubyteArrayOf(2u)), ResponseEntity.createDataVector(b, intArrayOf(column)), false)
        b.finish(root)
        return b.sizedByteArray()
    }
}
