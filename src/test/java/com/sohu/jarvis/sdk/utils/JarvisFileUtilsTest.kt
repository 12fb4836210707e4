/*
 * Builds a one-entry zip in memory and serves it from a local mock server. It then calls
 * downloadAndUnzip with a target directory, a name, a version key and version "3". The test polls
 * the preferences for that key, as the work may finish after the call returns. It then checks the
 * unpacked page, the stored version, and that no zip is left behind.
 */
package com.sohu.jarvis.sdk.utils

import android.content.Context
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A template zip is downloaded, unpacked into the jarvis dir, and its version is noted. */
@RunWith(RobolectricTestRunner::class)
class JarvisFileUtilsTest {

    @Test
    fun downloadWritesAndUnpacksTheFile() {
        val app = RuntimeEnvironment.getApplication()
        ContextUtils.init(app)
        val zip = ByteArrayOutputStream()
        // The single entry index.html holds "<html>t</html>", which must appear under
        // jarvisDir/article.
        ZipOutputStream(zip).use {
            it.putNextEntry(ZipEntry("index.html"))
            it.write("<html>t</html>".toByteArray())
            it.closeEntry()
        }
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(Buffer().write(zip.toByteArray())))
        server.start()
        try {
            JarvisFileUtils.downloadAndUnzip(server.url("/t.zip").toString(), JarvisFileUtils.jarvisDir, "article", "article_version", "3")
            val page = File(JarvisFileUtils.jarvisDir, "article/index.html")
            val prefs = app.getSharedPreferences("sohu_jarvis", Context.MODE_PRIVATE)
            // Up to 100 rounds of 50 ms, about 5 s.
            for (i in 0 until 100) {
                if (prefs.contains("article_version")) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals("<html>t</html>", page.readText())
            assertEquals("3", prefs.getString("article_version", null))
            // The downloaded archive, named after the target, is removed after unpacking.
            assertEquals(false, File(JarvisFileUtils.jarvisDir, "article.zip").exists())
        } finally {
            // Shut down even when an assertion fails, so the port is released.
            server.shutdown()
        }
    }
}
