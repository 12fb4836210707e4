/*
 * Builds SpotlightViewModel over a repository wired from the app's own Retrofit and JSON
 * providers, with the shared mock server as backend. page() builds one feed reply with one item
 * per id, and awaitState idles the main looper until a condition holds. The tests queue replies,
 * call fetchFeed or onItemExposed, and wait. They then check the request body, uiState and
 * feedList. One test loads a first page and pages on; the other turns a 500 into the error state.
 */
package com.sohu.spotlight

import android.os.Looper
import com.core.network.di.RetrofitModule
import com.live.common.AppServer
import com.live.common.CommonApplication
import com.live.common.di.JsonModule
import com.sohu.spotlight.model.SpotlightRepository
import com.sohu.spotlight.viewmodel.SpotlightViewModel
import com.sohu.spotlight.viewmodel.UiState
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Spotlight (K3): the feed loads from the app's server and pages on near the end of the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class, instrumentedPackages = [AppServer.SANDBOX])
class SpotlightFeedTest {

    private lateinit var server: MockWebServer
    private lateinit var viewModel: SpotlightViewModel

    @Before
    fun setUp() {
        server = AppServer.get()
        // built as Hilt builds them for the fragment (RetrofitModule, JsonModule, SpotlightModule)
        val app = RuntimeEnvironment.getApplication()
        viewModel = SpotlightViewModel(SpotlightRepository(RetrofitModule().provideApiService(), JsonModule().provideMoshi(), app))
    }

    /**
     * The reply is keyed by a fixed id string, and each item's cover is a protocol-relative URL
     * with w_10 and h_20 size parts that the model rewrites into scaleCover.
     */
    private fun page(vararg ids: String) = MockResponse().setBody(
        "{\"1631503681165121556\":{\"code\":\"200\",\"data\":[" + ids.joinToString(",") {
            "{\"resourceData\":{\"contentType\":1,\"contentData\":{\"brief\":\"b\",\"cover\":[\"//img.local/$it,w_10,h_20\"]," +
                "\"extraInfo\":\"e\",\"icon\":\"i\",\"pv\":0,\"title\":\"t$it\",\"url\":\"u\",\"authorId\":\"1\",\"id\":\"$it\"}}}"
        } + "]}}"
    )

    /**
     * Up to 250 rounds of 20 ms. On timeout it returns quietly, leaving the asserts to fail.
     */
    private fun awaitState(done: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun feedLoadsAndPagesOn() {
        server.enqueue(page("1", "2", "3"))
        viewModel.fetchFeed()
        awaitState { viewModel.feedList.size == 3 }

        val first = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/feeds/cisv3/feeds", first.requestUrl!!.encodedPath)
        // The comma in the match keeps "page":1 from also matching pages 10 to 19.
        assertTrue(first.body.readUtf8().contains("\"page\":1,"))
        assertEquals(UiState.Succeed, viewModel.uiState.value)
        assertEquals("https://img.local/1,w_2113,h_2346", viewModel.feedList[0].resourceData.contentData.scaleCover[0])

        // the second-last item shown asks for the next page
        server.enqueue(page("4", "5"))
        // Index 1 of three items is the second-last, which asks for page 2; its items are appended
        // after the first three.
        viewModel.onItemExposed(1)
        awaitState { viewModel.feedList.size == 5 }

        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8().contains("\"page\":2,"))
        assertEquals(listOf("1", "2", "3", "4", "5"), viewModel.feedList.map { it.resourceData.contentData.id })
    }

    @Test
    fun serverErrorBeforeAnyPageShowsTheErrorState() {
        server.enqueue(MockResponse().setResponseCode(500))
        viewModel.fetchFeed()
        awaitState { viewModel.uiState.value is UiState.Error }

        server.takeRequest(5, TimeUnit.SECONDS)
        // The error state keeps the HTTP status code, and the list stays empty.
        assertEquals(500, (viewModel.uiState.value as UiState.Error).code)
        assertTrue(viewModel.feedList.isEmpty())
    }
}
